/*
 * Shows one day's schedule as an expandable list, where each group header is a slot's time range
 * and its children are that slot's events. newInstance stores the day in the argument bundle, and
 * onCreateView reads it back and finds the list view. onActivityCreated then builds the adapter
 * from the slots ParseDataProvider returns for that day, and posts a task that moves the group
 * indicator to the right edge. expandAll and collapseAll act on the adapter's groups and do
 * nothing until an adapter exists. The two filter helpers add location and speaker constraints,
 * read from Settings, to a ParseQuery.
 */
package com.peltavio.unbox.view.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Slot;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.ScheduleListAdapter;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Event List fragment to display event list
 */
public class EventListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the day and onCreateView reads it back.
     */
    public static String DATE_KEY = "mDay";

    /**
     * Set from the arguments in onCreateView, so it is null until that has run; _prepareListData
     * and setListIndicatorToRight call toString on it.
     */
    protected Date mDay;
    protected ExpandableListView mScheduleListView;
    /**
     * Stays null when _prepareListData finds no slots, which is why expandAll and collapseAll
     * check it before use.
     */
    protected ScheduleListAdapter mScheduleListAdapter;

    public EventListFragment() {
    }

    /**
     * Rejects a null day so the bundle always carries a date; the Date is stored as a
     * Serializable, so the fragment can be rebuilt from its arguments.
     */
    public static EventListFragment newInstance(Date day) throws IllegalArgumentException {
        if (day == null) {
            throw new IllegalArgumentException("day cannot be null !!");
        }
        EventListFragment fragment = new EventListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATE_KEY, day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment lifecycle runs onCreateView before onActivityCreated, so mScheduleListView
        // is already set here.
        mScheduleListView.setChildDivider(getResources().getDrawable(R.color.text_white));
        _prepareListData();
        // setting right margin via post to view
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setListIndicatorToRight();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_list, container, false);

        // Depends on arguments set by newInstance; with no arguments, getArguments returns null
        // and this line throws.
        mDay = (Date) getArguments().getSerializable(DATE_KEY);
        mScheduleListView = (ExpandableListView) rootView.findViewById(R.id.schedule_listview);

        // Scrolls to the expanded group and refreshes the list
        mScheduleListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The adapter is non-null here, because groups exist only after _prepareListData
                // has set it. setSelectedGroup scrolls the expanded header into view, and
                // notifyDataSetChanged redraws the rows.
                mScheduleListView.setSelectedGroup(groupPosition);
                mScheduleListAdapter.notifyDataSetChanged();
            }
        });

        return rootView;
    }

    /**
     * Limits filterQuery to rows whose "Location" is one of the ids saved in Settings. Each id is
     * wrapped in a Locations object carrying only its objectId, so it can be passed as an object
     * to whereContainedIn. With a null or empty set, the query is left unchanged.
     */
    private void _filterByLocation(ParseQuery filterQuery) {

        // Add all locations to filters
        Set<String> locationIds = Settings.getLocationFilter();
        if(locationIds != null && locationIds.size() > 0) {
            Log.d(LogUtil.Tag, "Location filters found");
            ArrayList<Locations> locations = new ArrayList<Locations>();
            for(String s : locationIds) {
                Locations location = new Locations();
                location.setObjectId(s);
                locations.add(location);
            }
            filterQuery.whereContainedIn("Location", locations);
        }
    }

    /**
     * Same as _filterByLocation, but matches the "speakers" column against Speaker objects built
     * from the speaker ids in Settings; a null or empty set leaves the query unchanged.
     */
    private void _filterBySpeaker(ParseQuery filterQuery) {

        // Add all speakers to filters
        Set<String> speakerIds = Settings.getSpeakerFilter();
        if(speakerIds != null && speakerIds.size() > 0) {
            Log.d(LogUtil.Tag, "Location filters found");
            ArrayList<Speaker> speakers = new ArrayList<Speaker>();
            for(String s : speakerIds) {
                Speaker speaker = new Speaker();
                speaker.setObjectId(s);
                speakers.add(speaker);
            }
            filterQuery.whereContainedIn("speakers", speakers);
        }
    }

    /**
     * Prepare full schedule information from stored data from a day
     */
     private void _prepareListData() {
         Log.d(LogUtil.Tag, "Going to prepare schedule for " + mDay.toString());
         List<String> listDataHeader = new ArrayList<String>();
         HashMap<String, List<Event>> listDataChild = new HashMap<String, List<Event>>();

         ParseDataProvider parseDataProvider = ParseDataProvider.getInstance();

         // A null or empty result leaves mScheduleListAdapter null and the list without an
         // adapter.
         List<Slot> slotList = parseDataProvider.getEventSlots(mDay);
         if (slotList != null && slotList.size() > 0) {
             for (Slot slot : slotList) {
                 // Slots with no events are skipped, so no empty groups appear. Headers keep slot
                 // order and the map is keyed by the same time-range string. If two slots share a
                 // range such as "10:00 - 11:00", both headers appear but map to the later slot's
                 // events.
                 if (slot.hasEvents()) {
                     listDataHeader.add(slot.asTimeRange());
                     listDataChild.put(slot.asTimeRange(), slot.getEventList());
                 }
             }

             // If slots exist but none has events, the adapter is still built, with empty lists.
             mScheduleListAdapter = new ScheduleListAdapter(getActivity(), listDataHeader,
                     listDataChild);
             mScheduleListView.setAdapter(mScheduleListAdapter);
         } else {
             Log.d(LogUtil.Tag, "No events found or no slots returned");
         }
     }

    /**
     * Expands all the list items in the list
     */
    public void expandAll() {
        Log.d(LogUtil.Tag, "Expand all called " + mDay);
        // Both checks make these calls harmless before the view exists or when no slots were
        // found.
        if(mScheduleListAdapter != null && mScheduleListView != null) {
            int count = mScheduleListAdapter.getGroupCount();
            for (int position = 0; position < count; position++) {
                // Each expansion fires the group-expand listener, which scrolls to that group, so
                // after expandAll the selection ends on the last group.
                mScheduleListView.expandGroup(position, true);
            }
        }
    }

    /**
     * Collapses all the list items in the list
     */
    public void collapseAll() {
        Log.d(LogUtil.Tag, "Collapse all called " + mDay);
        if(mScheduleListAdapter != null && mScheduleListView != null) {
            int count = mScheduleListAdapter.getGroupCount();
            for (int position = 0; position < count; position++) {
                mScheduleListView.collapseGroup(position);
            }
        }
    }

    public void setListIndicatorToRight() {
        Log.d(LogUtil.Tag, "Setting indicators to right for " + mDay.toString());

        // getActivity returns null once the fragment is detached, which can happen before the
        // posted runnable runs; in that case the bounds are left as they are.
        Context c = getActivity();
        if(c != null) {
            // The indicator spans from the list's right edge minus this offset up to its width.
            // For example, an offset of 80 with right and width both 1080 gives bounds 1000 to
            // 1080.
            int xOffSet = UtilityFunctions.GetDipsFromPixel(40.0F, c);
            // right margin depends on os version
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mScheduleListView.setIndicatorBounds(mScheduleListView.getRight() - xOffSet,
                        mScheduleListView.getWidth());
            } else {
                mScheduleListView.setIndicatorBoundsRelative(mScheduleListView.getRight() - xOffSet,
                        mScheduleListView.getWidth());
            }
        }
    }
}
