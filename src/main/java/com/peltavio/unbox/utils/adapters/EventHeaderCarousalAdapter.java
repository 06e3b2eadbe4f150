package com.peltavio.unbox.utils.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltavio.unbox.view.fragments.CarousalImageFragment;

import java.util.List;

/**
 * Feeds the header image pager with CarousalImageFragment pages. It has two modes, chosen by
 * constructor: one page with a drawable resource id, or one page per image URL. The mode sets
 * which keys go into each fragment's argument bundle.
 */
public class EventHeaderCarousalAdapter extends FragmentPagerAdapter {

    private int mCount = 1;
    private int mImageResId;
    private List<String> mImageURLList;
    /**
     * When true, getItem sends the single resource id; when false, it sends the URL at each
     * position.
     */
    private boolean mUseIds = false;

    public EventHeaderCarousalAdapter(FragmentManager fm, int resId){
        super(fm);
        mUseIds = true;
        mImageResId = resId;
        setCount(1);
    }

    public EventHeaderCarousalAdapter(FragmentManager fm,List<String> urlList) {
        super(fm);
        mImageURLList = urlList;
        // A list with more than ten URLs is rejected by setCount, so the count stays at its
        // initial 1 and only the first image is paged.
        setCount(mImageURLList.size());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = CarousalImageFragment.newInstance(position);
        Bundle bundle = new Bundle();
        if(!mUseIds) {
            bundle.putBoolean(CarousalImageFragment.IS_RESOURCE_URL_KEY, true);
            bundle.putString(CarousalImageFragment.RESOURCE_URL_KEY, mImageURLList.get(position));
            // For positions below the list size this is just the position itself.
            bundle.putInt("position", position % mImageURLList.size());
        }else{
            bundle.putBoolean(CarousalImageFragment.IS_RESOURCE_URL_KEY, false);
            bundle.putInt(CarousalImageFragment.RESOURCE_KEY, mImageResId);
            bundle.putInt("position", 1);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setCount(int count) {
        // Counts from 1 to 10 are accepted and refresh the pager. Any other value is ignored and
        // the current count is kept.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
