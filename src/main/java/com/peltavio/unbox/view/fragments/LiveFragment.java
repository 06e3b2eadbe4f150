/*
 * Shows the events ParseDataProvider reports as live, or a placeholder with a button to the
 * schedule when there are none. onCreateView only inflates and binds the views. onActivityCreated,
 * once the activity exists, sets the list divider and chooses between the list and the
 * placeholder.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.LiveListAdapter;
import com.peltavio.unbox.view.EventListActivity;

import java.util.List;

public class LiveFragment extends Fragment {

    @InjectView(R.id.live_listview)
    ListView mLiveListView;

    @InjectView(R.id.placeholder_layout)
    LinearLayout mPlaceholderLayout;

    @InjectView(R.id.placeholder_textview)
    TextView mPlaceholderTextView;

    @InjectView(R.id.placeholder_goto_schedule_btn)
    Button mPlaceholderButton;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);

        ButterKnife.inject(this, rootView);
        return  rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A color resource serves as the divider drawable, so rows are split by a plain line of
        // that color.
        mLiveListView.setDivider( getResources().getDrawable( R.color.text_white ) );
        _prepareListData();
    }

    private void _prepareListData() {
        List<Event> list = ParseDataProvider.getInstance().getLiveEvents();
        // Null and empty lists both lead to the placeholder, and the list view then gets no
        // adapter.
        if ( list != null && list.size() > 0) {
            Log.d(LogUtil.Tag, "Found Live Events " + list.size());
            LiveListAdapter adapter = new LiveListAdapter(getActivity(), list);
            mLiveListView.setAdapter(adapter);
            // Hides the placeholder but never changes the list's own visibility, which stays as
            // the layout sets it.
            mPlaceholderLayout.setVisibility(View.GONE);
        } else {
            // The listener is attached only in this branch, so the placeholder button does nothing
            // unless no live events were found when the data was prepared.
            mPlaceholderLayout.setVisibility(View.VISIBLE);
            mPlaceholderTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
            mPlaceholderButton.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
            mPlaceholderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(),EventListActivity.class));
                }
            });
        }
    }
}
