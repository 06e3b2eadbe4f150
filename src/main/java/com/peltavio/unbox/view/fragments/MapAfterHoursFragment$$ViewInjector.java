/*
 * Binds and clears the list view field of MapAfterHoursFragment: inject looks up the required view
 * by id in source and casts it into the field, and reset sets that field back to null.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class MapAfterHoursFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.MapAfterHoursFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.after_hours_location_view, "field 'mLocationListView'");
    target.mLocationListView = (ListView) view;
  }

  public static void reset(com.peltavio.unbox.view.fragments.MapAfterHoursFragment target) {
    target.mLocationListView = null;
  }
}
