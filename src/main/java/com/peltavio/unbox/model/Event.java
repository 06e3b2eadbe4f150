/*
 * Read-only wrapper over a stored Parse "Event" record, turning raw columns into typed values.
 * Text getters substitute an empty string for a missing column, while the location, list and JSON
 * getters can return null, so callers must check those.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Model Class to represent a scheduled event
 */
@ParseClassName("Event")
public class Event extends ParseObject {

  public Date getStartTime() {
    return getDate("startTime");
  }

  public Date getEndTime() {
    return getDate("endTime");
  }

  public Locations getLocation() {
    // The cast works because UnBoxApp registers Locations as a Parse subclass; the result is null
    // when the column is unset.
    return (Locations)getParseObject("Location");
  }

  public String getDescription() {
    String temp = getString("description");
    if(temp == null) {
      temp = "";
    }
    return temp;

  }

  public String getTitle() {
    String temp = getString("title");
    if(temp == null) {
      temp = "";
    }
    return temp;
  }

  public String getRemark() {
    String temp = getString("remark");
    if(temp == null) {
      temp = "";
    }
    return temp;
  }


  public String getTheme() {
    String temp = getString("theme");
    if(temp == null) {
      temp = "";
    }
    return temp;
  }

  public String getSpeakerNotes() {
    String notes = getString("speakerNotes");
    if(notes == null) {
      notes = "";
    }
    return notes;
  }

  public List<Speaker> getSpeakers() {
    // Returns null when the column is unset; ParseDataProvider checks for null before iterating
    // the speakers.
    return getList("speakers");
  }

  public JSONArray getSpeakerInfoLink() {
    JSONArray infoLink = null;
    String str = getString("speakersInfoLinks");
    if(str != null) {
      try {
        // The column holds JSON text, e.g. ["x","y"] parses to a two-element array; malformed text
        // is only printed and null is returned, the same as when the column is absent.
        infoLink = new JSONArray(str);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return infoLink;
  }

  public JSONArray getHeaderImageURL() {
    JSONArray headerImageURLs = null;
    String str = getString("headerImageURL");
    if(str != null) {
      try {
        headerImageURLs = new JSONArray(str);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return headerImageURLs;
  }

}
