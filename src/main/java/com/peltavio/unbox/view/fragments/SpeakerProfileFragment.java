/*
 * Loads one speaker record by the id carried in the host activity's intent and fills a profile
 * screen from it. onCreateView binds the views and reads the id. onActivityCreated then shows a
 * blocking progress dialog and queries the speaker in the background. A result goes to _prepareUI,
 * which sets the name, bio, circular picture, activity title and list of info links. The action
 * bar's home button closes the activity.
 */
package com.peltavio.unbox.view.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.CircleTransform;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.SpeakerInfoLinksAdapter;
import com.peltavio.unbox.view.SpeakerProfileActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the profile of the speaker whose id is passed in the activity's intent.
 */
public class SpeakerProfileFragment extends Fragment {

    private String mObjectId;

    @InjectView(R.id.speaker_profile_pic) ImageView mSpeakerProfilePic;
    @InjectView(R.id.speaker_name_textview) TextView mSpeakerNametextView;
    @InjectView(R.id.speaker_bio_textview) TextView mSpeakerBioTextView;
    @InjectView(R.id.speaker_profile_listview) ListView mSpeakerListView;

    public SpeakerProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_speaker_profile, container, false);
        ButterKnife.inject(this, rootView);
        // The id comes from the activity's intent rather than from fragment arguments. A missing
        // extra gives null, which onActivityCreated treats as nothing to fetch.
        mObjectId = getActivity().getIntent().getStringExtra(SpeakerProfileActivity.SPEAKER_ID_KEY);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);

        // The dialog is indeterminate and is dismissed inside the query callback, or at once when
        // there is no id to fetch.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),"Fetching information from server..", "", true);
        if(mObjectId != null) {
            ParseQuery<Speaker> query = ParseQuery.getQuery("Speaker");
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
            // With the cache-then-network policy this callback can run twice, so _prepareUI may
            // fill the views once from the cache and again from the network.
            query.getInBackground(mObjectId, new GetCallback<Speaker>() {
                @Override
                public void done(Speaker speaker, ParseException e) {
                    progressDialog.dismiss();
                    if (e == null) {
                        _prepareUI(speaker);
                    } else {
                        Log.e(LogUtil.Tag, "Exception while fetching speaker: " + e.getMessage());
                    }

                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    protected void _prepareUI(Speaker speaker) {
        Context context = getActivity();
        // The callback may arrive after the fragment has detached. With no activity, nothing is
        // touched.
        if (context != null) {
            mSpeakerNametextView.setTypeface(UtilityFunctions.getRegularTypeFace(context));
            mSpeakerNametextView.setText(speaker.getName());
            mSpeakerBioTextView.setTypeface(UtilityFunctions.getRegularTypeFace(context));
            mSpeakerBioTextView.setText(speaker.getBio());
            // A null or empty image URL loads the placeholder drawable directly. Otherwise the
            // placeholder shows while the URL loads. Both paths go through CircleTransform before
            // reaching the image view.
            if (speaker.getImageURL() != null && speaker.getImageURL().length() > 0) {
                Picasso.with(context).load(speaker.getImageURL()).placeholder(R.drawable.profile_placeholder).transform(new CircleTransform()).into(mSpeakerProfilePic);
            } else {
                Picasso.with(context).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(mSpeakerProfilePic);
            }
            getActivity().setTitle(speaker.getName());
            JSONArray linksArray = speaker.getSpeakerInfoLink();
            // A missing links array hides the list. An array that is present, even an empty one,
            // shows the list with whatever entries parsed.
            if (linksArray != null) {
                List<String> titles = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                // Each entry is read as an object with "link" and "title" strings. A JSONException
                // is printed and the loop moves on to the next entry, adding neither.
                for (int i = 0; i < linksArray.length(); i++) {
                    try {
                        String url = linksArray.getJSONObject(i).getString("link");
                        String title = linksArray.getJSONObject(i).getString("title");
                        // Both adds run only after both strings were read, so titles and urls stay
                        // the same length and index i of one matches index i of the other. For
                        // example, if entry 1 of 3 lacks "title", both lists hold entries 0 and 2,
                        // at positions 0 and 1.
                        urls.add(url);
                        titles.add(title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SpeakerInfoLinksAdapter adapter = new SpeakerInfoLinksAdapter(context, titles, urls);

                mSpeakerListView.setAdapter(adapter);
                mSpeakerListView.setVisibility(View.VISIBLE);
            } else
                mSpeakerListView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
