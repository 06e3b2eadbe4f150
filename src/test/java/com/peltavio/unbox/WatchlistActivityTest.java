/*
 * One Robolectric test of the watchlist screen. It loads events, marks three as watched in
 * Settings, and then builds the activity. It then checks each day page's slots, the expand-all and
 * collapse-all buttons, and removing an event from its row.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.WatchlistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The watchlist screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistActivityTest {

  @Test
  public void watchlistShowsWatchedEventsBySlotPerDayAndRemovesThem() {
    TestSupport.loadEvents();
    Event keynote = TestSupport.event("Opening Keynote: Unboxing the Next Decade");
    Event small = TestSupport.event("Designing for Small Screens");
    Event jam = TestSupport.event("Late Night Hack Jam");
    // The watchlist is written before the activity is built, so the screen shows these three
    // events from its first layout.
    Settings.setWatchList(new HashSet<>(
        Arrays.asList(keynote.getObjectId(), small.getObjectId(), jam.getObjectId())));
    WatchlistActivity activity = Robolectric.buildActivity(WatchlistActivity.class).setup().get();

    // Page 0 holds two of the events, each in its own slot, and the map's keys are the slot
    // headers.
    ExpandableListView day1 = TestSupport.dayList(activity, 0);
    assertEquals("{09:00 AM=[Opening Keynote: Unboxing the Next Decade], "
        + "10:30 AM=[Designing for Small Screens]}", TestSupport.slots(day1).toString());
    // the 23:00 event sits in the last hours of the day page (40 slots, not 32)
    assertEquals("{11:00 PM=[Late Night Hack Jam]}",
        TestSupport.slots(TestSupport.dayList(activity, 1)).toString());

    activity.findViewById(R.id.expand_all_button).performClick();
    assertTrue(day1.isGroupExpanded(0) && day1.isGroupExpanded(1));
    activity.findViewById(R.id.collapse_all_button).performClick();
    assertFalse(day1.isGroupExpanded(0) || day1.isGroupExpanded(1));

    // Group 1 has to be expanded before row() can find the event, since only laid-out rows are
    // searched.
    day1.expandGroup(1);
    View row = TestSupport.row(day1, small.getTitle());
    // The row's own expand button has to be clicked to reveal its watchlist button.
    row.findViewById(R.id.expand_event_button).performClick();
    Button remove = (Button) row.findViewById(R.id.add_to_watchlist_button);
    assertEquals("REMOVE FROM WATCHLIST", remove.getText().toString());
    remove.performClick();

    assertEquals(activity.getString(R.string.remove_from_watchlist_toast),
        ShadowToast.getTextOfLatestToast());
    // The removal empties the 10:30 AM slot, so that group disappears from the list, and Settings
    // no longer holds the removed id.
    assertEquals("{09:00 AM=[Opening Keynote: Unboxing the Next Decade]}",
        TestSupport.slots(day1).toString());
    assertEquals(new HashSet<>(Arrays.asList(keynote.getObjectId(), jam.getObjectId())),
        Settings.getWatchList());
  }
}
