/*
 * Opens the about screen under Robolectric and checks that each listed text view is visible and
 * non-empty. It then clicks the website view and checks that a VIEW intent was started whose data
 * is the website string resource.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltavio.unbox.view.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about texts, and the website link. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

  @Test
  public void showsAboutTextsAndOpensWebsite() {
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    int[] texts = {R.id.about_textview, R.id.about_detail_textview, R.id.about_quicksand_textview,
        R.id.partners_textview, R.id.host_textview, R.id.host_detail_textview};
    for (int id : texts) {
      TextView text = (TextView) about.findViewById(id);
      // isShown is false if any ancestor is hidden, so this checks that each text is actually on
      // screen, not just present in the tree.
      assertTrue(text.isShown() && text.getText().length() > 0);
    }

    about.findViewById(R.id.about_peltavio).performClick();
    // Robolectric records started activities instead of launching them; this reads the one the
    // click produced.
    Intent opened = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(about.getString(R.string.peltavio_website), opened.getDataString());
  }
}
