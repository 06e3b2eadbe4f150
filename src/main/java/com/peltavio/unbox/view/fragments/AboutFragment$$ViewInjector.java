/*
 * Binds AboutFragment's eight TextView fields to views found by id under source, and attaches a
 * click listener on the about_peltavio view that calls openPeltavioWebsite. reset nulls the same
 * eight fields again. inject must run before the fragment touches any of those fields.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.AboutFragment target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, putting the quoted
    // description in its message; the cast below fails if the found view is not a TextView.
    view = finder.findRequiredView(source, R.id.about_textview, "field 'mAboutTextView'");
    target.mAboutTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_detail_textview, "field 'mAboutDetailTextView'");
    target.mAboutDetailTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_quicksand_textview, "field 'mAboutQuicksandTextView'");
    target.mAboutQuicksandTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_quicksand_detail_textview, "field 'mAboutQuicksandDetailTextView'");
    target.mAboutQuicksandDetailTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.partners_textview, "field 'mAboutPartnerTextView'");
    target.mAboutPartnerTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.partners_detail_textview, "field 'mAboutPartnerDetailTextView'");
    target.mAboutPartnerDetailTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.host_textview, "field 'mHostTextView'");
    target.mHostTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.host_detail_textview, "field 'mHostDetailTextView'");
    target.mHostDetailTextView = (TextView) view;
    // The listener ignores the clicked view and calls the target's method; target is final so the
    // anonymous class can capture it.
    view = finder.findRequiredView(source, R.id.about_peltavio, "method 'openPeltavioWebsite'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openPeltavioWebsite();
        }
      });
  }

  /**
   * Clears only the fields; the click listener stays on the about_peltavio view.
   */
  public static void reset(com.peltavio.unbox.view.fragments.AboutFragment target) {
    target.mAboutTextView = null;
    target.mAboutDetailTextView = null;
    target.mAboutQuicksandTextView = null;
    target.mAboutQuicksandDetailTextView = null;
    target.mAboutPartnerTextView = null;
    target.mAboutPartnerDetailTextView = null;
    target.mHostTextView = null;
    target.mHostDetailTextView = null;
  }
}
