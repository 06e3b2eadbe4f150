/*
 * Presents the watchlist as tabbed pages from WatchlistCarousalAdapter, reusing the event list
 * layout with its pager, indicator and buttons. Expand and collapse clicks act on the fragment of
 * the page currently showing. Unlike the event list, it opens on the pager's default first page.
 */
package com.peltavio.unbox.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.adapters.WatchlistCarousalAdapter;
import com.peltavio.unbox.view.fragments.WatchListFragment;
import com.viewpagerindicator.TabPageIndicator;

public class WatchlistActivity extends BaseActivity {


	WatchlistCarousalAdapter mAdapter;

	ViewPager mPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_list);
		
		// Must follow setContentView so the button ids can be found in the new layout.
		ButterKnife.inject(this);
		
		mAdapter = new WatchlistCarousalAdapter(getSupportFragmentManager());
        
        mPager = (ViewPager)findViewById(R.id.event_list_pager);
        mPager.setAdapter(mAdapter);
        
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.day_indicator);
        indicator.setViewPager(mPager);
	}
	
	@OnClick(R.id.expand_all_button)
	public void expandAll(){
		int currentItem = mPager.getCurrentItem();
		// Looks up the fragment by the pager's current index; the cast throws ClassCastException
		// if the adapter returns another fragment type.
		WatchListFragment frag = (WatchListFragment) mAdapter.getItem(currentItem);
		frag.expandAll();
	}
	
	@OnClick(R.id.collapse_all_button)
	public void collapseAll(){
		int currentItem = mPager.getCurrentItem();
		WatchListFragment frag = (WatchListFragment) mAdapter.getItem(currentItem);
		frag.collapseAll();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_watchlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
			// Up closes the screen with BaseActivity's exit animation, and any other item goes to
			// the superclass.
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	
}
