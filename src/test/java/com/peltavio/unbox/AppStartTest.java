/*
 * Checks what application start sets up. It waits until the current Parse installation has been
 * saved with the expected channel and re-fetches it to confirm the server's copy. It then checks
 * that Event and Push are registered as subclasses. Finally it reruns onCreate with the Settings
 * singleton cleared, to confirm the first-run default is written.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Push;
import com.peltavio.unbox.model.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** UnBoxApp.onCreate, which Robolectric runs before each test. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void savesInstallationOnBroadcastChannelRegistersModelsAndWritesDefaults() throws Exception {
    final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
    // Waits for an object id, no unsaved changes and the expected channel, so the fetch below
    // reads the saved state instead of racing the save.
    TestSupport.idleUntil(() -> installation.getObjectId() != null && !installation.isDirty()
        && installation.getList("channels") != null && installation.getList("channels").contains(""));

    // A separate object that is fetched on its own, so the assertion reads the server's copy and
    // not the local installation.
    ParseObject stored = ParseObject.createWithoutData("_Installation", installation.getObjectId());
    stored.fetch();
    List<Object> channels = stored.getList("channels");
    assertTrue("channels on the server: " + channels, channels.contains(""));

    // ParseObject.create returns the subclass only if it was registered for that class name during
    // start-up.
    assertTrue(ParseObject.create("Event") instanceof Event);
    assertTrue(ParseObject.create("Push") instanceof Push);

    // Settings is a singleton that outlives this test's Application in the shared JVM: forget it,
    // as a fresh process would, and start the app again, so the defaults go to this test's prefs.
    for (String name : new String[] {"mInstance", "mContext"}) {
      Field field = Settings.class.getDeclaredField(name);
      field.setAccessible(true);
      // Both fields are static, so set(null, null) clears them on the class itself.
      field.set(null, null);
    }
    Application app = RuntimeEnvironment.getApplication();
    // Running onCreate again repeats start-up, now with the cleared singleton bound to this test's
    // context.
    app.onCreate();
    int firstTime = app
        .getSharedPreferences(Settings.UnBoxSharedPreferences, Context.MODE_PRIVATE)
        .getInt("FirstTimeInteger", -1);
    // 1 is the value start-up writes; the -1 fallback would mean the key was never written.
    assertEquals(1, firstTime);
  }
}
