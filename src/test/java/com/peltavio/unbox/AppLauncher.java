/*
 * Drives the real app start inside Robolectric. It resolves the package's launch intent, builds
 * that activity, then polls for up to 60 seconds. Each round advances the main looper by 50 ms of
 * simulated time, sleeps 20 ms of real time so background network work can finish, and checks
 * whether a new activity was started. The first started intent is built as the home screen and
 * given half a second of looper time. The loop fails after the deadline if no activity was
 * started, and otherwise every visible, non-empty text on the home screen is printed in a
 * depth-first walk.
 */
package com.peltavio.unbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start here: Robolectric is the Android host. Opens the launcher activity with the
 * MAIN/LAUNCHER intent, lets the app fetch its events from the backend until the home screen
 * opens, and prints what that screen shows. Run by `./unbox.sh start`, not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent names the launcher activity's class in its component, which open relies
    // on.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = open(launch);
    System.out.println("Opened " + splash.getClass().getSimpleName() + ", waiting for the events");

    Intent next = null;
    // The deadline uses the wall clock, not looper time, because the wait is for real replies from
    // the backend.
    long end = System.currentTimeMillis() + 60000;
    while (next == null && System.currentTimeMillis() < end) {
      // Runs main-thread callbacks and delayed messages that are due within the next 50 ms of
      // simulated time; without it nothing queued on the main thread would fire.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      // Gives background threads real time, since idleFor only moves the simulated clock.
      Thread.sleep(20);
      next = shadowOf(app).getNextStartedActivity();
    }
    if (next == null) {
      throw new AssertionError("the home screen did not open: no events from the backend");
    }
    Activity home = open(next);
    // Lets work the home screen posted during creation run before its views are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    System.out.println("Opened " + home.getClass().getSimpleName() + ", it shows:");
    print(home.getWindow().getDecorView());
  }

  private static Activity open(Intent intent) throws ClassNotFoundException {
    // Loads the activity class named in the intent's component; an intent without a component
    // would make getComponent return null here.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void print(View view) {
    // A hidden view and its whole subtree are skipped, since isShown is false for every descendant
    // of a hidden view.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
