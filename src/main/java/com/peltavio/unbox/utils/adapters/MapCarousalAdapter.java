/*
 * Supplies a two-page ViewPager. Page 0 is a CarousalImageFragment given the bundled venue map
 * drawable through its arguments, and every other position is a MapAfterHoursFragment. Tab titles
 * are taken by position from a fixed array.
 */
package com.peltavio.unbox.utils.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltavio.unbox.R;
import com.peltavio.unbox.view.fragments.CarousalImageFragment;
import com.peltavio.unbox.view.fragments.MapAfterHoursFragment;

/**
 * Two map pages: the venue map image and the after-hours location list.
 */
public class MapCarousalAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "VENUE MAP", "AFTER HOURS" };

    public MapCarousalAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Any position other than 0 falls to the after-hours page, and getCount limits positions
        // to 0 and 1.
        if (position == 0) {
            // CarousalImageFragment reads its image from these arguments in onCreate.
            fragment = CarousalImageFragment.newInstance(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean(CarousalImageFragment.IS_RESOURCE_URL_KEY, false);
            bundle.putInt(CarousalImageFragment.RESOURCE_KEY, R.drawable.venue_map);
            bundle.putInt("position", 0);
            // setArguments replaces any arguments newInstance(0) may have set, so this bundle is
            // all the fragment receives.
            fragment.setArguments(bundle);
        } else {
            fragment = new MapAfterHoursFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the two-entry array directly, so it relies on the pager never asking for a
        // position beyond getCount.
        return mTitles[position];
    }
}
