/*
 * Gives subclasses a shared setup: a bold action bar title with an Up arrow, a slide-in animation
 * on entry and a matching slide-out when the screen finishes.
 */
package com.peltavio.unbox.view;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;

public class BaseActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_action_bar_center);
		SpannableString s = new SpannableString(getTitle());
		s.setSpan(new TypefaceSpan(UtilityFunctions.FontBold), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		overridePendingTransition(R.anim.slide_left, R.anim.pull_from_right);
	}

	@Override
	public void finish() {
		super.finish();
		// Must come directly after super.finish() so it replaces the exit animation for this
		// closing.
		overridePendingTransition(R.anim.pull_from_left, R.anim.slide_right);
	}
}
