/*
 * Sends the two push broadcasts the app handles, each with the same JSON payload in the
 * com.parse.Data extra. A received push must set the new-notification flag and post one system
 * notification. An opened push must start the splash screen with that payload.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes delivered to PushReceiver as the device would. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

  private static final String DATA = "{\"alert\":\"Room change\"}";

  private static Application broadcast(String action) {
    Application app = RuntimeEnvironment.getApplication();
    // setPackage limits the broadcast to this app's receivers.
    Intent push = new Intent(action).setPackage(app.getPackageName())
        .putExtra("com.parse.Data", DATA);
    app.sendBroadcast(push);
    // Broadcasts are delivered on the main looper, so the idle runs the receiver before anything
    // is checked.
    shadowOf(Looper.getMainLooper()).idle();
    return app;
  }

  @Test
  public void receivedPushPostsNotificationAndFlagsIt() {
    // Cleared first so that reading 1 afterwards shows the receiver set it.
    Settings.setNewNotification(0);
    Application app = broadcast("com.parse.push.intent.RECEIVE");
    assertEquals(1, Settings.getNewNotification());
    NotificationManager manager =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
  }

  @Test
  public void openedPushStartsSplashWithItsData() {
    Application app = broadcast("com.parse.push.intent.OPEN");
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
    // The payload is passed on unchanged in the same extra.
    assertEquals(DATA, started.getStringExtra("com.parse.Data"));
    // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK. The mask is
    // non-zero only if that bit is set.
    assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
  }
}
