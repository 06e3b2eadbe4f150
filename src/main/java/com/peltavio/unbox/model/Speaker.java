/*
 * Wraps a stored speaker profile; name, title and bio default to empty strings, while the image
 * URL, photo file and info links may be null. Equality and hashing use the object id, so a speaker
 * listed under several events collapses to one entry in ParseDataProvider's speaker set.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Model class to represent a speaker
 */
@ParseClassName("Speaker")
public class Speaker extends ParseObject {
  public String getName() {
    String name = getString("name");
    if(name == null) {
      name = "";
    }
    return name;
  }

  public String getTitle() {
    String title = getString("title");
    if(title == null) {
      title = "";
    }
    return title;
  }

  public String getBio() {
    String bio = getString("bio");
    if(bio == null) {
      bio = "";
    }
    return bio;
  }

  public String getImageURL() {
    return getString("imageURL");
  }

  public ParseFile getPhoto() {
    return getParseFile("roundedPhoto");
  }

  public JSONArray getSpeakerInfoLink() {
    JSONArray infoLink = null;
    String str = getString("speakerInfoLink");
    if(str != null) {
      try {
        // Parses the stored JSON text into an array; missing or malformed text yields null, and
        // the parse error is only printed.
        infoLink = new JSONArray(str);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return infoLink;
  }


  @Override
  public boolean equals(Object o) {
    if (o != null) {
      if (o instanceof Speaker) {
        Speaker spk = (Speaker) o;
        return spk.getObjectId().equals(getObjectId());
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getObjectId().hashCode();
  }
}
