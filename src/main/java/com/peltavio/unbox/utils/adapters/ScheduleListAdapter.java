/*
 * Backs an expandable schedule list in which each group is a header string and its children are
 * the Event objects stored under that same string in the map. getGroupView and getChildView bind
 * recycled rows. A child row shows the title, the remark and the joined speaker names, and draws a
 * timeline whose top and bottom segments hide at the ends of a group. Each child row also has an
 * expand button that reveals a menu for opening the event details, changing the watch list and
 * sending feedback. In watch-list mode, removing an event edits the caller's header list and map
 * in place and then calls notifyDataSetChanged.
 */
package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

import java.util.HashMap;
import java.util.List;

public class ScheduleListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mListDataHeader; // header titles
    /**
     * Chooses watch-list mode, in which the menu button removes events instead of adding them; it
     * stays false unless setIsWatchListAdapter is called.
     */
    private boolean mIsWatchListAdapter;
    // child data in format of header title, child events
    private HashMap<String, List<Event>> mListDataChild;

    /**
     * The lists are stored as given and not copied. Every header in listDataHeader needs a
     * non-null entry in listChildData, or getChild and getChildrenCount fail on the null lookup.
     */
    public ScheduleListAdapter(Context context, List<String> listDataHeader,
                               HashMap<String, List<Event>> listChildData) {
        this.mContext = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
    }

    public boolean isWatchListAdapter() {
        return this.mIsWatchListAdapter;
    }

    public void setIsWatchListAdapter(boolean isWatchListAdapter) {
        this.mIsWatchListAdapter = isWatchListAdapter;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's header string first, then indexes into that header's event list.
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which fits hasStableIds reporting false.
        return childPosition;
    }

    @Override
    public View getChildView(
            final int groupPosition,
            final int childPosition,
            final boolean isLastChild,
            View convertView,
            ViewGroup parent) {
        final Event evt = (Event) getChild(groupPosition, childPosition);
        // Inflates only when there is no recycled row. Everything below is rebound on each call
        // because a recycled view still holds the previous event's state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.schedule_list_child_item,
                    null);
        }

        // Tapping the row opens the event details, the same action as the menu's view button.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _launchEventDetailsActivity(evt);
            }
        });

        TextView eventTextView = (TextView) convertView
                .findViewById(R.id.event_title_textview);
        eventTextView.setText(evt.getTitle().trim());
        eventTextView.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));

        TextView eventType = (TextView) convertView.findViewById(R.id.event_type_textview);
        // The remark is shown upper-cased as the event type label.
        eventType.setText(evt.getRemark().toUpperCase().trim());
        eventType.setTypeface(UtilityFunctions.getBoldTypeFace(mContext));

        TextView eventSpeaker = (TextView) convertView.findViewById(R.id.event_speaker_textview);
        eventSpeaker.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
        List<Speaker> speakerList = evt.getSpeakers();
        String speakerStr = "";
        // Joins speaker names with commas; for example, speakers A, B and C give "A, B, C". A null
        // or empty list leaves the label empty.
        if (speakerList != null && speakerList.size() > 0) {
            speakerStr = speakerList.get(0).getName();
            for (int i = 1; i < speakerList.size(); i++) {
                speakerStr += ", " + speakerList.get(i).getName();
            }
        }
        eventSpeaker.setText(speakerStr.trim());
        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.expanded_menu);
        // Collapses the menu on every bind so a recycled row never shows a previous row's open
        // menu.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        ImageButton expandMenuButton = (ImageButton) convertView.findViewById(R.id.expand_event_button);
        expandMenuButton.setImageResource(R.drawable.icn_expand);
        expandMenuButton.setOnClickListener(new View.OnClickListener() {
            // The expanded state lives in this listener, which is replaced on each bind. It
            // therefore restarts at collapsed, in step with the menu hidden above.
            private boolean _isExpanded = false;

            @Override
            public void onClick(View view) {
                _prepareExpandEventMenu(layout, view, _isExpanded, evt, isLastChild, groupPosition,
                        childPosition);
                // Flipped after the call because _prepareExpandEventMenu acts on the state from
                // before the tap.
                _isExpanded = !_isExpanded;
            }
        });

        // Resets the timeline pieces, separator and background first, since a recycled row may
        // have been the end row of a group.
        convertView.findViewById(R.id.top_timeline).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.bottom_timeline).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.bottom_seperator_line).setVisibility(View.VISIBLE);
        convertView.setBackgroundColor(Color.WHITE);
        // The first child hides the segment above its marker. The last child hides the segment
        // below, drops the separator and uses the selected background. A group with a single child
        // hides both segments.
        if (childPosition == 0) {
            convertView.findViewById(R.id.top_timeline).setVisibility(View.INVISIBLE);
        }
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            convertView.findViewById(R.id.bottom_timeline).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.bottom_seperator_line).setVisibility(View.INVISIBLE);
            convertView.setBackgroundResource(R.drawable.list_selected_bg);
        }

        return convertView;
    }

    /**
     * Sends only the event's object id under EVENT_ID_KEY; a null event opens nothing.
     */
    private void _launchEventDetailsActivity(Event event) {
        if (event != null) {
            Intent intent = new Intent(mContext, EventDetailsActivity.class);
            intent.putExtra(EventDetailsFragment.EVENT_ID_KEY, event.getObjectId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the menu when isExpanded is false and closes it otherwise. The view is the expand
     * button, whose parent row holds the separator line; the separator is hidden while the menu is
     * open. A row without an expanded_menu layout does nothing.
     */
    private void _prepareExpandEventMenu(
            LinearLayout layout,
            final View view,
            boolean isExpanded,
            final Event evt,
            final boolean isLastChild,
            final int groupPostion,
            final int childPosition) {
        if (layout != null) {
            if (!isExpanded) {
                layout.setVisibility(View.VISIBLE);
                ((ImageButton) view).setImageResource(R.drawable.icn_close);

                Button viewEventButton = (Button) layout.findViewById(R.id.view_event_button);
                viewEventButton.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                viewEventButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _launchEventDetailsActivity(evt);
                    }
                });

                Button addToWatchlistButton = (Button) layout
                        .findViewById(R.id.add_to_watchlist_button);
                // In watch-list mode the same button is relabelled to remove.
                if (isWatchListAdapter()) {
                    addToWatchlistButton.setText(R.string.remove_from_watchlist);
                }
                addToWatchlistButton.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                addToWatchlistButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isWatchListAdapter()) {
                            Toast.makeText(mContext, R.string.remove_from_watchlist_toast, Toast.LENGTH_SHORT)
                                    .show();
                            // Removes the event from the stored watch list and then from this
                            // adapter's own data. The event leaves its group's list, and a group
                            // left empty also loses its header, so no empty group is shown.
                            Settings.removeEventFromWatchList(evt.getObjectId());
                            mListDataChild.get(getGroup(groupPostion)).remove(evt);
                            if (mListDataChild.get(getGroup(groupPostion)).size() == 0) {
                                // getGroup is read before the header is removed, so it still names
                                // the group that was just emptied.
                                mListDataHeader.remove(getGroup(groupPostion));
                            }
                            // Redraws the list so positions and end-of-group styling are
                            // recomputed after the removal.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, R.string.add_to_watchlist_toast, Toast.LENGTH_SHORT)
                                    .show();
                            Settings.addEventToWatchList(evt.getObjectId());
                        }
                    }
                });

                Button feedbackButton = (Button) layout.findViewById(R.id.feedback_button);
                feedbackButton.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));
                feedbackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendFeedback(evt.getTitle());
                    }
                });
                ((View) view.getParent()).findViewById(R.id.bottom_seperator_line).setVisibility(
                        View.GONE);
            } else {
                layout.setVisibility(View.GONE);
                ((ImageButton) view).setImageResource(R.drawable.icn_expand);
                // Restores the separator only for a child that is not last, matching getChildView,
                // which keeps it hidden on a group's last row.
                if (!isLastChild) {
                    ((View) view.getParent()).findViewById(R.id.bottom_seperator_line)
                            .setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Builds a subject of "Feedback: " plus the title, so a title of Keynote gives "Feedback:
     * Keynote", and sends it to the address in feedback_emailid. With a null context it only logs
     * an error.
     */
    public void sendFeedback(String eventTitle) {
        if (mContext != null) {
            String subject = "Feedback: " + eventTitle;
            String recepient = mContext.getResources().getString(R.string.feedback_emailid);
            UtilityFunctions.sendEmail(recepient, subject, mContext);
        } else {
            Log.e(LogUtil.Tag, "Context is null cant send email");
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.schedule_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        lblListHeader.setTypeface(UtilityFunctions.getBoldTypeFace(mContext));

        // Selected and activated follow the expansion so the group layout can style open headers.
        convertView.setSelected(isExpanded);
        convertView.setActivated(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
