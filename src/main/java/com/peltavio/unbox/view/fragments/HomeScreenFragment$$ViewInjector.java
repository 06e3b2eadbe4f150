/*
 * Binds the home screen's six navigation buttons to HomeScreenFragment fields. It routes clicks on
 * them, and on three social buttons, to the fragment's handler methods. inject must run on the
 * inflated layout before the fragment uses its button fields. reset nulls those six fields, while
 * the listeners stay on the views.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class HomeScreenFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of the nine ids fails
   * here, naming the quoted field or method. It does not leave a null field or a dead button.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.HomeScreenFragment target, Object source) {
    View view;
    // The same view gets both the field and the listener, so a tap on the timeline button calls
    // timelineClicked on the captured target.
    view = finder.findRequiredView(source, R.id.timeline_button, "field 'mTimeLineButton' and method 'timelineClicked'");
    target.mTimeLineButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.timelineClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.about_button, "field 'mAboutButton' and method 'aboutClicked'");
    target.mAboutButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.aboutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.faq_button, "field 'mFAQButton' and method 'faqClicked'");
    target.mFAQButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.faqClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.watchlist_button, "field 'mWatchListButton' and method 'watchlistClicked'");
    target.mWatchListButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.watchlistClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.map_button, "field 'mMapButton' and method 'mapClicked'");
    target.mMapButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.mapClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.live_button, "field 'mLiveButton' and method 'liveClicked'");
    target.mLiveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.liveClicked();
        }
      });
    // The three social buttons are looked up only for their clicks; no field keeps them, which is
    // why reset clears six fields, not nine.
    view = finder.findRequiredView(source, R.id.homescreen_facebook_button, "method 'openFacebookPage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openFacebookPage();
        }
      });
    view = finder.findRequiredView(source, R.id.homescreen_twitter_button, "method 'openTwitterPage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openTwitterPage();
        }
      });
    view = finder.findRequiredView(source, R.id.homescreen_instagram_button, "method 'openInstagramPage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openInstagramPage();
        }
      });
  }

  /**
   * Only drops the fragment's references; the views and their listeners, which still hold target,
   * are left as they are.
   */
  public static void reset(com.peltavio.unbox.view.fragments.HomeScreenFragment target) {
    target.mTimeLineButton = null;
    target.mAboutButton = null;
    target.mFAQButton = null;
    target.mWatchListButton = null;
    target.mMapButton = null;
    target.mLiveButton = null;
  }
}
