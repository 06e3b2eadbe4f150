/*
 * Checks the live screen in both of its states. With the loaded events nothing is running, so the
 * placeholder shows and its button opens the schedule. An event saved to the backend around the
 * current time must then be the only row. That test writes to the shared backend. Its finally
 * block deletes the event and reloads, waiting until no live event remains, so later tests see the
 * data as before.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.parse.ParseObject;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.view.EventListActivity;
import com.peltavio.unbox.view.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The events running now, or a placeholder leading to the schedule. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

  private static final long MINUTE = 60000L;

  @Test
  public void nothingRunningShowsPlaceholderThatOpensSchedule() {
    TestSupport.loadEvents();
    LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
    assertEquals(View.VISIBLE, live.findViewById(R.id.placeholder_layout).getVisibility());
    live.findViewById(R.id.placeholder_goto_schedule_btn).performClick();
    assertEquals(EventListActivity.class.getName(),
        shadowOf(live).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void eventRunningNowIsListed() throws Exception {
    // Both times are built from this converted now: start 10 minutes before and end 50 after. The
    // event spans now with room for the test's own run time.
    Date now = UtilityFunctions.GMTtoLocal(new Date());
    Event event = ParseObject.create(Event.class);
    event.put("title", "Live Test Session");
    event.put("startTime", new Date(now.getTime() - 10 * MINUTE));
    event.put("endTime", new Date(now.getTime() + 50 * MINUTE));
    // Saved for real, so it appears only after the events are loaded again.
    event.save();
    try {
      // The first delivery may be the cached list: wait for the backend's.
      TestSupport.loadEvents();
      // Waits for exactly one live event, so the activity is not built from an earlier delivery
      // that lacks the new event.
      TestSupport.idleUntil(() -> ParseDataProvider.getInstance().getLiveEvents().size() == 1);
      LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
      ListView list = live.findViewById(R.id.live_listview);
      // Only the new event runs now, so a count of 1 also shows that no loaded event is live.
      assertEquals(1, list.getAdapter().getCount());
      assertEquals("Live Test Session", ((Event) list.getAdapter().getItem(0)).getTitle());
      assertEquals(View.GONE, live.findViewById(R.id.placeholder_layout).getVisibility());
    } finally {
      event.delete();
      TestSupport.loadEvents();
      // Without this wait a later test could still see the deleted event among the live ones.
      TestSupport.idleUntil(() -> ParseDataProvider.getInstance().getLiveEvents().isEmpty());
    }
  }
}
