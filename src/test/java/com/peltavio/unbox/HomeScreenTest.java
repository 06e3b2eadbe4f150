/*
 * Builds the main activity and clicks each home-screen button, checking the intent it starts. The
 * screen buttons must open their activities. The social buttons must start a view intent for the
 * address in a string resource. Two pairs of parallel arrays pair each button id with its target,
 * so their orders must match.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.AboutActivity;
import com.peltavio.unbox.view.EventListActivity;
import com.peltavio.unbox.view.FAQActivity;
import com.peltavio.unbox.view.LiveActivity;
import com.peltavio.unbox.view.MainActivity;
import com.peltavio.unbox.view.MapActivity;
import com.peltavio.unbox.view.WatchlistActivity;
import com.peltavio.unbox.view.fragments.HomeScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's buttons open their screens and the social pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

  @Test
  public void buttonsOpenScreensAndSocialPages() {
    // With the flag at 1 the main activity shows the notifications dialog at start, as
    // NotificationsDialogTest checks. It is cleared here so only the home screen is up.
    Settings.setNewNotification(0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The home fragment is what the main activity places in its container at start.
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container)
        instanceof HomeScreenFragment);

    int[] buttons = {R.id.timeline_button, R.id.about_button, R.id.faq_button,
        R.id.watchlist_button, R.id.map_button, R.id.live_button};
    Class<?>[] screens = {EventListActivity.class, AboutActivity.class, FAQActivity.class,
        WatchlistActivity.class, MapActivity.class, LiveActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      // getNextStartedActivity removes the intent it returns, so each click is matched against its
      // own intent and never a leftover one.
      main.findViewById(buttons[i]).performClick();
      assertEquals(screens[i].getName(),
          shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    int[] social = {R.id.homescreen_facebook_button, R.id.homescreen_twitter_button,
        R.id.homescreen_instagram_button};
    int[] urls = {R.string.facebook_url, R.string.twitter_url, R.string.instagram_url};
    for (int i = 0; i < social.length; i++) {
      main.findViewById(social[i]).performClick();
      Intent opened = shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      // Compared with the resource value rather than a literal, so the test follows whatever
      // address the resource holds.
      assertEquals(main.getString(urls[i]), opened.getDataString());
    }
  }
}
