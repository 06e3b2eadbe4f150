/*
 * Shows the event schedule as tabbed day pages and opens on the page whose date is today. onCreate
 * builds the adapter and pager, ties the tab indicator to the pager, then checks the first three
 * entries of UtilityFunctions.ScheduledDates against today and posts a delayed page selection.
 * Expand and collapse clicks arrive through ButterKnife and act on the fragment of the page
 * showing.
 */
package com.peltavio.unbox.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.EventListCarousalAdapter;
import com.peltavio.unbox.view.fragments.EventListFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public class EventListActivity extends BaseActivity {

	EventListCarousalAdapter mAdapter;

	ViewPager mPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces BaseActivity's layout, while the styled title and Up arrow on the action bar
		// remain.
		setContentView(R.layout.activity_event_list);
		
		// Runs after setContentView so the button ids can be found in the new layout.
		ButterKnife.inject(this);
		
		mAdapter = new EventListCarousalAdapter(getSupportFragmentManager());
        
        mPager = (ViewPager)findViewById(R.id.event_list_pager);
        mPager.setAdapter(mAdapter);
        
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.day_indicator);
        indicator.setViewPager(mPager);
        
        SimpleDateFormat sdf = new SimpleDateFormat("MM:dd:yyyy HH:mm");
		sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
        // Stops at the first date that is today, so if only the second date is today, page 1 is
        // chosen. If none is today, a date fails to parse, or the array holds fewer entries than
        // the check reaches, page 0 is chosen.
        try {
			Date date1 = sdf.parse(UtilityFunctions.ScheduledDates[0]);
			
			if (DateUtils.isToday(date1.getTime())) {
				_setViewPagerInitialItem(0);
		    } else {
		    	Date date2 = sdf.parse(UtilityFunctions.ScheduledDates[1]);
		        
		        if (DateUtils.isToday(date2.getTime())) {
		        	_setViewPagerInitialItem(1);
		        } else {
		        	Date date3 = sdf.parse(UtilityFunctions.ScheduledDates[2]);
		            
		            if (DateUtils.isToday(date3.getTime())) {
		            	_setViewPagerInitialItem(2);
		            } else {
		            	_setViewPagerInitialItem(0);
		            }
		        }
		    }
		} catch (Exception e) {
			e.printStackTrace();
			_setViewPagerInitialItem(0);
		}
	}
	/**
	 * Defers the selection by 500 ms on a handler for the thread running onCreate, so it runs
	 * after onCreate returns; passing false jumps to the page without a scroll animation.
	 */
	private void _setViewPagerInitialItem(final int item){
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mPager.setCurrentItem(item, false);
            }
        }, 500);
	}
	
	@OnClick(R.id.expand_all_button)
	public void expandAll(){
		int currentItem = mPager.getCurrentItem();
		EventListFragment frag = (EventListFragment) mAdapter.getItem(currentItem);
		frag.expandAll();
	}
	
	@OnClick(R.id.collapse_all_button)
	public void collapseAll(){
		int currentItem = mPager.getCurrentItem();
		EventListFragment frag = (EventListFragment) mAdapter.getItem(currentItem);
		frag.collapseAll();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_event_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean ret=true;
		
		switch (item.getItemId()) {
			case R.id.filter_action:
				Intent intent = new Intent(this, FiltersActivity.class);
				startActivity(intent);
				break;
	
			case android.R.id.home:
				finish();
				break;
			default:
				ret= super.onOptionsItemSelected(item);
				break;
		}
		return ret;
	}
}
