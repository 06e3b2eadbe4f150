/*
 * Shows the home menu. Six navigation buttons each start one screen of the app, and three social
 * buttons open a web address taken from string resources. onCreateView inflates the layout, binds
 * views and click handlers through ButterKnife, and gives the navigation buttons the semibold
 * typeface. The click methods are reached only through the bindings made at injection; nothing in
 * this class calls them.
 */
package com.peltavio.unbox.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.view.AboutActivity;
import com.peltavio.unbox.view.EventListActivity;
import com.peltavio.unbox.view.FAQActivity;
import com.peltavio.unbox.view.LiveActivity;
import com.peltavio.unbox.view.MapActivity;
import com.peltavio.unbox.view.WatchlistActivity;

public class HomeScreenFragment extends Fragment {

    @InjectView(R.id.timeline_button)
    Button mTimeLineButton;

    @InjectView(R.id.about_button)
    Button mAboutButton;

    @InjectView(R.id.faq_button)
    Button mFAQButton;

    @InjectView(R.id.watchlist_button)
    Button mWatchListButton;

    @InjectView(R.id.map_button)
    Button mMapButton;

    @InjectView(R.id.live_button)
    Button mLiveButton;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homescreen, container, false);

        // The typeface calls below need the fields set, so injection has to come first.
        ButterKnife.inject(this, rootView);

        // Only the six navigation buttons are restyled; the social buttons have no fields and keep
        // their layout's look.
        mTimeLineButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        mAboutButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        mFAQButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        mLiveButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        mMapButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        mWatchListButton.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        return  rootView;

    }

    @OnClick(R.id.homescreen_facebook_button)
    public void openFacebookPage() {
        // ACTION_VIEW on the parsed address lets the system choose an app that handles the link;
        // startActivity throws ActivityNotFoundException if none exists.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.facebook_url)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.homescreen_twitter_button)
    public void openTwitterPage() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.twitter_url)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.homescreen_instagram_button)
    public void openInstagramPage() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.instagram_url)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.timeline_button)
    public void timelineClicked() {
        // Each navigation handler starts its screen with an explicit intent and does not finish
        // the current activity.
        startActivity(new Intent(getActivity(), EventListActivity.class));
    }

    @OnClick(R.id.watchlist_button)
    public void watchlistClicked() {
        startActivity(new Intent(getActivity(), WatchlistActivity.class));
    }

    @OnClick(R.id.faq_button)
    public void faqClicked() {
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }

    @OnClick(R.id.map_button)
    public void mapClicked() {
        startActivity(new Intent(getActivity(), MapActivity.class));
    }

    @OnClick(R.id.about_button)
    public void aboutClicked() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.live_button)
    public void liveClicked() {
        startActivity(new Intent(getActivity(), LiveActivity.class));
    }


}
