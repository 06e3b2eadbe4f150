/*
 * Hosts a FilterResultsFragment under BaseActivity's action bar and closes when Up is pressed.
 */
package com.peltavio.unbox.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.view.fragments.FilterResultsFragment;

public class FilterResultsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		// Adds the fragment only on a fresh start; after recreation the fragment manager restores
		// it, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			// Uses the platform fragment manager, not the support one.
			getFragmentManager().beginTransaction()
					.add(R.id.container, new FilterResultsFragment()).commit();
		}

        // Repeats the entrance animation BaseActivity already set.
        overridePendingTransition(R.anim.slide_left, R.anim.pull_from_right);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_filter_results, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			case android.R.id.home:
			
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
