/*
 * Shows one event under a fading action bar. onAttach configures the helper that onCreateView uses
 * to build the header-plus-content view, which ButterKnife then binds. onActivityCreated looks up
 * the Event by the id in the launching intent and fills in the title, theme tag, header carousel,
 * speaker rows, description, location, notes and info links. mEvent and the inflater field, both
 * set there, are shared by the row builders, lifecycle callbacks and click handlers. The header
 * carousel advances through a self-rescheduling Runnable on mTimerHandler, which onPause cancels
 * and onResume restarts.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.manuelpeinado.fadingactionbar.FadingActionBarHelper;
import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.CircleTransform;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.EventHeaderCarousalAdapter;
import com.peltavio.unbox.view.MapActivity;
import com.peltavio.unbox.view.SpeakerProfileActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EventDetailsFragment extends Fragment {
    /**
     * Key for the event's object id, read from the activity's intent extras and written to saved
     * state.
     */
    public static String EVENT_ID_KEY = "EventObjectId";
    /**
     * Set in onActivityCreated; onResume, onSaveInstanceState and both button handlers read it, so
     * it must be non-null by the time they run.
     */
    protected Event mEvent;

    @InjectView(R.id.event_title_textview)
    TextView _evtTitleTextView;

    @InjectView(R.id.image_header_pager)
    ViewPager _eventHeaderViewPager;

    @InjectView(R.id.speaker_infolinks_layout)
    LinearLayout _speakerInfoLinksView;

    @InjectView(R.id.speaker_list)
    LinearLayout _speakerListLayout;

    @InjectView(R.id.event_description_textview)
    TextView _evtDescriptionTextView;

    @InjectView(R.id.event_speaker_notes)
    TextView _evtSpeakerNotesTextView;

    @InjectView(R.id.speaker_notes_heading)
    TextView _speakerNotesHeading;

    @InjectView(R.id.location_container)
    LinearLayout _locationContainer;


    /**
     * LayoutInflater from the activity, set in onActivityCreated; the _add*View methods inflate
     * rows with it and depend on that step having run.
     */
    private LayoutInflater inflater;
    private Bundle mArguments;

    /**
     * Posts the slideshow Runnable; calling removeCallbacks on this same Handler is what stops the
     * loop.
     */
    Handler mTimerHandler = new Handler();
    /**
     * Milliseconds between page advances, since postDelayed takes its delay in milliseconds.
     */
    protected static final int SLIDESHOW_TIMER_INTERVAL = 4000;
    // Advances the header pager and reschedules itself
    Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo over the adapter's page count wraps back to the first page. For example,
            // with 3 pages and current item 2, the next item is 3 % 3 = 0.
            int numPages = _eventHeaderViewPager.getAdapter().getCount();
            int nextItem = _eventHeaderViewPager.getCurrentItem() + 1;
            _eventHeaderViewPager.setCurrentItem(nextItem % numPages, true);
            mTimerHandler.postDelayed(this, SLIDESHOW_TIMER_INTERVAL);
        }
    };

    // Handle Fading ActionBar
    private FadingActionBarHelper mFadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Combines fading_actionbar_header and fragment_event_details as configured in onAttach;
        // inject must run on this combined view so that every bound id is found.
        View view = mFadingHelper.createView(inflater);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        if (savedInstance != null) {
            mEvent = ParseDataProvider.getInstance().getEvent(savedInstance.getString(EVENT_ID_KEY));
        }
        // The id under EVENT_ID_KEY in the launching activity's intent picks the event shown, and
        // every later step reads mEvent.
        Intent intent = getActivity().getIntent();
        String eventId = intent.getStringExtra(EVENT_ID_KEY);
        mEvent = ParseDataProvider.getInstance().getEvent(eventId);

        // Stored for the row builders below, which run only after this point.
        inflater = LayoutInflater.from(getActivity());

        // The theme tag sits in the action bar's custom view, so the activity must have set a
        // custom view that contains theme_tag_layout.
        RelativeLayout themeTagLayout = (RelativeLayout) getActivity().getActionBar()
                .getCustomView().findViewById(R.id.theme_tag_layout);
        String theme = mEvent.getRemark();
        // A null or empty remark hides the tag with GONE, so it takes up no space.
        if(theme != null && theme.length() > 0) {
            TextView themeText = (TextView) themeTagLayout.findViewById(R.id.theme_tag_textview);
            themeText.setText(theme);
        } else {
            themeTagLayout.setVisibility(View.GONE);
        }

        _evtTitleTextView.setText(mEvent.getTitle());
        _evtTitleTextView.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));

        JSONArray headerImage = mEvent.getHeaderImageURL();
        _prepareHeader(headerImage);

        // Rows are appended in list order; a null list adds none.
        List<Speaker> speakers = mEvent.getSpeakers();
        if(speakers != null) {
            for(Speaker speaker : speakers) {
                _addSpeakerView(speaker);
            }
        }

        _evtDescriptionTextView.setText(mEvent.getDescription());
        _evtDescriptionTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        _addLocationView(mEvent.getLocation());

        String notes = mEvent.getSpeakerNotes();
        // Null or empty notes hide both the notes text and its heading.
        if(notes != null && notes.length() > 0) {
            _evtSpeakerNotesTextView.setText(notes);
            _evtSpeakerNotesTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
            _speakerNotesHeading.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        } else {
            _evtSpeakerNotesTextView.setVisibility(View.GONE);
            _speakerNotesHeading.setVisibility(View.GONE);
        }

        JSONArray linksArray = mEvent.getSpeakerInfoLink();
        _prepareSpeakerInfoLinks(linksArray);
    }

    /**
     * The location row reuses the info-link row layout. It is inflated with _speakerInfoLinksView
     * only for layout params (attachToRoot false) and then added to _locationContainer. Nothing is
     * added when the location or its title is null or empty. Tapping the row opens MapActivity
     * without extras.
     */
    private void _addLocationView(final Locations location) {
        if(location != null && location.getTitle() != null && location.getTitle().length() > 0) {
            View view = inflater.inflate(R.layout.item_speaker_info_links,_speakerInfoLinksView,false);
            TextView titleTextView = (TextView) view.findViewById(R.id.speaker_infolinks_textview);

            titleTextView.setText("Location: " + location.getTitle());
            titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), MapActivity.class));
                }
            });
            _locationContainer.addView(view);
        }
    }

    /**
     * Builds one speaker row. The photo is loaded through Picasso and cropped to a circle by
     * CircleTransform, with profile_placeholder shown while loading. The placeholder is loaded in
     * its place when the URL is null or empty, or when an exception is thrown while starting the
     * load. Tapping the row opens that speaker's profile.
     */
    private void _addSpeakerView(final Speaker speaker) {
        View view = inflater.inflate(R.layout.item_speaker_list_view,_speakerListLayout,false);
        ImageView photo = (ImageView) view.findViewById(R.id.speaker_photo_view);
        photo.setVisibility(View.VISIBLE);

        try {
            String imageURL = speaker.getImageURL();
            if (imageURL != null && imageURL.length() > 0) {
                Picasso.with(getActivity())
                        .load(imageURL)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.profile_placeholder)
                        .into(photo);
            } else {
                Picasso.with(getActivity())
                        .load(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .into(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(getActivity())
                    .load(R.drawable.profile_placeholder)
                    .transform(new CircleTransform())
                    .into(photo);
        }
        TextView titleTextView = (TextView) view.findViewById(R.id.speaker_name);
        titleTextView.setText(speaker.getName());
        titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _launchSpeakerProfileActivity(speaker);
            }
        });

        _speakerListLayout.addView(view);
    }

    /**
     * Appends one link row showing title. Tapping it opens url with ACTION_VIEW; when no installed
     * app can handle the URL, the ActivityNotFoundException is caught and only printed, so the tap
     * does nothing visible.
     */
    private void _addSpeakerInfoLinksView(final String url, String title) {
        View view = inflater.inflate(R.layout.item_speaker_info_links,_speakerInfoLinksView,false);
        TextView titleTextView = (TextView) view.findViewById(R.id.speaker_infolinks_textview);
        titleTextView.setText(title);
        titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        _speakerInfoLinksView.addView(view);
    }

    /**
     * Each entry needs both "link" and "title"; getString throws JSONException when either is
     * missing, and that entry is skipped while the rest are still added. For example,
     * [{link,title},{title}] yields one row. A null array adds nothing.
     */
    protected void _prepareSpeakerInfoLinks(JSONArray linksArray) {
        if(linksArray != null) {
            for (int i = 0; i < linksArray.length(); i++) {
                try {
                    String url = linksArray.getJSONObject(i).getString("link");
                    String title = linksArray.getJSONObject(i).getString("title");
                    _addSpeakerInfoLinksView(url, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each entry's "link" becomes a carousel page, and the slideshow timer starts only on this
     * branch (over the built-in image when no entry has a link). With no entries, a single
     * built-in image is shown and no timer runs.
     */
    protected void _prepareHeader(JSONArray imageArray) {
        if(imageArray != null && imageArray.length() > 0) {
            List<String> urls = new ArrayList<String>();
            for(int i = 0; i < imageArray.length(); i++) {
                try {
                    urls.add(imageArray.getJSONObject(i).getString("link"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            EventHeaderCarousalAdapter adapter = urls.isEmpty()
                    ? new EventHeaderCarousalAdapter(getFragmentManager(), R.drawable.home_screen_image)
                    : new EventHeaderCarousalAdapter(getFragmentManager(), urls);
            // The adapter is set before the timer is posted, since the Runnable reads its page
            // count.
            _eventHeaderViewPager.setAdapter(adapter);
            // Start the slideshow
            mTimerHandler.postDelayed(mTimerRunnable, 500L);
        } else {
            EventHeaderCarousalAdapter adapter = new EventHeaderCarousalAdapter(getFragmentManager(), R.drawable.home_screen_image);
            _eventHeaderViewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slideshow while paused; onResume starts it again.
        mTimerHandler.removeCallbacks(mTimerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slideshow that onPause stopped. Removing first keeps one loop running.
        mTimerHandler.removeCallbacks(mTimerRunnable);
        // Uses the same condition as _prepareHeader's carousel branch, so the timer runs only when
        // the event has header entries; with none, the single-image header stays still.
        JSONArray headerImage = mEvent.getHeaderImageURL();
        if(headerImage != null && headerImage.length() > 0) {
            mTimerHandler.postDelayed(mTimerRunnable, 500L);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the object id, which onActivityCreated passes to ParseDataProvider.getEvent
        // when state is restored.
        outState.putString(EVENT_ID_KEY, mEvent.getObjectId());
    }



    /**
     * Null speakers are ignored; the profile screen receives only the speaker's object id under
     * SPEAKER_ID_KEY.
     */
    protected void _launchSpeakerProfileActivity(Speaker speaker) {
        if (speaker != null) {
            Intent intent = new Intent(getActivity(), SpeakerProfileActivity.class);
            intent.putExtra(SpeakerProfileActivity.SPEAKER_ID_KEY, speaker.getObjectId());
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Configured here because onAttach runs before onCreateView, so the helper is ready when
        // createView uses it.
        mFadingHelper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.ab_background_light)
                .headerLayout(R.layout.fading_actionbar_header)
                .contentLayout(R.layout.fragment_event_details);
        mFadingHelper.initActionBar(activity);
    }

    @OnClick(R.id.feedback_evt_details_button)
    public void sendFeedback() {
        // getActivity returns null once the fragment is detached, so the email is sent only while
        // it is attached.
        Context context = getActivity();
        if(context != null) {
            // The subject is the trimmed title after a prefix: a title of "  Keynote " gives
            // "Feedback: Keynote". The recipient comes from the feedback_emailid string.
            String subject = "Feedback: " + mEvent.getTitle().trim();
            String recepient = context.getResources().getString(R.string.feedback_emailid);
            UtilityFunctions.sendEmail(recepient,subject, context);
        } else {
            Log.e(LogUtil.Tag, "Context is null cant send email");
        }
    }

    @OnClick(R.id.add_to_watchlist_evt_details_button)
    public void addToWatchList() {
        Context ctx = getActivity();
        // Does nothing while detached; otherwise it shows the toast, then records the event's
        // object id through Settings.
        if(ctx != null) {
            Toast.makeText(getActivity(), R.string.add_to_watchlist_toast,Toast.LENGTH_SHORT).show();
            Settings.addEventToWatchList(mEvent.getObjectId());
        }
    }
}
