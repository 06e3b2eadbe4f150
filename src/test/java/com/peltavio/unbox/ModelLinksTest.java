/*
 * Checks the JSON link getters on Event and Speaker objects that are created but never saved. Each
 * getter must give null when its column is unset, holds plain text, holds a JSON object instead of
 * an array, or holds truncated JSON. A well-formed array is parsed.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.parse.ParseObject;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Speaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelLinksTest {

  @Test
  public void linkColumnsUnsetOrNotJsonArraysGiveNull() throws Exception {
    Event event = ParseObject.create(Event.class);
    Speaker speaker = ParseObject.create(Speaker.class);
    assertNull(event.getSpeakerInfoLink());
    assertNull(event.getHeaderImageURL());
    assertNull(speaker.getSpeakerInfoLink());

    event.put("speakersInfoLinks", "see the website");
    event.put("headerImageURL", "{\"link\": \"http://localhost/x.jpg\"}");
    speaker.put("speakerInfoLink", "[{\"link\": ");
    // None of the three bad values throws; each getter turns a failed parse into null.
    assertNull(event.getSpeakerInfoLink());
    assertNull(event.getHeaderImageURL());
    assertNull(speaker.getSpeakerInfoLink());

    // a readable array is still read, from each class's own column
    speaker.put("speakerInfoLink", "[{\"link\": \"https://example.com\", \"title\": \"Blog\"}]");
    // The Speaker column is "speakerInfoLink", while Event uses "speakersInfoLinks". Only the
    // array's first object is read back, by its title key.
    assertEquals("Blog", speaker.getSpeakerInfoLink().getJSONObject(0).getString("title"));
  }
}
