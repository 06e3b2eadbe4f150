/*
 * Shows, for one day, the watched events grouped under their time slots in an expandable list.
 * newInstance stores the day in the arguments, and onCreateView reads it back and sets up the
 * list. onActivityCreated asks the shared data provider for that day's watched slots and builds
 * the adapter. It then posts the indicator placement so that it runs after layout. expandAll and
 * collapseAll act on the groups of whatever adapter was built.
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

import butterknife.ButterKnife;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Slot;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.ScheduleListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WatchListFragment extends Fragment {

    protected ExpandableListView mScheduleListView;
    protected ScheduleListAdapter mScheduleListAdapter;
    public static String DATE_KEY = "mDay";
    protected Date mDay;

    public WatchListFragment() {

    }

    /**
     * A null day is rejected because _prepareListData, expandAll, collapseAll and
     * setListIndicatorToRight all call mDay.toString() for logging. The day travels as a
     * Serializable in the arguments bundle.
     */
    public static WatchListFragment newInstance(Date day) throws IllegalArgumentException {
        if(day == null) {
            throw new IllegalArgumentException("day cannot be null !!");
        }
        WatchListFragment fragment = new WatchListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATE_KEY, day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_list, container, false);
        mDay = (Date)getArguments().getSerializable(DATE_KEY);
        ButterKnife.inject(this, rootView);
        // The list is looked up directly by id, not through a bound field.
        mScheduleListView = (ExpandableListView) rootView.findViewById(R.id.schedule_listview);
        mScheduleListView.setChildDivider(getResources().getDrawable(R.color.text_white));

        mScheduleListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Expanding a group selects it, which scrolls it into view, and then tells the
                // adapter its data changed so the rows redraw.
                mScheduleListView.setSelectedGroup(i);
                mScheduleListAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        _prepareListData();

        //Hack to set the list indicators to right
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setListIndicatorToRight();
            }
        });
    }

    private void _prepareListData() {
        Log.d(LogUtil.Tag, "Preparing watchlist size: " + mDay.toString());
        List<String> listDataHeader = new ArrayList<String>();
        HashMap<String, List<Event>> listDataChild =  new HashMap<String, List<Event>>();
        List<Slot> slotList = ParseDataProvider.getInstance().getWatchedEventSlots(mDay);
        // A null or empty slot list leaves the list without an adapter. Otherwise only slots with
        // events become groups, each keyed by its time range text, so a day whose slots are all
        // empty gets an adapter with zero groups.
        if(slotList != null && slotList.size() > 0) {
            for (Slot slot : slotList) {
                if (slot.hasEvents()) {
                    listDataHeader.add(slot.asTimeRange());
                    listDataChild.put(slot.asTimeRange(), slot.getEventList());
                }
            }
            mScheduleListAdapter = new ScheduleListAdapter(getActivity(), listDataHeader, listDataChild);
            mScheduleListAdapter.setIsWatchListAdapter(true);
            mScheduleListView.setAdapter(mScheduleListAdapter);
        } else {
            Log.d(LogUtil.Tag, "No events found or no slots returned");
        }
    }

    public void expandAll() {
        Log.d(LogUtil.Tag, "Expand all called " + mDay.toString());
        // The null checks make this do nothing if it is called before the view or adapter exist,
        // for example when no slots were found. Each group is expanded with animation.
        if (mScheduleListAdapter != null && mScheduleListView != null) {
            int count= mScheduleListAdapter.getGroupCount();
            for(int position = 0; position < count; position++) {
                mScheduleListView.expandGroup(position, true);
            }
        }
    }

    public void collapseAll() {
        Log.d(LogUtil.Tag, "Collapse all called " + mDay.toString());
        // Uses the same guards as expandAll and collapses groups 0 through count minus one without
        // animation.
        if (mScheduleListAdapter != null && mScheduleListView != null) {
            int count = mScheduleListAdapter.getGroupCount();
            for(int position = 0; position < count; position++) {
                mScheduleListView.collapseGroup(position);
            }
        }
    }

    public void setListIndicatorToRight() {
        Log.d(LogUtil.Tag, "Setting indicators to right for " + mDay.toString());
        Context context = getActivity();
        if (context != null) {
            int xOffSet = UtilityFunctions.GetDipsFromPixel(40.0F, context);
            // Indicators span from xOffSet short of the list's right edge up to its width. For
            // example, with getRight() 1080, getWidth() 1080 and xOffSet 120, they span 960 to
            // 1080. Below API 18 the absolute setter is used; from API 18 on, the relative one,
            // which measures from the start edge.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mScheduleListView.setIndicatorBounds(mScheduleListView.getRight() - xOffSet,
                                                     mScheduleListView.getWidth());
            } else {
                mScheduleListView.setIndicatorBoundsRelative(
                        mScheduleListView.getRight() - xOffSet,
                        mScheduleListView.getWidth());
            }
        }
    }
}
