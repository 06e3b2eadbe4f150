/*
 * Connects the expand-all and collapse-all buttons found in the source to WatchlistActivity's
 * expandAll and collapseAll. The ids match the event list's because both screens use the same
 * layout.
 */
package com.peltavio.unbox.view;

import android.view.View;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class WatchlistActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WatchlistActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_all_button, "method 'expandAll'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.expandAll();
        }
      });
    view = finder.findRequiredView(source, R.id.collapse_all_button, "method 'collapseAll'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.collapseAll();
        }
      });
  }

  /**
   * Nothing to clear, since inject sets no fields on the target.
   */
  public static void reset(WatchlistActivity target) {
  }
}
