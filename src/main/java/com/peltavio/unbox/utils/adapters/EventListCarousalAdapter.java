package com.peltavio.unbox.utils.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.view.fragments.EventListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/**
 * Pages the event list by day. It parses the three ScheduledDates entries into Dates with a fixed
 * time zone and creates one EventListFragment per day. It caches each fragment so that asking for
 * a page again returns the same instance. Page titles come from a fixed three-entry array.
 */
public class EventListCarousalAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "DAY 1", "DAY 2", "DAY 3" };
    private int mCount = 3;
    private List<EventListFragment> mFragmentList = new ArrayList<EventListFragment>();
    private List<Date> mDays;

    public EventListCarousalAdapter(FragmentManager fm) {
        super(fm);

        // Parse those scheduled dates as objects, and initialize the Day values.
        SimpleDateFormat sdf = new SimpleDateFormat("MM:dd:yyyy HH:mm");
        // The same fixed SimpleTimeZone is used in the list adapters that format event times, so
        // all of them read times the same way.
        sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
        mDays = new ArrayList<Date>();
        try {
            mDays.add(sdf.parse(UtilityFunctions.ScheduledDates[0]));
            mDays.add(sdf.parse(UtilityFunctions.ScheduledDates[1]));
            mDays.add(sdf.parse(UtilityFunctions.ScheduledDates[2]));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        int index = position % mCount;
        EventListFragment fragment;
        // The cache is filled by appending. It depends on pages being requested in index order, so
        // that list slot i holds the fragment for day i.
        if(mFragmentList.size() <= index) {
            fragment = EventListFragment.newInstance(mDays.get(index));
            mFragmentList.add(index, fragment);
        }else {
            fragment = mFragmentList.get(index);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only three titles exist, so positions must stay below three.
        return mTitles[position];
    }

    /**
     * Counts outside 1 to the number of parsed days are ignored and the current count is kept.
     */
    public void setCount(int count) {
        if (count > 0 && count <= mDays.size()) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
