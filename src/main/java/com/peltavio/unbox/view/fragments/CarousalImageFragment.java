/*
 * Shows a single image that fills the fragment, chosen in onCreate from its arguments: either a
 * drawable resource id or a URL that Picasso loads with a placeholder. The public keys name the
 * argument entries that callers set.
 */
package com.peltavio.unbox.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltavio.unbox.R;
import com.squareup.picasso.Picasso;

public final class CarousalImageFragment extends Fragment {
    public static final String RESOURCE_URL_KEY = "ResourceURL";
    public static final String RESOURCE_KEY = "ResourceID";
    public static final String IS_RESOURCE_URL_KEY = "IsResourceURL";

    private int mPosition;
    private int mResId;
    private boolean mIsResourceURL;
    private String mResURL;

    private static final String KEY_CONTENT = "CarousalImageFragment:Content";

    public static CarousalImageFragment newInstance(int position) {
        CarousalImageFragment fragment = new CarousalImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, as newInstance does. getBoolean yields false when
        // the flag is absent, so the resource-id branch is taken, and getInt returns 0 for a
        // missing id.
        Bundle bundle = getArguments();
        mPosition = bundle.getInt("position");
        mIsResourceURL = bundle.getBoolean(IS_RESOURCE_URL_KEY, false);
        if (mIsResourceURL) {
            mResURL = bundle.getString(RESOURCE_URL_KEY);
        } else {
            mResId = bundle.getInt(RESOURCE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, so no layout is inflated.
        ImageView imageView = new ImageView(getActivity());
        if (!mIsResourceURL) {
            imageView.setImageResource(mResId);
        } else {
            // home_screen_image is shown until the URL finishes loading.
            Picasso.with(getActivity())
                    .load(mResURL)
                    .placeholder(R.drawable.home_screen_image)
                    .into(imageView);
        }
        // CENTER_CROP fills the view while keeping the aspect ratio, cropping whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
