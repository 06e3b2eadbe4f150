/*
 * Binds the filter screen's views to FiltersFragment. inject finds each view by id in source,
 * casts it to the field's type and stores it on the target. It also attaches click listeners that
 * call the fragment's handlers. reset clears the stored view fields; the click listeners stay on
 * the views.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class FiltersFragment$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it and call its methods on every
   * click.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.FiltersFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed
    // view must exist in source.
    view = finder.findRequiredView(source, R.id.formats_listview, "field 'mFilterListView'");
    target.mFilterListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.speaker_filter_button, "field 'mSpeakerFilterButton' and method 'speakerFilterButtonClicked'");
    target.mSpeakerFilterButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.speakerFilterButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.venue_filter_button, "field 'mVenueFilterButton' and method 'locationFilterButtonClicked'");
    target.mVenueFilterButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.locationFilterButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.theme_filter_button, "field 'mThemeFilterButton' and method 'themeFilterButtonClicked'");
    target.mThemeFilterButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.themeFilterButtonClicked();
        }
      });
    // The apply button only gets a click listener and no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.apply_filter_button, "method 'applyFilters'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.applyFilters();
        }
      });
  }

  public static void reset(com.peltavio.unbox.view.fragments.FiltersFragment target) {
    target.mFilterListView = null;
    target.mSpeakerFilterButton = null;
    target.mVenueFilterButton = null;
    target.mThemeFilterButton = null;
  }
}
