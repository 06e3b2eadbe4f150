/*
 * Lists the events ParseDataProvider holds as its filtered result, or shows a placeholder when
 * there are none. onCreateView binds the views through ButterKnife, and onActivityCreated fills
 * the list once. The screen therefore shows whatever the provider held at that moment and does not
 * refresh if the provider's filtered events change later.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class FilterResultsFragment extends Fragment {

    @InjectView(R.id.filter_results_listview)
    ListView mFilterResultsListView;
    @InjectView(R.id.placeholder_layout)
    LinearLayout mPlaceholderLayout;
    @InjectView(R.id.placeholder_textview)
    TextView mPlaceholderTextView;

    public FilterResultsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_results, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the white color resource as the divider between result rows.
        mFilterResultsListView.setDivider(getResources().getDrawable(R.color.text_white));
        _prepareListData();
    }

    private void _prepareListData() {
        List<Event> filteredEvents = ParseDataProvider.getInstance().getFilteredEvents();
        // A null or empty result shows the placeholder in the regular typeface and sets no
        // adapter. A non-empty result hides the placeholder so only the list is visible.
        if(filteredEvents != null && filteredEvents.size() > 0) {
            Log.d(LogUtil.Tag, "Found Live Events " + filteredEvents.size());
            LiveListAdapter adapter = new LiveListAdapter(getActivity(), filteredEvents);
            mFilterResultsListView.setAdapter(adapter);
            mPlaceholderLayout.setVisibility(View.GONE);
        } else {
            mPlaceholderLayout.setVisibility(View.VISIBLE);
            mPlaceholderTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        }
    }
}
