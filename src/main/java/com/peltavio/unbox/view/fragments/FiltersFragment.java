/*
 * Lets the user pick format, speaker, venue and theme filters, then opens the results screen.
 * onCreateView binds the views and empties all four filter sets in Settings. onActivityCreated
 * then labels the three dialog buttons and fills the format list from ParseDataProvider. Speaker,
 * venue and theme are chosen in a FilterDialog fed with FilterObject rows; its result comes back
 * through filterApplied, which writes Settings and relabels the buttons. Formats are toggled in
 * the list and reach Settings only in applyFilters, right before FilterResultsActivity starts.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.adapters.FilterAdapter;
import com.peltavio.unbox.utils.adapters.FilterObject;
import com.peltavio.unbox.view.FilterResultsActivity;
import com.peltavio.unbox.view.IFilterAppliedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FiltersFragment extends Fragment implements IFilterAppliedListener {

    @InjectView(R.id.formats_listview)
    ListView mFilterListView;

    /**
     * Stays null unless _setupFormatList found at least one format while the fragment had an
     * activity; applyFilters checks for this.
     */
    protected FilterAdapter mFormatFilterAdapter;

    @InjectView(R.id.speaker_filter_button)
    Button mSpeakerFilterButton;
    @InjectView(R.id.venue_filter_button)
    Button mVenueFilterButton;
    @InjectView(R.id.theme_filter_button)
    Button mThemeFilterButton;

    /**
     * Reassigned by the format list setup and again by each dialog setup, so it holds whichever
     * rows were built last; the format adapter was given the first list.
     */
    private ArrayList<FilterObject> mFilterObjects;

    public FiltersFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filters, container, false);

        // Must run before anything touches the list or button fields, which are null until
        // injection.
        ButterKnife.inject(this, rootView);

        // Reset all the filters to empty sets
        Settings.setFormatFilter(new HashSet<String>());
        Settings.setThemeFilter(new HashSet<String>());
        Settings.setLocationFilter(new HashSet<String>());
        Settings.setSpeakerFilter(new HashSet<String>());

        // Because the sets were just emptied, the first _refreshUI shows plain labels and no
        // format row starts checked.
        return  rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        _refreshUI();
        _setupFormatList();
    }

    /**
     * Treats the speaker, venue and theme sets alike. A non-empty set selects its button and
     * appends the count, so two chosen speakers give the speaker label followed by "(2)". A null
     * or empty set restores the plain label.
     */
    protected void _refreshUI() {
        Set<String> set = Settings.getSpeakerFilter();
        if (set != null && set.size() > 0) {
            mSpeakerFilterButton.setSelected(true);
            String buttonText = getString(R.string.speaker) + "(" + set.size() + ")";
            mSpeakerFilterButton.setText(buttonText);
        } else {
            mSpeakerFilterButton.setSelected(false);
            mSpeakerFilterButton.setText(getString(R.string.speaker));
        }

        set = Settings.getLocationFilter();
        if (set != null && set.size() > 0) {
            mVenueFilterButton.setSelected(true);
            String buttonText = getString(R.string.venue) + "(" + set.size() + ")";
            mVenueFilterButton.setText(buttonText);
        } else {
            mVenueFilterButton.setSelected(false);
            mVenueFilterButton.setText(getString(R.string.venue));
        }

        set = Settings.getThemeFilter();
        if (set != null && set.size() > 0) {
            mThemeFilterButton.setSelected(true);
            String buttonText = getString(R.string.theme) + "(" + set.size() + ")";
            mThemeFilterButton.setText(buttonText);
        } else {
            mThemeFilterButton.setSelected(false);
            mThemeFilterButton.setText(getString(R.string.theme));
        }
    }

    /**
     * Builds one row per format, sorted in String natural order, checking rows whose title is
     * already in the format filter. For example, formats {"Talk", "Film"} give rows Film then
     * Talk. With no formats, or no activity, no adapter is set and mFormatFilterAdapter stays
     * null.
     */
    protected void _setupFormatList() {

        Set<String> formatSet = ParseDataProvider.getInstance().getFormats();
        if (formatSet != null && formatSet.size() > 0) {
            List<String> formatList = new ArrayList<String>(formatSet);
            Collections.sort(formatList);
            Set<String> formatFilterSet = Settings.getFormatFilter();

            mFilterObjects = new ArrayList<FilterObject>();
            for (String format: formatList) {
                FilterObject fObj = new FilterObject();
                fObj.setTitle(format);
                if (formatFilterSet.contains(format)) {
                    fObj.setSelected(true);
                }
                mFilterObjects.add(fObj);
            }

            Context context = getActivity();
            if (context != null) {
                mFormatFilterAdapter = new FilterAdapter(context, mFilterObjects, false);
                mFilterListView.setAdapter(mFormatFilterAdapter);

                mFilterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                        // A tap anywhere on the row flips its checkbox and copies the new state
                        // into the FilterObject at that position, so the selection lives in the
                        // adapter's items.
                        CheckBox cb = (CheckBox) view.findViewById(R.id.filter_checkbox);
                        cb.setChecked(!cb.isChecked());

                        ((FilterObject)adapterView.getAdapter().getItem(position)).setSelected(cb.isChecked());
                    }
                });
            }
        }
    }

    /**
     * Writes the checked formats' titles to Settings only when the adapter exists; otherwise the
     * format filter keeps its earlier value. The results activity is started in either case.
     */
    @OnClick(R.id.apply_filter_button)
    public void applyFilters() {
        Log.d(LogUtil.Tag, "Apply Filters Clicked..");
        // The adapter only exists when formats were available
        List<FilterObject> formatList = mFormatFilterAdapter != null ? mFormatFilterAdapter.getCheckedItems() : null;

        if (formatList != null) {
            // A fresh set means formats unchecked since the last apply are dropped, not kept.
            HashSet<String> formatSet = new HashSet<String>();
            for (FilterObject fmt: formatList) {
                formatSet.add(fmt.getTitle());
            }

            Settings.setFormatFilter(formatSet);
        }

        Intent intent = new Intent(getActivity(), FilterResultsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.speaker_filter_button)
    public void speakerFilterButtonClicked() {
        Set<Speaker> speakerSet = ParseDataProvider.getInstance().getSpeakers();
        // No dialog opens when there are no speakers. The venue and theme handlers open none
        // before the events have arrived.
        if (speakerSet != null && speakerSet.size() > 0) {
            _setupSpeakerDialog(speakerSet);
        }
    }

    @OnClick(R.id.venue_filter_button)
    public void locationFilterButtonClicked() {
        // Only a null set stops the dialog here; an empty set still opens one with no rows.
        Set<Locations> locationsSet = ParseDataProvider.getInstance().getLocations();
        if (locationsSet != null) {
            _setupLocationsDialog(locationsSet);
        }
    }

    @OnClick(R.id.theme_filter_button)
    public void themeFilterButtonClicked() {

        // As with venues, an empty but non-null set still opens the dialog.
        Set<String> themeSet = ParseDataProvider.getInstance().getThemes();
        if (themeSet != null) {
            _setupThemesDialog(themeSet);
        }
    }

    /**
     * Turns each speaker into a row titled with the name and keyed by object id, preselecting ids
     * already in the speaker filter. It sorts the rows with FilterObject.sortFilterObjects and
     * shows a FilterDialog with this fragment set as its listener.
     */
    protected void _setupSpeakerDialog( Set<Speaker> list) {
        mFilterObjects = new ArrayList<FilterObject>();
        // Matching is on object id, not name, so two speakers with the same name stay distinct.
        Set<String> speakerIdSet = Settings.getSpeakerFilter();
        for (Speaker speaker : list) {
            FilterObject fObj = new FilterObject();
            fObj.setTitle(speaker.getName());
            fObj.setObjectId(speaker.getObjectId());
            fObj.setImageURL(speaker.getImageURL());

            if (speakerIdSet.contains(speaker.getObjectId())) {
                fObj.setSelected(true);
            }

            mFilterObjects.add(fObj);
        }

        FilterObject.sortFilterObjects(mFilterObjects);

        FilterDialog dialogFragment = new FilterDialog();
        dialogFragment.setFilterAppliedListener(this);
        Bundle bundle = new Bundle();
        // FilterDialog has to read these same three keys. The filter kind travels as an ordinal,
        // so it depends on the order of ActiveFilter's constants.
        bundle.putParcelableArrayList("FilterObjects", mFilterObjects);
        bundle.putString("Title",getResources().getString(R.string.choose_speaker));
        bundle.putInt("ActiveFilter", ActiveFilter.SPEAKER.ordinal());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager().beginTransaction(), "");
    }

    /**
     * Follows the speaker dialog's flow for venues: rows keyed by object id, titled with the venue
     * title, and given no image.
     */
    protected void _setupLocationsDialog( Set<Locations> list) {
        mFilterObjects = new ArrayList<FilterObject>();
        Set<String> locationIdSet = Settings.getLocationFilter();
        for (Locations locations : list) {
            FilterObject fObj = new FilterObject();
            fObj.setTitle(locations.getTitle());
            fObj.setObjectId(locations.getObjectId());

            if (locationIdSet.contains(locations.getObjectId())) {
                fObj.setSelected(true);
            }

            mFilterObjects.add(fObj);
        }

        FilterObject.sortFilterObjects(mFilterObjects);

        FilterDialog dialogFragment = new FilterDialog();
        dialogFragment.setFilterAppliedListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilterObjects", mFilterObjects);
        bundle.putString("Title",getResources().getString(R.string.choose_venue));
        bundle.putInt("ActiveFilter", ActiveFilter.LOCATION.ordinal());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager().beginTransaction(), "");
    }

    /**
     * Themes are plain strings, so each row's title is both what is shown and what is matched and
     * later stored.
     */
    protected void _setupThemesDialog( Set<String> list) {
        mFilterObjects = new ArrayList<FilterObject>();
        Set<String> themeSet = Settings.getThemeFilter();
        for (String theme: list) {

            FilterObject fObj = new FilterObject();
            fObj.setTitle(theme);

            if (themeSet.contains(fObj.getTitle())) {
                fObj.setSelected(true);
            }

            mFilterObjects.add(fObj);
        }

        FilterObject.sortFilterObjects(mFilterObjects);

        FilterDialog dialogFragment = new FilterDialog();
        dialogFragment.setFilterAppliedListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilterObjects", mFilterObjects);
        bundle.putString("Title",getResources().getString(R.string.choose_theme));
        bundle.putInt("ActiveFilter", ActiveFilter.THEME.ordinal());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager().beginTransaction(), "");
    }

    /**
     * Stores the checked rows as a fresh set for the dialog's filter kind: object ids for speakers
     * and venues, titles for themes. A null list changes nothing; any other list, even an empty
     * one, replaces the stored set and relabels the buttons. For example, checking two venues with
     * distinct ids makes the venue button read its label plus "(2)".
     */
    @Override
    public void filterApplied(List<FilterObject> checkedList, ActiveFilter activeFilter) {
        if (checkedList != null) {
            HashSet<String> set = new HashSet<String>();
            switch (activeFilter) {
                case SPEAKER: {
                    for (FilterObject fo : checkedList) {
                        set.add(fo.getObjectId());
                    }
                    Settings.setSpeakerFilter(set);
                    break;
                }

                case LOCATION: {
                    for (FilterObject fo : checkedList) {
                        set.add(fo.getObjectId());
                    }
                    Settings.setLocationFilter(set);
                    break;
                }

                case THEME: {
                    for (FilterObject fo : checkedList) {
                        set.add(fo.getTitle());
                    }
                    Settings.setThemeFilter(set);
                    break;
                }
            }

            _refreshUI();
        }
    }
}
