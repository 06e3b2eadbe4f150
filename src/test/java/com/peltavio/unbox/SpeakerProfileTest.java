/*
 * Opens the speaker profile with only a speaker object id in the intent and waits until the
 * fetched name appears. It then checks the bio, the title, and a link list that shows each link's
 * title and opens its address when clicked. A speaker without links must hide the list. An intent
 * with no id must leave the progress dialog not showing. Speakers are taken from the loaded
 * events, so expectations read the same objects' fields.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.view.SpeakerProfileActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The speaker profile, fetched by id. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerProfileTest {

  private static SpeakerProfileActivity open(Speaker speaker) {
    Intent intent = new Intent()
        .putExtra(SpeakerProfileActivity.SPEAKER_ID_KEY, speaker.getObjectId());
    SpeakerProfileActivity profile =
        Robolectric.buildActivity(SpeakerProfileActivity.class, intent).setup().get();
    TextView name = (TextView) profile.findViewById(R.id.speaker_name_textview);
    // The name appears only after the fetch completes, so the wait is on it. contentEquals
    // compares against the view's CharSequence text.
    TestSupport.idleUntil(() -> speaker.getName().contentEquals(name.getText()));
    return profile;
  }

  private static Speaker speaker(String event, String name) {
    TestSupport.loadEvents();
    // Searches only the named event's speakers. A missing name throws AssertionError.
    for (Speaker speaker : TestSupport.event(event).getSpeakers()) {
      if (speaker.getName().equals(name)) {
        return speaker;
      }
    }
    throw new AssertionError("no speaker " + name);
  }

  @Test
  public void showsSpeakerAndOpensHerLinks() throws Exception {
    Speaker anika = speaker("Opening Keynote: Unboxing the Next Decade", "Anika Rao");
    SpeakerProfileActivity profile = open(anika);

    assertEquals(anika.getBio(),
        ((TextView) profile.findViewById(R.id.speaker_bio_textview)).getText().toString());
    assertEquals("Anika Rao", profile.getTitle().toString());
    ListView links = (ListView) profile.findViewById(R.id.speaker_profile_listview);
    assertEquals(View.VISIBLE, links.getVisibility());
    JSONArray expected = anika.getSpeakerInfoLink();
    // Adapter items are the link titles, in the order of the JSON array.
    assertEquals(expected.length(), links.getAdapter().getCount());
    for (int i = 0; i < expected.length(); i++) {
      assertEquals(expected.getJSONObject(i).getString("title"), links.getAdapter().getItem(i));
    }

    // performClick on a fresh row works only through the row's own click listener, not the list's
    // item click. The started intent shows it has one.
    links.getAdapter().getView(0, null, links).performClick();
    Intent browser = shadowOf(profile).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(expected.getJSONObject(0).getString("link"), browser.getDataString());
  }

  @Test
  public void speakerWithoutLinksHidesTheList() {
    SpeakerProfileActivity profile =
        open(speaker("Panel: Building Products People Keep", "Lena Hoffmann"));
    // The list is GONE, not merely empty.
    assertEquals(View.GONE, profile.findViewById(R.id.speaker_profile_listview).getVisibility());
  }

  @Test
  public void profileWithoutSpeakerIdLeavesNoProgressDialog() {
    Robolectric.buildActivity(SpeakerProfileActivity.class, new Intent()).setup();
    // getLatestDialog is not null here, or the call would throw, so a progress dialog was shown.
    // With no id to fetch, the test expects it dismissed.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }
}
