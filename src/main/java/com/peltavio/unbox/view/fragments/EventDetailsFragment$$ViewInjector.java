/*
 * Binds EventDetailsFragment's eight view fields by id under source, casting each to TextView,
 * ViewPager or LinearLayout. It also wires the feedback and watch-list buttons to sendFeedback and
 * addToWatchList. reset nulls the eight fields but leaves both button listeners attached.
 */
package com.peltavio.unbox.view.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class EventDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.EventDetailsFragment target, Object source) {
    View view;
    // findRequiredView throws when no view with the id exists under source, naming the field in
    // its message; a view of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.event_title_textview, "field '_evtTitleTextView'");
    target._evtTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_header_pager, "field '_eventHeaderViewPager'");
    target._eventHeaderViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.speaker_infolinks_layout, "field '_speakerInfoLinksView'");
    target._speakerInfoLinksView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.speaker_list, "field '_speakerListLayout'");
    target._speakerListLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.event_description_textview, "field '_evtDescriptionTextView'");
    target._evtDescriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_speaker_notes, "field '_evtSpeakerNotesTextView'");
    target._evtSpeakerNotesTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.speaker_notes_heading, "field '_speakerNotesHeading'");
    target._speakerNotesHeading = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_container, "field '_locationContainer'");
    target._locationContainer = (LinearLayout) view;
    // Each listener ignores the clicked view and calls the method on the captured final target.
    view = finder.findRequiredView(source, R.id.feedback_evt_details_button, "method 'sendFeedback'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.sendFeedback();
        }
      });
    // Reuses the view variable; the feedback button keeps its listener because it was already set.
    view = finder.findRequiredView(source, R.id.add_to_watchlist_evt_details_button, "method 'addToWatchList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addToWatchList();
        }
      });
  }

  /**
   * After reset the fields are null, so the fragment must not touch them until inject runs again.
   */
  public static void reset(com.peltavio.unbox.view.fragments.EventDetailsFragment target) {
    target._evtTitleTextView = null;
    target._eventHeaderViewPager = null;
    target._speakerInfoLinksView = null;
    target._speakerListLayout = null;
    target._evtDescriptionTextView = null;
    target._evtSpeakerNotesTextView = null;
    target._speakerNotesHeading = null;
    target._locationContainer = null;
  }
}
