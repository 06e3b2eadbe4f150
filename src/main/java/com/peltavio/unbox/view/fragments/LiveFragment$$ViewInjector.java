/*
 * Binds LiveFragment's list view and its placeholder layout, text and button to fields; reset
 * nulls all four. No clicks are bound here, since LiveFragment sets the placeholder button's
 * listener itself.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class LiveFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.peltavio.unbox.view.fragments.LiveFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.live_listview, "field 'mLiveListView'");
    target.mLiveListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.placeholder_layout, "field 'mPlaceholderLayout'");
    target.mPlaceholderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.placeholder_goto_schedule_btn, "field 'mPlaceholderButton'");
    target.mPlaceholderButton = (Button) view;
    view = finder.findRequiredView(source, R.id.placeholder_textview, "field 'mPlaceholderTextView'");
    target.mPlaceholderTextView = (TextView) view;
  }

  public static void reset(com.peltavio.unbox.view.fragments.LiveFragment target) {
    target.mLiveListView = null;
    target.mPlaceholderLayout = null;
    target.mPlaceholderButton = null;
    target.mPlaceholderTextView = null;
  }
}
