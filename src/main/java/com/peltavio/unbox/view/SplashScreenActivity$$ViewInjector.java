/*
 * Binds the splash progress bar from the source into the target's mProgressBar field, and reset
 * sets that field back to null.
 */
package com.peltavio.unbox.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class SplashScreenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SplashScreenActivity target, Object source) {
    View view;
    // Fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.splash_progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(SplashScreenActivity target) {
    target.mProgressBar = null;
  }
}
