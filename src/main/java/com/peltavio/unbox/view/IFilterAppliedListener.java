package com.peltavio.unbox.view;

import com.peltavio.unbox.utils.adapters.FilterObject;

import java.util.List;

/**
 * Callback that receives the active filters along with the filter type now selected.
 */
public interface IFilterAppliedListener {
    /**
     * This method is triggered when any filter is selected 
     * @param filterObjects List of filters which are activated.
     * @param activeFilterId the Filter type which is currently active
     */
    public void filterApplied(List<FilterObject> filterObjects, ActiveFilter activeFilterId);
    /**
     * The filter types a listener can be told about, plus NONE.
     */
    public enum ActiveFilter {
    	SPEAKER,
    	LOCATION,
    	THEME,
    	FORMAT,
    	NONE
    }
}
