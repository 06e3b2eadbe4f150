/*
 * Adds the home screen support fragment on a fresh start and shows the notifications dialog. The
 * dialog opens either from the menu action or automatically when the stored flag marks an unseen
 * push. Showing the dialog always clears the flag, so one push triggers the automatic dialog only
 * once, not on every creation.
 */
package com.peltavio.unbox.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.fragments.HomeScreenFragment;
import com.peltavio.unbox.view.fragments.NotificationsDialog;

/**
 * Home screen host. Opens the notifications dialog from the menu, or by itself when PushReceiver
 * has flagged a new notification.
 */
public class MainActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the single-container layout with the other host screens.
		setContentView(R.layout.activity_live);
		// Only on a fresh start: after recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			// HomeScreenFragment is a support fragment, so the support fragment manager is used.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new HomeScreenFragment()).commit();
		}

		// PushReceiver sets the flag to 1 when a push arrives.
		if (Settings.getNewNotification() == 1) {
			// This check runs on every onCreate, including recreation, but the flag is cleared
			// once the dialog is shown, so the dialog does not open a second time for the same
			// push.
			_showNotificationsDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			case R.id.notifications_action:
				_showNotificationsDialog();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * NotificationsDialog is a platform DialogFragment, so it goes through the platform fragment
	 * manager. Showing it marks the notifications as seen.
	 */
	private void _showNotificationsDialog() {
		new NotificationsDialog().show(getFragmentManager(), "notifications");
		// show only commits a fragment transaction, so the flag is cleared before the dialog
		// actually appears.
		Settings.setNewNotification(0);
	}
}
