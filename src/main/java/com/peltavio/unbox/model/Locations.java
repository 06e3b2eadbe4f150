/*
 * Wraps a stored place with title, description and coordinates, comparing instances by server
 * object id.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

/**
 * Model class for Location
 */

@ParseClassName("Locations")
public class Locations extends ParseObject{

  public String getDescription() {
    String description = getString("description");
    if(description == null) {
      description = "";
    }
    return description;
  }

  public String getTitle() {
    String title = getString("title");
    if(title == null) {
      title = "";
    }
    return title;
  }

  public ParseGeoPoint getGeoLocation() {
    return getParseGeoPoint("latLong");
  }

  /**
   * Two instances fetched separately, such as the same venue included in two events, count as
   * equal when their object ids match, so a HashSet keeps one; hashCode below uses the same id to
   * stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (o != null) {
      if (o instanceof Locations) {
        Locations loc = (Locations) o;
        return loc.getObjectId().equals(getObjectId());
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getObjectId().hashCode();
  }
}
