/*
 * Checks when the main activity shows the notifications dialog. It appears at start when the
 * new-notification flag is 1, which clears the flag to 0, and again from the notifications menu
 * action. Shown at start, it lists the pushes newest first, each with a time. The dialog is looked
 * up by the "notifications" tag in the framework fragment manager, not the support one that holds
 * the home fragment.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.model.Push;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.MainActivity;
import com.peltavio.unbox.view.fragments.NotificationsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notifications dialog on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsDialogTest {

  private static DialogFragment dialog(MainActivity main) {
    return (DialogFragment) main.getFragmentManager().findFragmentByTag("notifications");
  }

  @Test
  public void newNotificationShowsPushesNewestFirstAndClearsFlag() {
    // Set before the activity is built, since the check happens during setup.
    Settings.setNewNotification(1);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    DialogFragment shown = dialog(main);
    assertTrue(shown instanceof NotificationsDialog);
    // Reading 0 right after setup shows that showing the dialog resets the flag.
    assertEquals(0, Settings.getNewNotification());

    ListView list = (ListView) shown.getDialog().findViewById(R.id.notifications_listview);
    // The push list fills later, so the test waits until the adapter exists and holds three
    // pushes.
    TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    ListAdapter adapter = list.getAdapter();
    // Newest first is checked through message prefixes: the room change, then the mixer, then the
    // welcome.
    assertTrue(((Push) adapter.getItem(0)).getMessage().startsWith("Room change"));
    assertTrue(((Push) adapter.getItem(1)).getMessage().startsWith("The Welcome Mixer"));
    assertTrue(((Push) adapter.getItem(2)).getMessage().startsWith("Welcome to UnBox"));
    for (int i = 0; i < 3; i++) {
      // Each call inflates a fresh row, since there is no convert view, and its time text must not
      // be empty.
      TextView time = (TextView) adapter.getView(i, null, list).findViewById(R.id.notification_time);
      assertTrue(time.getText().length() > 0);
    }
  }

  @Test
  public void notificationsActionShowsDialog() {
    Settings.setNewNotification(0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertNull(dialog(main));
    shadowOf(main).clickMenuItem(R.id.notifications_action);
    // Showing a fragment is committed asynchronously. Without this, findFragmentByTag would still
    // find nothing.
    main.getFragmentManager().executePendingTransactions();
    assertTrue(dialog(main) instanceof NotificationsDialog);
  }
}
