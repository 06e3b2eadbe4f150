/*
 * Opens the map screen and the provider's format-location query with the loaded events. The first
 * test reads the tab titles and lists the after-hours places, then clicks rows. A place with a geo
 * point must open a maps address built from its coordinates and title. One without must show a
 * toast and start nothing. The second test checks that the format name matches regardless of case
 * and surrounding spaces, and that an unknown format gives an empty list.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.view.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

  @Test
  public void afterHoursPageOpensMapsOrToastsWithoutGeoPoint() {
    TestSupport.loadEvents();
    MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
    // Lets posted work run so the tab strip and the places list are filled before they are read.
    shadowOf(Looper.getMainLooper()).idle();
    // The tab text views are grandchildren of the indicator: it holds one container whose children
    // are the tabs, in order.
    ViewGroup tabs = (ViewGroup) ((ViewGroup) map.findViewById(R.id.map_indicator)).getChildAt(0);
    List<String> tabTitles = new ArrayList<>();
    for (int i = 0; i < tabs.getChildCount(); i++) {
      tabTitles.add(((TextView) tabs.getChildAt(i)).getText().toString());
    }
    assertEquals(Arrays.asList("VENUE MAP", "AFTER HOURS"), tabTitles);

    ListView places = map.findViewById(R.id.after_hours_location_view);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < places.getAdapter().getCount(); i++) {
      titles.add(((Locations) places.getAdapter().getItem(i)).getTitle());
    }
    Collections.sort(titles);
    assertEquals(Arrays.asList("Harbour Lounge", "The Rooftop Bar"), titles);

    // The adapter index is used as the child index. This holds only while the list starts at its
    // first row, unlike FiltersTest's tap, which shifts by the first visible position.
    places.getChildAt(indexOf(places, "The Rooftop Bar")).performClick();
    Intent browser = shadowOf(map).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    // The address is the prefix, then latitude and longitude after "loc:", then the place title in
    // parentheses after a space.
    assertEquals("http://maps.google.com/maps?q=loc:12.9752,77.605 (The Rooftop Bar)",
        browser.getData().toString());

    places.getChildAt(indexOf(places, "Harbour Lounge")).performClick();
    assertEquals("No Location defined for this entry: Harbour Lounge", ShadowToast.getTextOfLatestToast());
    // Null shows the toast path starts no activity, not even a leftover one from the earlier
    // click, which was already consumed.
    assertNull(shadowOf(map).getNextStartedActivity());
  }

  @Test
  public void formatLocationsIgnoreCaseAndSpaces() {
    TestSupport.loadEvents();
    Set<String> titles = new HashSet<>();
    // Lower case with a leading and a trailing space still matches the two after-hours places. A
    // set is used because the order is not fixed.
    for (Locations loc : ParseDataProvider.getInstance().getFormatLocations(" after hours ")) {
      titles.add(loc.getTitle());
    }
    assertEquals(new HashSet<>(Arrays.asList("The Rooftop Bar", "Harbour Lounge")), titles);
    // An unknown format gives an empty list rather than null.
    assertTrue(ParseDataProvider.getInstance().getFormatLocations("Brunch").isEmpty());
  }

  private static int indexOf(ListView list, String title) {
    // Matches on the model's title from getItem, not on the displayed text. A missing title throws
    // AssertionError.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (((Locations) list.getAdapter().getItem(i)).getTitle().equals(title)) {
        return i;
      }
    }
    throw new AssertionError("no row " + title);
  }
}
