/*
 * Drives the filter screen under Robolectric with the events loaded before each test. It checks
 * that format, speaker, venue and theme choices land in Settings, that each button shows its
 * count, and that the results screen lists every event matching any chosen filter exactly once.
 * Rows are tapped through the ListView itself. The filter screen's next started intent then builds
 * the results screen, which reads the same Settings the filter screen wrote. Dialogs are found as
 * ShadowDialog's latest dialog, so each must be opened, and the main looper idled, before it is
 * read.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.view.FilterResultsActivity;
import com.peltavio.unbox.view.FiltersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

  @Before
  public void setUp() {
    // Every test starts from the loaded events. The third test relies on this: it saves the
    // provider's _instance as this call leaves it and puts it back afterwards.
    TestSupport.loadEvents();
  }

  @Test
  public void formatAndSpeakerChoicesListEventsMatchingAny() {
    FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
    // Lets work posted to the main looper run before the format rows are read.
    idle();
    ListView formats = filters.findViewById(R.id.formats_listview);
    // Rows show format names in capitals, while the stored filter (checked after the apply click)
    // is "Talk". The row text is display only; Settings keeps the mixed-case value.
    assertEquals(Arrays.asList("AFTER HOURS", "KEYNOTE", "PANEL", "TALK", "WORKSHOP"), titles(formats));
    View talk = tap(formats, "TALK");
    // The tick is read from the row view that tap returns, which is the child the click went
    // through.
    assertTrue(((CheckBox) talk.findViewById(R.id.filter_checkbox)).isChecked());

    Button speakerButton = filters.findViewById(R.id.speaker_filter_button);
    speakerButton.performClick();
    idle();
    // This is the speaker dialog only because the click and the idle came first; getLatestDialog
    // returns whichever dialog was shown last.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Choose speakers",
        ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    ListView speakers = dialog.findViewById(R.id.dialog_listview);
    tap(speakers, "DAVID OKAFOR");
    dialog.dismiss();
    // The filter set and the label are checked only after dismissal and idling, so the test does
    // not fix whether the tap or the dismissal stores them.
    idle();
    // Settings keeps speaker object ids, not names, so the expected set maps the name through
    // speakerId.
    assertEquals(Collections.singleton(speakerId("David Okafor")), Settings.getSpeakerFilter());
    // The label is the button word plus the count in parentheses: one speaker gives SPEAKER(1).
    // The untouched speaker button in the next test keeps the bare word.
    assertEquals("SPEAKER(1)", speakerButton.getText().toString());

    filters.findViewById(R.id.apply_filter_button).performClick();
    // The format choice is read back after the apply click, the point at which the test expects it
    // to be in Settings.
    assertEquals(Collections.singleton("Talk"), Settings.getFormatFilter());
    Intent next = shadowOf(filters).getNextStartedActivity();
    assertEquals(FilterResultsActivity.class.getName(), next.getComponent().getClassName());
    // Building from the captured intent gives the results screen whatever extras the filter screen
    // put in it.
    FilterResultsActivity results = Robolectric.buildActivity(FilterResultsActivity.class, next).setup().get();
    ListView list = results.findViewById(R.id.filter_results_listview);
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      shown.add(((Event) list.getAdapter().getItem(i)).getTitle());
    }
    // Sorted, because the test does not pin down the order of the results list.
    Collections.sort(shown);
    // the five talks, plus David Okafor's panel and workshop; Lightning Talks (both) once
    assertEquals(Arrays.asList("Accessibility Is a Feature", "Data Stories from City Hall",
        "Designing for Small Screens", "Lightning Talks", "Panel: Building Products People Keep",
        "Shipping Weekly Without Fear", "Workshop: Your First Recommender"), shown);
    // With at least one result the placeholder is hidden. The empty case is checked in
    // applyingNoFilterShowsThePlaceholder.
    assertEquals(View.GONE, results.findViewById(R.id.placeholder_layout).getVisibility());
  }

  @Test
  public void venueAndThemeDialogsCountTheirChoices() {
    FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
    Button venue = filters.findViewById(R.id.venue_filter_button);
    Button theme = filters.findViewById(R.id.theme_filter_button);
    venue.performClick();
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Choose venues",
        ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    // No idle comes between the click and getLatestDialog here, unlike the speaker dialog in the
    // first test.
    tap(dialog.findViewById(R.id.dialog_listview), "STUDIO B");
    dialog.dismiss();
    idle();
    theme.performClick();
    idle();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    tap(dialog.findViewById(R.id.dialog_listview), "AI");
    tap(dialog.findViewById(R.id.dialog_listview), "DATA");
    dialog.dismiss();
    idle();

    // The venue filter stores a location object id. The expected id is taken from an event held at
    // the tapped venue rather than written out.
    String studioB = TestSupport.event("Lightning Talks").getLocation().getObjectId();
    assertEquals(Collections.singleton(studioB), Settings.getLocationFilter());
    // As with formats, rows show "DATA" but the stored theme is "Data". Two taps in one dialog
    // give a count of 2.
    assertEquals(new HashSet<>(Arrays.asList("AI", "Data")), Settings.getThemeFilter());
    assertEquals("VENUE(1)", venue.getText().toString());
    assertEquals("THEME(2)", theme.getText().toString());
    assertEquals("SPEAKER", ((Button) filters.findViewById(R.id.speaker_filter_button)).getText().toString());
  }

  @Test
  public void venueAndThemeButtonsOpenNothingBeforeTheEventsArrive() {
    Object loaded = ReflectionHelpers.getStaticField(ParseDataProvider.class, "_instance");
    // With the provider singleton cleared, the screen behaves as it would before any events
    // arrive. The finally block restores it so later tests still see the loaded events.
    ReflectionHelpers.setStaticField(ParseDataProvider.class, "_instance", null);
    try {
      FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
      filters.findViewById(R.id.venue_filter_button).performClick();
      filters.findViewById(R.id.theme_filter_button).performClick();
      idle();
      // Null means neither click showed any dialog at all, not that one was shown and closed.
      assertNull(ShadowDialog.getLatestDialog());
    } finally {
      ReflectionHelpers.setStaticField(ParseDataProvider.class, "_instance", loaded);
    }
  }

  @Test
  public void applyingNoFilterShowsThePlaceholder() {
    Settings.setThemeFilter(new HashSet<>(Collections.singleton("Design")));
    FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
    filters.findViewById(R.id.apply_filter_button).performClick();
    Intent next = shadowOf(filters).getNextStartedActivity();
    FilterResultsActivity results = Robolectric.buildActivity(FilterResultsActivity.class, next).setup().get();
    assertEquals(View.VISIBLE, results.findViewById(R.id.placeholder_layout).getVisibility());
    ListAdapter rows = ((ListView) results.findViewById(R.id.filter_results_listview)).getAdapter();
    // The list may have no adapter or an empty one, and either counts as showing nothing.
    assertTrue(rows == null || rows.getCount() == 0);
  }

  @Test
  public void filteredEventsMatchAnyChosenFilterOnceEach() {
    Settings.setFormatFilter(new HashSet<>(Collections.singleton("Panel")));
    Settings.setThemeFilter(new HashSet<>(Collections.singleton("AI")));
    Settings.setLocationFilter(new HashSet<>(Collections.singleton(
        TestSupport.event("Late Night Hack Jam").getLocation().getObjectId())));
    Settings.setSpeakerFilter(new HashSet<>(Arrays.asList(speakerId("Lena Hoffmann"), speakerId("David Okafor"))));
    List<String> titles = new ArrayList<>();
    // The provider reads the four Settings sets directly, so no activity is needed. An event
    // matching several sets is expected once, not once per match.
    for (Event e : ParseDataProvider.getInstance().getFilteredEvents()) {
      titles.add(e.getTitle());
    }
    Collections.sort(titles);
    // only the theme: Machines That Listen; only the venue: Hack Jam; only a speaker: Small
    // Screens, Lightning Talks; the panel (format + both speakers) and the recommender (theme +
    // speaker) once each
    assertEquals(Arrays.asList("Designing for Small Screens", "Keynote: Machines That Listen",
        "Late Night Hack Jam", "Lightning Talks", "Panel: Building Products People Keep",
        "Workshop: Your First Recommender"), titles);

    Settings.setFormatFilter(new HashSet<String>());
    Settings.setThemeFilter(new HashSet<String>());
    Settings.setLocationFilter(new HashSet<String>());
    Settings.setSpeakerFilter(new HashSet<String>());
    // With every set empty the result is empty, not the full event list.
    assertTrue(ParseDataProvider.getInstance().getFilteredEvents().isEmpty());
  }

  private static void idle() {
    // Runs everything queued on the main looper, including posted list and dialog updates.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String speakerId(String name) {
    // Linear scan by exact name. A missing name throws AssertionError, so the test fails there
    // instead of storing a null id.
    for (Speaker s : ParseDataProvider.getInstance().getSpeakers()) {
      if (s.getName().equals(name)) {
        return s.getObjectId();
      }
    }
    throw new AssertionError("no speaker " + name);
  }

  private static List<String> titles(ListView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // A fresh row from getView with a null convert view shows the displayed text even for rows
      // not laid out. Each call builds a new view, so this costs one inflation per row.
      View row = list.getAdapter().getView(i, null, list);
      titles.add(((TextView) row.findViewById(R.id.filter_content_title)).getText().toString());
    }
    return titles;
  }

  /** Taps the shown row with this title, as a finger would. */
  private static View tap(ListView list, String title) {
    int pos = titles(list).indexOf(title);
    assertFalse("no row " + title, pos < 0);
    // Child indexes count from the first visible row, so the adapter position is shifted by it. A
    // row scrolled off screen gives a null child.
    View row = list.getChildAt(pos - list.getFirstVisiblePosition());
    // Passes the same row, position and id a real touch would, so the list's item click listener
    // runs as in use.
    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    return row;
  }
}
