/*
 * Helpers for the Robolectric tests: they fetch events through ParseDataProvider, wait on the
 * backend by driving the main looper, and read back what the pager's day lists show. Every helper
 * that waits (loadEvents, dayList, row) polls through idleUntil. loadEvents must run before events
 * or event, because those read whatever slots the provider already holds. slots and row then turn
 * a day list's adapter or laid-out rows into strings and views that tests can compare.
 */
package com.peltavio.unbox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.IEventDataArrivedListener;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Slot;
import com.peltavio.unbox.utils.UtilityFunctions;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests, which run against the local backend: Parse callbacks and Picasso results
 * arrive on the main looper, so the clock is moved until they are there.
 */
public final class TestSupport {

  private TestSupport() {
  }

  /**
   * Each round idles the main looper by 50 ms of simulated time and sleeps 10 ms of real time, so
   * backend threads can post their callbacks. After 30 s of real time it fails with AssertionError
   * instead of hanging.
   */
  public static void idleUntil(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting on the backend");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Fetches the events as the splash screen does, and waits until they arrive. */
  public static void loadEvents() {
    // A one-element array, because the anonymous listener can only capture an effectively final
    // variable.
    final boolean[] arrived = {false};
    ParseDataProvider.getInstance().setDataArrivedListener(new IEventDataArrivedListener() {
      @Override
      public void eventDataArrived() {
        arrived[0] = true;
      }
    });
    // The listener is set before the fetch starts, so a fast callback cannot be missed.
    ParseDataProvider.getInstance().fetchEventData();
    idleUntil(() -> arrived[0]);
  }

  /** The conference day pages, as the pager adapters parse them. */
  public static Date day(int index) {
    // The pattern and zone have to fit the strings in UtilityFunctions.ScheduledDates. A string
    // that does not parse fails the test through AssertionError rather than returning null.
    SimpleDateFormat sdf = new SimpleDateFormat("MM:dd:yyyy HH:mm");
    sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
    try {
      return sdf.parse(UtilityFunctions.ScheduledDates[index]);
    } catch (java.text.ParseException e) {
      throw new AssertionError(e);
    }
  }

  /** Every loaded event in the day pages' slots. */
  public static List<Event> events() {
    List<Event> events = new ArrayList<>();
    // Only day pages 0 to 2 are read, so ScheduledDates needs at least three entries. An event
    // that sits in several slots is added once per slot.
    for (int i = 0; i < 3; i++) {
      for (Slot slot : ParseDataProvider.getInstance().getEventSlots(day(i))) {
        events.addAll(slot.getEventList());
      }
    }
    return events;
  }

  /**
   * Linear search over events(), where the first exact title match wins. It never returns null and
   * fails instead.
   */
  public static Event event(String title) {
    for (Event event : events()) {
      if (event.getTitle().equals(title)) {
        return event;
      }
    }
    throw new AssertionError("no event titled " + title);
  }

  /** The slot list of a day page (schedule or watchlist pager), once the pager has created it. */
  public static ExpandableListView dayList(FragmentActivity activity, int page) {
    // This is the tag FragmentPagerAdapter gives a page's fragment (view id, then position), so
    // the poll ends once the pager has created that page.
    String tag = "android:switcher:" + R.id.event_list_pager + ":" + page;
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    View root = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    return (ExpandableListView) root.findViewById(R.id.schedule_listview);
  }

  /** What a slot list holds: each group header with the titles of its events. */
  public static Map<String, List<String>> slots(ExpandableListView list) {
    // LinkedHashMap keeps the adapter's group order, so comparing toString also checks the order.
    // Groups are cast to String and children to Event, and a repeated header would overwrite the
    // earlier one.
    ExpandableListAdapter adapter = list.getExpandableListAdapter();
    Map<String, List<String>> slots = new LinkedHashMap<>();
    for (int g = 0; g < adapter.getGroupCount(); g++) {
      List<String> titles = new ArrayList<>();
      for (int c = 0; c < adapter.getChildrenCount(g); c++) {
        titles.add(((Event) adapter.getChild(g, c)).getTitle());
      }
      slots.put((String) adapter.getGroup(g), titles);
    }
    return slots;
  }

  /** The row a list shows for the event titled so, once the list has laid it out. */
  public static View row(ViewGroup list, String title) {
    // Only children the list has laid out are scanned, so a collapsed group's rows are never
    // found. Rows without a title view are skipped, and the last match wins.
    View[] found = {null};
    idleUntil(() -> {
      for (int i = 0; i < list.getChildCount(); i++) {
        TextView text = (TextView) list.getChildAt(i).findViewById(R.id.event_title_textview);
        if (text != null && text.getText().toString().equals(title)) {
          found[0] = list.getChildAt(i);
        }
      }
      return found[0] != null;
    });
    return found[0];
  }
}
