// Stand-in written for this project, covering only the members EventDetailsFragment calls. It is
// not the FadingActionBar library's code; the library is not available in the version the app was
// written against.
package com.manuelpeinado.fadingactionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows a header above the content and fades the platform action bar's background in as the
 * content scrolls up over the header.
 */
public class FadingActionBarHelper {

    private int mActionBarBackgroundResId;
    private int mHeaderLayoutResId;
    private int mContentLayoutResId;

    private Drawable mActionBarBackgroundDrawable;
    private ActionBar mActionBar;
    private View mHeaderView;

    public FadingActionBarHelper actionBarBackground(int drawableId) {
        mActionBarBackgroundResId = drawableId;
        return this;
    }

    public FadingActionBarHelper headerLayout(int layoutId) {
        mHeaderLayoutResId = layoutId;
        return this;
    }

    public FadingActionBarHelper contentLayout(int layoutId) {
        mContentLayoutResId = layoutId;
        return this;
    }

    /**
     * Puts the background on the activity's action bar, fully transparent at first.
     */
    public void initActionBar(Activity activity) {
        // Mutated so the alpha changes do not affect other users of the same drawable.
        mActionBarBackgroundDrawable = activity.getResources()
                .getDrawable(mActionBarBackgroundResId).mutate();
        mActionBarBackgroundDrawable.setAlpha(0);
        mActionBar = activity.getActionBar();
        mActionBar.setBackgroundDrawable(mActionBarBackgroundDrawable);
    }

    /**
     * Builds a scroll view holding the header above the content. initActionBar must run first.
     */
    public View createView(LayoutInflater inflater) {
        ScrollView scrollView = new ScrollView(inflater.getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Opaque once the header has scrolled up to the bottom of the action bar.
                int range = Math.max(1, mHeaderView.getHeight() - mActionBar.getHeight());
                float ratio = Math.min(1f, (float) t / range);
                mActionBarBackgroundDrawable.setAlpha((int) (255 * ratio));
            }
        };
        scrollView.setFillViewport(true);

        LinearLayout container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mHeaderView = inflater.inflate(mHeaderLayoutResId, container, false);
        container.addView(mHeaderView);
        View content = inflater.inflate(mContentLayoutResId, container, false);
        container.addView(content);

        return scrollView;
    }
}
