/*
 * Pages a watch list across scheduled days, with one WatchListFragment per day. The constructor
 * parses the day dates from UtilityFunctions.ScheduledDates. getItem creates each day's fragment
 * on first request and keeps it in mFragmentList for reuse. setCount can narrow the number of
 * pages, and getItem uses that count to wrap positions.
 */
package com.peltavio.unbox.utils.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.view.fragments.WatchListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

public class WatchlistCarousalAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[]{
            "DAY 1",
            "DAY 2",
            "DAY 3"
    };
    private int mCount = 3;
    private List<WatchListFragment> mFragmentList = new ArrayList<>();
    private List<Date> mDays;

    public WatchlistCarousalAdapter(FragmentManager fm) {
        super(fm);
        // Dates are read in the "MM:dd:yyyy HH:mm" pattern, with month, day and year separated by
        // colons.
        SimpleDateFormat sdf = new SimpleDateFormat("MM:dd:yyyy HH:mm");
        sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
        mDays = new ArrayList<Date>();
        // All three dates are parsed before any is added, so if one fails to parse mDays stays
        // empty.
        try {
            Date day1 = sdf.parse(UtilityFunctions.ScheduledDates[0]);
            Date day2 = sdf.parse(UtilityFunctions.ScheduledDates[1]);
            Date day3 = sdf.parse(UtilityFunctions.ScheduledDates[2]);
            mDays.add(day1);
            mDays.add(day2);
            mDays.add(day3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the position into the page range; for example, position 4 with three pages maps to
        // page 1.
        int pos = position % mCount;
        WatchListFragment watchListFragment;
        // Creates and caches the fragment for a page not yet in the list; later requests return
        // the cached one.
        if (mFragmentList.size() <= pos) {
            watchListFragment = WatchListFragment.newInstance(mDays.get(pos));
            mFragmentList.add(pos, watchListFragment);
        } else {
            watchListFragment = mFragmentList.get(pos);
        }
        return watchListFragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are fixed, so only positions 0 to 2 have one.
        return mTitles[position];
    }

    /**
     * Counts outside 1 to the number of parsed days are ignored. A valid change refreshes the pager.
     */
    public void setCount(int count) {
        if (count > 0 && count <= mDays.size()) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
