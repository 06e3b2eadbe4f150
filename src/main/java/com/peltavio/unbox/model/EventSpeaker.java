/*
 * Links an event to a speaker; a missing pointer yields a new empty unsaved object rather than
 * null, so its text getters return empty strings.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("EventSpeaker")
public class EventSpeaker extends ParseObject {
  public Event getEvent() {
    Event evt = (Event)getParseObject("EventId");
    if(evt == null) {
      evt = new Event();
    }
    return evt;
  }

  public Speaker getSpeaker() {
    Speaker speaker = (Speaker)getParseObject("SpeakerId");
    if(speaker == null) {
      speaker = new Speaker();
    }

    return speaker;
  }
}
