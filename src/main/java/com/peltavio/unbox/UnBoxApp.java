/*
 * At process start, connects the Parse client, subscribes the installation to a push channel,
 * registers the model subclasses and seeds stored settings before saving the installation record.
 * Every step runs once per process in onCreate, and the background calls report only through
 * callbacks or not at all, so startup does not wait on the network.
 */
package com.peltavio.unbox;

import android.app.Application;
import android.util.Log;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.EventSpeaker;
import com.peltavio.unbox.model.FAQ;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.Push;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.model.WatchList;
import com.peltavio.unbox.utils.LogUtil;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.SaveCallback;

public class UnBoxApp extends Application {
  @Override
  public void onCreate() {
    Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

    // The callback runs later, on completion; a failure is only logged, so the app keeps starting
    // without push.
    ParsePush.subscribeInBackground("", new SaveCallback() {
      @Override
      public void done(ParseException e) {
        if (e == null) {
          Log.d(LogUtil.Tag, "successfully subscribed to the broadcast channel.");
        } else {
          Log.e(LogUtil.Tag, "failed to subscribe for push", e);
        }
      }
    });

    // Register ParseObject subclasses for the model classes
    ParseObject.registerSubclass(Event.class);
    ParseObject.registerSubclass(EventSpeaker.class);
    ParseObject.registerSubclass(Locations.class);
    ParseObject.registerSubclass(FAQ.class);
    ParseObject.registerSubclass(Speaker.class);
    ParseObject.registerSubclass(WatchList.class);
    ParseObject.registerSubclass(Push.class);

    // getting singleton instance of Settings which will set default values if needed
    Settings.getInstance(getApplicationContext());
    // Saved in the background without a callback, so a failed save goes unreported.
    ParseInstallation.getCurrentInstallation().saveInBackground();

  }
}
