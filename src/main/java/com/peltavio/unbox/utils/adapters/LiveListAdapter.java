package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.view.EventDetailsActivity;
import com.peltavio.unbox.view.fragments.EventDetailsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/**
 * Binds events to timeline rows in the live list. Each row shows the title, the remark with a
 * formatted start time, and a comma-joined list of speakers. Tapping the row, or the View button
 * in its expandable menu, opens EventDetailsActivity with the event's id. The menu also adds the
 * event to the watch list through Settings, and sends feedback by email through
 * UtilityFunctions.sendEmail. The timeline connector lines are hidden at the ends of the list.
 */
public class LiveListAdapter extends ArrayAdapter<Event> {
    private Context mContext;
    private List<Event> mEventList;

    public LiveListAdapter(Context context, List<Event> list) {
        super(context, R.layout.item_live_listview, list);
        mContext = context;
        mEventList = list;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent){
        final Event evt = mEventList.get(pos);
        if(convertView == null)
            convertView = View.inflate(mContext, R.layout.item_live_listview, null);

        // A new listener is set on every bind, so a recycled row opens its current event and not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _launchEventDetailsActivity(evt);
            }
        });

        TextView textView = (TextView) convertView.findViewById(R.id.event_title_textview);
        textView.setText(evt.getTitle().trim());
        textView.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));

        textView = (TextView) convertView.findViewById(R.id.event_type_textview);
        Date date = evt.getStartTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, hh:mm a");
        sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
        // Example of the result: the remark upper-cased and trimmed, then " - ", then a time like
        // "Fri, Dec 12, 06:00 AM" in the fixed zone.
        textView.setText(evt.getRemark().toUpperCase().trim() + " - " + sdf.format(date));
        textView.setTypeface(UtilityFunctions.getBoldTypeFace(mContext));

        textView = (TextView) convertView.findViewById(R.id.event_speaker_textview);
        textView.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
        List<Speaker> speakerList = evt.getSpeakers();
        String speakers = "";
        // Names are joined with ", " after the first. For example, A, B and C give "A, B, C", and
        // no speakers give an empty line.
        if (speakerList != null && speakerList.size() > 0) {
            speakers = speakerList.get(0).getName();
            for (int i = 1; i < speakerList.size(); i++)
                speakers = speakers + ", " + speakerList.get(i).getName();
        }
        textView.setText(speakers.trim());

        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.expanded_menu);
        // A recycled row may have been left expanded, so each bind collapses the menu. This
        // matches the new listener's state, which starts collapsed.
        if (layout != null) layout.setVisibility(View.GONE);

        ImageButton expandButton = (ImageButton) convertView.findViewById(R.id.expand_event_button);
        expandButton.setImageResource(R.drawable.icn_expand);
        expandButton.setOnClickListener(new View.OnClickListener() {
            // Each listener instance holds its own open or closed state. The new listener created
            // on each bind starts closed.
            private boolean _isExpanded = false;

            @Override
            public void onClick(View view) {
                // The current state is passed in before it is flipped, so a false value opens the
                // menu and a true value closes it.
                _prepareExpandEventMenu(layout, view, _isExpanded, evt);
                _isExpanded = !_isExpanded;
            }
        });

        // Every row is reset to full timeline and a white background first, because a recycled row
        // may have been the first or last row earlier.
        convertView.findViewById(R.id.top_timeline).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.bottom_timeline).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.bottom_seperator_line).setVisibility(View.VISIBLE);
        convertView.setBackgroundColor(Color.WHITE);

        if (pos == 0) convertView.findViewById(R.id.top_timeline).setVisibility(View.INVISIBLE);
        // The last row drops its lower line and separator and gets the highlighted background
        // instead.
        if (pos == getCount() - 1) {
            convertView.findViewById(R.id.bottom_timeline).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.bottom_seperator_line).setVisibility(View.INVISIBLE);
            convertView.setBackgroundResource(R.drawable.list_selected_bg);
        }
        return convertView;
    }

    private void _launchEventDetailsActivity(Event event){
        if (event != null) {
            Intent intent = new Intent(mContext, EventDetailsActivity.class);
            intent.putExtra(EventDetailsFragment.EVENT_ID_KEY, event.getObjectId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Opening the menu shows the layout, switches the icon to close, wires the three buttons to
     * this event, and hides the separator line. Closing the menu hides the layout, restores the
     * expand icon and shows the separator again. The button's parent view must contain the
     * separator line.
     */
    private void _prepareExpandEventMenu(LinearLayout layout, View view, boolean isExpanded, final Event evt){
        if (layout != null) {
            if (!isExpanded) {
                layout.setVisibility(View.VISIBLE);
                ((ImageButton) view).setImageResource(R.drawable.icn_close);

                Button button = (Button) layout.findViewById(R.id.view_event_button);
                button.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _launchEventDetailsActivity(evt);
                    }
                });

                button = (Button) layout.findViewById(R.id.add_to_watchlist_button);
                button.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext,R.string.add_to_watchlist_toast,Toast.LENGTH_SHORT).show();
                        // The toast is shown before the watch-list call.
                        Settings.addEventToWatchList(evt.getObjectId());
                    }
                });

                button = (Button) layout.findViewById(R.id.feedback_button);
                button.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendFeedback(evt.getTitle());
                    }
                });

                ((View) view.getParent()).findViewById(R.id.bottom_seperator_line).setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.GONE);
                ((ImageButton) view).setImageResource(R.drawable.icn_expand);
                ((View) view.getParent()).findViewById(R.id.bottom_seperator_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With an event titled "Keynote", the subject is "Feedback: Keynote". The recipient comes from
     * a string resource. A null context only gets logged.
     */
    public void sendFeedback(String eventTitle){
        // Sends the feedback of the activity using an email intent.
        if(mContext != null) {
            String subject = "Feedback: " + eventTitle;
            String recipient = mContext.getResources().getString(R.string.feedback_emailid);
            UtilityFunctions.sendEmail(recipient, subject, mContext);
        }else {
            Log.e(LogUtil.Tag, "Context is null cant send email");
        }
    }
}
