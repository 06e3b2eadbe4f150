/*
 * Binds and clears FAQFragment's list view for ButterKnife: inject looks up faq_listview in source
 * and fails with the field name if it is absent, and reset sets the field back to null.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class FAQFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.FAQFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_listview, "field 'mFaqListView'");
    target.mFaqListView = (ExpandableListView) view;
  }

  public static void reset(com.peltavio.unbox.view.fragments.FAQFragment target) {
    target.mFaqListView = null;
  }
}
