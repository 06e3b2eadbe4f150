/*
 * Wraps a stored push message record, returning an empty string when the message column is unset.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Push")
public class Push extends ParseObject {
  public String getMessage() {
    String message = getString("message");
    if(message == null) {
      message = "";
    }
    return message;
  }
}
