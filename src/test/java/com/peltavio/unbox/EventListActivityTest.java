/*
 * Runs the schedule screen and the filter results screen against events loaded through
 * TestSupport, with an emptied watch list. It checks the day tabs and the day-1 time slots with
 * their grouping. It checks expand all and collapse all, also after the screen is recreated, and
 * opening filters from the menu. It also checks each action of an event row: tapping it, toggling
 * its inline menu, adding to the watch list, sending feedback and viewing details.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.EventDetailsActivity;
import com.peltavio.unbox.view.EventListActivity;
import com.peltavio.unbox.view.FilterResultsActivity;
import com.peltavio.unbox.view.FiltersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The schedule screen and its event row actions. */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

  @Before
  public void setUp() {
    // Every test starts from freshly loaded events and an empty watch list, so watch-list
    // assertions see only their own additions.
    TestSupport.loadEvents();
    Settings.setWatchList(new HashSet<String>());
  }

  @Test
  public void scheduleShowsDayTabsAndSlotsExpandsCollapsesAndOpensFilters() {
    EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();

    // The day indicator's first child holds one TextView per tab.
    ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.day_indicator)).getChildAt(0);
    List<String> tabTitles = new ArrayList<>();
    for (int i = 0; i < tabs.getChildCount(); i++) {
      tabTitles.add(((TextView) tabs.getChildAt(i)).getText().toString());
    }
    assertEquals(Arrays.asList("DAY 1", "DAY 2", "DAY 3"), tabTitles);

    ExpandableListView day1 = TestSupport.dayList(activity, 0);
    // Five time slots on day 1, in time order; the expand and collapse loops below rely on the
    // count of 5.
    assertEquals("{09:00 AM=[Opening Keynote: Unboxing the Next Decade], "
        + "10:30 AM=[Designing for Small Screens, Hands-on: Prototyping with Paper and Code], "
        + "02:00 PM=[Data Stories from City Hall], 04:00 PM=[Panel: Building Products People Keep], "
        + "07:30 PM=[Welcome Mixer]}", TestSupport.slots(day1).toString());

    // Every group must expand, then every group must collapse, and each is checked one by one.
    activity.findViewById(R.id.expand_all_button).performClick();
    for (int g = 0; g < 5; g++) {
      assertTrue(day1.isGroupExpanded(g));
    }
    activity.findViewById(R.id.collapse_all_button).performClick();
    for (int g = 0; g < 5; g++) {
      assertFalse(day1.isGroupExpanded(g));
    }

    shadowOf(activity).clickMenuItem(R.id.filter_action);
    assertEquals(FiltersActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void expandAndCollapseAllAfterTheScreenIsRecreated() {
    ActivityController<EventListActivity> controller =
        Robolectric.buildActivity(EventListActivity.class).setup();
    TestSupport.dayList(controller.get(), 0);
    // Recreation rebuilds the screen; the test only needs the clicks afterwards to run without
    // throwing.
    controller.recreate();
    controller.get().findViewById(R.id.expand_all_button).performClick();
    controller.get().findViewById(R.id.collapse_all_button).performClick();
  }

  @Test
  public void scheduleRowOpensDetailsAndItsMenuWatchesAndSendsFeedback() {
    Event event = TestSupport.event("Designing for Small Screens");
    EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
    ExpandableListView day1 = TestSupport.dayList(activity, 0);
    // Group 1 is the 10:30 AM slot holding this event, and its row exists only once the group is
    // expanded.
    day1.expandGroup(1);
    View row = TestSupport.row(day1, event.getTitle());

    // Tapping the row opens details, the same as the view button in its menu below.
    row.performClick();
    assertOpensDetails(activity, event);

    View menu = row.findViewById(R.id.expanded_menu);
    // The expand button toggles the row's inline menu: this click shows it and the later click
    // hides it.
    row.findViewById(R.id.expand_event_button).performClick();
    assertEquals(View.VISIBLE, menu.getVisibility());

    menu.findViewById(R.id.add_to_watchlist_button).performClick();
    assertEquals(activity.getString(R.string.add_to_watchlist_toast), ShadowToast.getTextOfLatestToast());
    assertTrue(Settings.getWatchList().contains(event.getObjectId()));

    menu.findViewById(R.id.feedback_button).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Feedback: Designing for Small Screens", email.getStringExtra(Intent.EXTRA_SUBJECT));

    menu.findViewById(R.id.view_event_button).performClick();
    assertOpensDetails(activity, event);

    row.findViewById(R.id.expand_event_button).performClick();
    assertEquals(View.GONE, menu.getVisibility());
  }

  @Test
  public void filterResultRowAddsItsEventToTheWatchlist() {
    // Only the Keynote format filter is set and the other three are emptied, so the results must
    // include this event.
    Settings.setFormatFilter(new HashSet<>(Arrays.asList("Keynote")));
    Settings.setThemeFilter(new HashSet<String>());
    Settings.setSpeakerFilter(new HashSet<String>());
    Settings.setLocationFilter(new HashSet<String>());
    Event event = TestSupport.event("Keynote: Machines That Listen");
    FilterResultsActivity activity = Robolectric.buildActivity(FilterResultsActivity.class).setup().get();
    ListView results = (ListView) activity.findViewById(R.id.filter_results_listview);
    View row = TestSupport.row(results, event.getTitle());

    row.findViewById(R.id.expand_event_button).performClick();
    row.findViewById(R.id.add_to_watchlist_button).performClick();

    assertEquals(activity.getString(R.string.add_to_watchlist_toast), ShadowToast.getTextOfLatestToast());
    // Uses equals rather than contains: the watch list emptied in setUp must now hold exactly this
    // event.
    assertEquals(new HashSet<>(Arrays.asList(event.getObjectId())), Settings.getWatchList());
  }

  private static void assertOpensDetails(Activity activity, Event event) {
    // Takes the next started intent, so consecutive calls check consecutive starts.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(event.getObjectId(), next.getStringExtra("EventObjectId"));
  }
}
