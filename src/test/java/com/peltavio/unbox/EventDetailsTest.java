/*
 * Opens the event details screen for events loaded through TestSupport and checks its content and
 * behaviour. It covers the theme tag in the action bar, the text fields, and the sections hidden
 * when an event lacks them. It also covers the header image pager with its timed slideshow, and
 * the intents started by the speaker, location, info-link, feedback and watch-list actions. Each
 * test builds the activity with only the event's object id in the intent.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.EventDetailsActivity;
import com.peltavio.unbox.view.MapActivity;
import com.peltavio.unbox.view.SpeakerProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

/** The event details screen. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

  private static EventDetailsActivity open(Event event) {
    // Uses the same extra key that the schedule rows put in the details intent, as
    // EventListActivityTest checks.
    Intent intent = new Intent().putExtra("EventObjectId", event.getObjectId());
    return Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
  }

  private static String text(View view, int id) {
    // The cast throws if the id is not a TextView, so a layout mismatch fails loudly.
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static Intent next(EventDetailsActivity activity) {
    // Each call takes the next recorded start, so the checks below must read the starts in the
    // order the clicks made them.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void showsEventAndItsActions() throws Exception {
    TestSupport.loadEvents();
    // Starts from an empty watch list, so the later contains check proves the button added the
    // event.
    Settings.setWatchList(new HashSet<String>());
    Event event = TestSupport.event("Opening Keynote: Unboxing the Next Decade");
    EventDetailsActivity details = open(event);

    // The tag text is in the custom action bar view, not the content tree, so it is read through
    // getCustomView.
    assertEquals("Keynote", text(details.getActionBar().getCustomView(), R.id.theme_tag_textview));
    assertEquals(event.getTitle(), text(details.getWindow().getDecorView(), R.id.event_title_textview));
    assertEquals(event.getDescription(), text(details.getWindow().getDecorView(), R.id.event_description_textview));
    assertEquals(event.getSpeakerNotes(), text(details.getWindow().getDecorView(), R.id.event_speaker_notes));
    // This event has speaker notes, so the heading is visible; the panel test checks the hidden
    // case.
    assertEquals(View.VISIBLE, details.findViewById(R.id.speaker_notes_heading).getVisibility());
    ViewPager pager = (ViewPager) details.findViewById(R.id.image_header_pager);
    // Three header pages for this event; the slideshow test below relies on this count.
    assertEquals(3, pager.getAdapter().getCount());

    View speakerRow = ((ViewGroup) details.findViewById(R.id.speaker_list)).getChildAt(0);
    assertEquals("Anika Rao", text(speakerRow, R.id.speaker_name));
    speakerRow.performClick();
    Intent profile = next(details);
    assertEquals(SpeakerProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The profile intent carries the first speaker's object id, matching the first row.
    assertEquals(event.getSpeakers().get(0).getObjectId(),
        profile.getStringExtra(SpeakerProfileActivity.SPEAKER_ID_KEY));

    View locationRow = ((ViewGroup) details.findViewById(R.id.location_container)).getChildAt(0);
    assertEquals("Location: Main Hall", text(locationRow, R.id.speaker_infolinks_textview));
    locationRow.performClick();
    // The location row leads to the map screen.
    assertEquals(MapActivity.class.getName(), next(details).getComponent().getClassName());

    ViewGroup links = (ViewGroup) details.findViewById(R.id.speaker_infolinks_layout);
    // Two info links for this event; each must start a VIEW intent on its own link, in order.
    assertEquals(2, links.getChildCount());
    for (int i = 0; i < 2; i++) {
      links.getChildAt(i).performClick();
      Intent browser = next(details);
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      // Link i in the layout corresponds to entry i of the event's info link array.
      assertEquals(event.getSpeakerInfoLink().getJSONObject(i).getString("link"),
          browser.getDataString());
    }

    details.findViewById(R.id.feedback_evt_details_button).performClick();
    Intent chooser = next(details);
    // Feedback goes through a chooser, and the e-mail intent it wraps is in EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Feedback: " + event.getTitle(), email.getStringExtra(Intent.EXTRA_SUBJECT));

    details.findViewById(R.id.add_to_watchlist_evt_details_button).performClick();
    // Both the toast and the stored watch list are checked, so the button must update Settings and
    // not only the screen.
    assertEquals(details.getString(R.string.add_to_watchlist_toast),
        ShadowToast.getTextOfLatestToast());
    assertTrue(Settings.getWatchList().contains(event.getObjectId()));
  }

  @Test
  public void eventWithoutImagesLinksOrNotesHidesThem() {
    TestSupport.loadEvents();
    EventDetailsActivity details = open(TestSupport.event("Panel: Building Products People Keep"));

    // An event without notes hides both the heading and the body.
    assertEquals(View.GONE, details.findViewById(R.id.speaker_notes_heading).getVisibility());
    assertEquals(View.GONE, details.findViewById(R.id.event_speaker_notes).getVisibility());
    ViewPager pager = (ViewPager) details.findViewById(R.id.image_header_pager);
    // With no header images the pager still has one page, not zero.
    assertEquals(1, pager.getAdapter().getCount());
    assertEquals(0, ((ViewGroup) details.findViewById(R.id.speaker_infolinks_layout)).getChildCount());
  }

  @Test
  public void slideshowCyclesThroughAllHeaderImagesAndWraps() {
    TestSupport.loadEvents();
    EventDetailsActivity details = open(TestSupport.event("Opening Keynote: Unboxing the Next Decade"));
    ViewPager pager = (ViewPager) details.findViewById(R.id.image_header_pager);

    assertEquals(0, pager.getCurrentItem());
    // Only looper time moves here: the first step happens within 500 ms and each later step within
    // 4000 ms. After the last of the three pages the pager wraps back to 0.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(1, pager.getCurrentItem());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    assertEquals(2, pager.getCurrentItem());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    assertEquals(0, pager.getCurrentItem());
  }

  @Test
  public void headerEntriesWithoutLinksShowTheBuiltInImage() {
    TestSupport.loadEvents();
    Event event = TestSupport.event("Opening Keynote: Unboxing the Next Decade");
    String header = event.getString("headerImageURL");
    // One header entry with a title but no link. The test expects one page, and still one child
    // view after 5000 ms of slideshow time.
    event.put("headerImageURL", "[{\"title\": \"stage\"}]");
    // The finally block puts the original header value back on this event object even if an
    // assertion fails, so later lookups see the unchanged event.
    try {
      EventDetailsActivity details = open(event);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
      ViewPager pager = (ViewPager) details.findViewById(R.id.image_header_pager);
      assertEquals(1, pager.getAdapter().getCount());
      assertEquals(1, pager.getChildCount());
    } finally {
      event.put("headerImageURL", header);
    }
  }

  @Test
  public void linkThatNoAppOpensLeavesTheScreen() {
    TestSupport.loadEvents();
    EventDetailsActivity details = open(TestSupport.event("Opening Keynote: Unboxing the Next Decade"));
    // checkActivities(true) makes Robolectric throw when starting an activity that nothing
    // resolves, like a device with no browser.
    shadowOf(details.getApplication()).checkActivities(true);
    ((ViewGroup) details.findViewById(R.id.speaker_infolinks_layout)).getChildAt(0).performClick();
    // No start is recorded and the click did not throw, so the screen catches the failed start
    // itself.
    assertNull(next(details));
  }
}
