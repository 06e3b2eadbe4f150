/*
 * Checks Slot's half-open time test, the provider's per-day slot lists for the schedule and the
 * watchlist, and that watchlist edits reach the shared preferences file. The slot test needs no
 * data. The day test loads the events and stores one event id as the whole watchlist. It then
 * walks three days of slots for both lists in step, carrying each slot's end forward as the next
 * expected start, so any gap or overlap fails. The watchlist test reads the stored set back from
 * the file after every edit.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Slot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the schedule and the watchlist rest on: slots and the stored watchlist. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

  private static final long MINUTE = 60000L;

  @Test
  public void slotHoldsItsStartAndInsideButNotItsEndOrNulls() {
    Date start = TestSupport.day(0);
    Date end = new Date(start.getTime() + 30 * MINUTE);
    Slot slot = new Slot(start, end);

    // A slot is the half-open range from its start up to its end. Start and start plus 15 minutes
    // are inside; the end and one millisecond before the start are not.
    assertTrue(slot.isTimeInSlot(start));
    assertTrue(slot.isTimeInSlot(new Date(start.getTime() + 15 * MINUTE)));
    assertFalse(slot.isTimeInSlot(end));
    assertFalse(slot.isTimeInSlot(new Date(start.getTime() - 1)));
    // A null time, start or end gives false rather than an exception.
    assertFalse(slot.isTimeInSlot(null));
    assertFalse(new Slot(null, end).isTimeInSlot(start));
    assertFalse(new Slot(start, null).isTimeInSlot(start));
  }

  @Test
  public void eachDayHas40HalfHourSlotsFrom6amHoldingEveryEventByItsStart() {
    TestSupport.loadEvents();
    Event jam = TestSupport.event("Late Night Hack Jam");
    // Only the jam is watched, so the watched list must keep the schedule's slot times while
    // holding just that event.
    Settings.setWatchList(new HashSet<>(Arrays.asList(jam.getObjectId())));
    int events = 0;
    for (int d = 0; d < 3; d++) {
      Date day = TestSupport.day(d);
      List<Slot> slots = ParseDataProvider.getInstance().getEventSlots(day);
      List<Slot> watched = ParseDataProvider.getInstance().getWatchedEventSlots(day);
      // 40 slots of 30 minutes make 1200 minutes, the 20 hours checked after the loop.
      assertEquals(40, slots.size());
      assertEquals(40, watched.size());
      Date expectedStart = day;
      for (int i = 0; i < 40; i++) {
        Slot slot = slots.get(i);
        assertEquals(expectedStart, slot.getStartTime());
        assertEquals(expectedStart.getTime() + 30 * MINUTE, slot.getEndTime().getTime());
        // The two lists must match slot by slot, so a screen can index either list by the same
        // position.
        assertEquals(slot.getStartTime(), watched.get(i).getStartTime());
        assertEquals(slot.getEndTime(), watched.get(i).getEndTime());
        for (Event event : slot.getEventList()) {
          // An event is placed only in the slot holding its start, not in later slots it runs
          // into.
          assertTrue(slot.isTimeInSlot(event.getStartTime()));
          events++;
        }
        expectedStart = slot.getEndTime();
      }
      // 40 slots: the last one ends at 02:00 the next day
      assertEquals(day.getTime() + 20 * 60 * MINUTE, expectedStart.getTime());
    }
    // Each event is counted once, in its start slot, so 16 is the total across the three days.
    assertEquals(16, events);
    // 13 Dec 23:00 is slot 34 of day 2, in the schedule and in the watchlist
    assertEquals(Collections.singletonList(jam),
        ParseDataProvider.getInstance().getEventSlots(TestSupport.day(1)).get(34).getEventList());
    assertEquals(Collections.singletonList(jam),
        ParseDataProvider.getInstance().getWatchedEventSlots(TestSupport.day(1)).get(34).getEventList());
  }

  @Test
  public void watchlistAddAndRemoveAreStoredForTheNextStart() {
    // Starts from an empty stored set, so earlier tests' watchlists cannot leak in.
    Settings.setWatchList(new HashSet<String>());

    Settings.addEventToWatchList("eventA");
    // Adding the same id twice stores it once, since the watchlist is a set.
    Settings.addEventToWatchList("eventA");
    assertEquals(ids("eventA"), storedWatchList());
    Settings.addEventToWatchList("eventB");
    assertEquals(ids("eventA", "eventB"), storedWatchList());
    // Removing an id that is not there leaves the stored set unchanged.
    Settings.removeEventFromWatchList("absent");
    assertEquals(ids("eventA", "eventB"), storedWatchList());
    Settings.removeEventFromWatchList("eventA");
    assertEquals(ids("eventB"), storedWatchList());
  }

  /**
   * What a restarted app reads: the preferences file itself, opened afresh through the
   * application. Settings keeps the application of the JVM's first test (a new one per test
   * here, each with its own files), so its own context is the one that names that file.
   */
  private static Set<String> storedWatchList() {
    try {
      Field field = Settings.class.getDeclaredField("mContext");
      field.setAccessible(true);
      Context app = ((Context) field.get(null)).getApplicationContext();
      // The "WatchList" key with a null default: if nothing was stored, the result is null and the
      // equality check fails.
      return app.getSharedPreferences(Settings.UnBoxSharedPreferences, Context.MODE_PRIVATE)
          .getStringSet("WatchList", null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static Set<String> ids(String... ids) {
    return new HashSet<>(Arrays.asList(ids));
  }
}
