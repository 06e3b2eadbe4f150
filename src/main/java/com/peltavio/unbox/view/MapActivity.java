/*
 * Shows maps as tabbed pages from MapCarousalAdapter and uses vertical animations in place of
 * BaseActivity's horizontal ones.
 */
package com.peltavio.unbox.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.adapters.MapCarousalAdapter;
import com.viewpagerindicator.TabPageIndicator;

public class MapActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		MapCarousalAdapter mapCarousalAdapter = new MapCarousalAdapter(
				getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.map_pager);
		pager.setAdapter(mapCarousalAdapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.map_indicator);
		indicator.setViewPager(pager);

		// Runs after BaseActivity's own call in onCreate, so this vertical entrance replaces the
		// horizontal one.
		overridePendingTransition(R.anim.pull_from_bottom, R.anim.slide_up);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_map, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			// Up closes the screen through the overridden finish, so it leaves with the vertical
			// exit.
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		// super.finish() runs BaseActivity.finish, which sets the horizontal exit; this later call
		// overrides it with the vertical one.
		overridePendingTransition(R.anim.pull_from_top, R.anim.slide_down);
	}
}
