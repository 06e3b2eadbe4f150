/*
 * Launches the splash activity with the app's own launcher intent and waits until it starts
 * another activity. That activity must be the main activity, and the splash must be finishing.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.peltavio.unbox.view.MainActivity;
import com.peltavio.unbox.view.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher activity fetches the events, then opens the home screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

  @Test
  public void opensMainActivityAfterEventsArrive() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SplashScreenActivity splash =
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    // A lambda cannot assign a local variable, so a one-element array carries the intent out.
    // getNextStartedActivity removes what it returns, so the intent seen by the condition must be
    // kept rather than fetched again.
    final Intent[] next = {null};
    TestSupport.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
    assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
