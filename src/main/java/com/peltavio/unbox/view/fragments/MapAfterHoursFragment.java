/*
 * Shows, in a list, the locations that the shared data provider returns for the format key.
 * onCreateView inflates the layout and binds the list field, and only after that does
 * onActivityCreated read the data and set the adapter, so the bound list exists when it is used.
 */
package com.peltavio.unbox.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.utils.adapters.AfterHourLocationAdapter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the locations of the "After Hours" format.
 */
public class MapAfterHoursFragment extends Fragment {

    public static String FORMAT_KEY = "After Hours";
    @InjectView(R.id.after_hours_location_view) ListView mLocationListView;

    public MapAfterHoursFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_afterhoursmap, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        Set<Locations> locations = ParseDataProvider.getInstance().getFormatLocations(FORMAT_KEY);
        // A null or empty set leaves the list with no adapter, so it shows nothing. Otherwise the
        // set is copied into an ArrayList in the set's iteration order and handed to the adapter.
        if(locations != null && locations.size() > 0) {
            AfterHourLocationAdapter adapter = new AfterHourLocationAdapter(getActivity(), new ArrayList<Locations>(locations));
            mLocationListView.setAdapter(adapter);
        }
    }

}
