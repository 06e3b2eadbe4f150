/*
 * Binds FilterResultsFragment's three views for ButterKnife. inject finds the results list, the
 * placeholder layout and the placeholder text in source; each is required, so a missing id fails
 * with that field's name in the message. reset sets all three fields back to null.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class FilterResultsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.FilterResultsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_results_listview, "field 'mFilterResultsListView'");
    target.mFilterResultsListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.placeholder_layout, "field 'mPlaceholderLayout'");
    target.mPlaceholderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.placeholder_textview, "field 'mPlaceholderTextView'");
    target.mPlaceholderTextView = (TextView) view;
  }

  public static void reset(com.peltavio.unbox.view.fragments.FilterResultsFragment target) {
    target.mFilterResultsListView = null;
    target.mPlaceholderLayout = null;
    target.mPlaceholderTextView = null;
  }
}
