package com.peltavio.unbox.model;

import android.util.Log;

import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a wrapper class to fetch event details from the parse server. Encapsulates various
 * retrieve and filter operations. This is designed ot be singleton to avoid fetching the event data
 * multiple times.
 */
public class ParseDataProvider {

  // singleton instance for the ParseDataProvider
  private static ParseDataProvider _instance = null;

  // Global variable to hold the entire list of events
  private List<Event> mEventList;

  // Flag to determine if data available
  private boolean mIsDataAvailable = false;

  /**
   * Only one listener is held; setting another replaces it.
   */
  private IEventDataArrivedListener mDataArrivedListener;

  // Private constructor, should use the singleton instance
  private ParseDataProvider(){

  }

  /*
   * Use this call to obtain the singleton instance of ParseDataProvider
   */
  public static ParseDataProvider getInstance() {

    // Lazy creation without locking. The instance and its loaded events live for the whole
    // process.
    if (_instance == null) {
      // create instance if not yet created
      _instance = new ParseDataProvider();
    }
    return _instance;

  }

  // Fetches all events that are saved in the Data Store (or server)
  public void fetchEventData() {
    ParseQuery<Event> eventQuery = ParseQuery.getQuery("Event");// Fetches all events from UnBox Database
    // Including the pointers gives getLocation and getSpeakers fetched objects, which the filters
    // and distinct sets below rely on.
    eventQuery.include("Location"); // column headers in Events table
    eventQuery.include("speakers");
    eventQuery.orderByAscending("startTime");
    // With CACHE_THEN_NETWORK the callback can run twice: first with cached results, then with
    // network results. The pass counter relies on that order.
    eventQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
    eventQuery.findInBackground(new FindCallback<Event>() {
      // first call delivers cached data, second call delivers network data
      private int pass = 1;
      @Override
      public void done(List<Event> list, ParseException e) {
        // Only the first successful delivery sets the flag and notifies the listener. The second
        // replaces mEventList silently, so a screen sees network data only when it reads again.
        if(e == null && pass == 1) {
          mIsDataAvailable = true;
          mEventList = list;
          if(mDataArrivedListener != null) {
            mDataArrivedListener.eventDataArrived();
          }
          pass++;
          Log.d(LogUtil.Tag, "Data provider getting event data pass 1");
        } else if (e == null && pass == 2) {
          mEventList = list;
          Log.d(LogUtil.Tag, "Data provider getting event data pass 2");
          // Reset after the network pass, so the next delivery counts as a first one.
          pass = 1;
        } else { // This is an error situation while retrieving data from Parse
          Log.e(LogUtil.Tag, "Error while retrieving schedule: " + e.getMessage());
        }
      }
    });
  }

  public void setDataArrivedListener(IEventDataArrivedListener listener) {
    mDataArrivedListener = listener;
  }

  // Prepares the Schedule - a list of slot objects - 40 slots for every 0.5 hrs
  // Returns the list of slot objects with the events starting in each slot allocated to it
  public List<Slot> getEventSlots(Date day) {
    // Returns null when no events are loaded yet, so callers must handle null.
    List<Slot> slotList = null;
    if(mEventList != null && mEventList.size() > 0) {
      Log.d(LogUtil.Tag, "Going to prepare schedule for " + day.toString());
      // 40 slots of 0.5 hours span 20 hours.
      slotList = UtilityFunctions.GetTimeSlotArray(day,0.5,40);
      // For this slotlist, filter and add events to it
      for (Slot slot : slotList) {

        for (Event evt: mEventList) {
          Date startDate = evt.getStartTime();
          // An event whose start is null or outside every slot appears in no slot. Cost is slots
          // times events.
          if(slot.isTimeInSlot(startDate)) {
            slot.addEvent(evt);
          }
        }

      }
    } else {
      Log.e(LogUtil.Tag, "No Events for this day so far.. " + day.toString());
      // Starts a fetch but still returns null now. Results arrive later through the listener.
      fetchEventData();
    }

    return slotList;
  }

  // Prepares the Watch List - a list of slot objects - 40 slots for every 0.5 hrs
  // Returns the list of slot objects with the watched events starting in each slot allocated to it
  public List<Slot> getWatchedEventSlots(Date day) {
    List<Slot> slotList = null;
    // Logged only. With an empty watch list the full grid of empty slots is still returned.
    Set<String> watchedList = Settings.getWatchList();
    if(watchedList == null || watchedList.size() == 0) {
      Log.e(LogUtil.Tag, "No events in watchlist for day " + day.toString());
    }

    if(mEventList != null && mEventList.size() > 0) {
      Log.d(LogUtil.Tag, "Going to prepare watchlist for " + day.toString());
      // 40 slots of 0.5 hours span 20 hours, the same as in getEventSlots.
      slotList = UtilityFunctions.GetTimeSlotArray(day,0.5,40);
      // For this slotlist, filter and add events to it
      for (Slot slot : slotList) {

        for (Event evt: mEventList) {
          // The watch list holds event object ids, as stored by Settings.addEventToWatchList.
          if(watchedList.contains(evt.getObjectId())) {
            Date startDate = evt.getStartTime();
            if(slot.isTimeInSlot(startDate)) {
              slot.addEvent(evt);
            }
          }

        }
      }
    } else {
      Log.e(LogUtil.Tag, "No Watched Events for this day so far.. " + day.toString());
    }

    return slotList;
  }

  // Returns only the live events of the day
  public List<Event> getLiveEvents() {
    // An event is live when this time equals its start or falls strictly before its end, as
    // Slot.isTimeInSlot decides. Events missing a start or end time are skipped.
    Date curTime = UtilityFunctions.GMTtoLocal(new Date());
    List<Event> liveEventList = new ArrayList<>();
    if(mEventList != null) {
      for (Event evt: mEventList) {
        Slot slot = new Slot(evt.getStartTime(), evt.getEndTime());
        if(slot.isTimeInSlot(curTime)) {
          liveEventList.add(evt);
        }
      }
    }

    return liveEventList;
  }

  /**
   * Formats are the distinct non-empty remark values. Returns null, not an empty set, when no
   * events are loaded.
   */
  public Set<String> getFormats() {
    Set<String> formatList = null;

    if(mEventList != null && mEventList.size() > 0) {
      formatList = new HashSet<>();
      for (Event evt: mEventList) {
        String format = evt.getRemark();
        if(format != null && format.length() > 0) {
          formatList.add(format);
        }
      }
    }

    return formatList;
  }

  /**
   * Distinct speakers across all events. Speaker equality by object id removes repeats. Null when
   * no events are loaded.
   */
  public Set<Speaker> getSpeakers() {
    Set<Speaker> speakerList = null;
    if(mEventList != null && mEventList.size() > 0) {
      speakerList = new HashSet<>();
      for (Event evt: mEventList) {
        Log.v(LogUtil.Tag, "Event Id: " + evt.getObjectId());
        List<Speaker> eventSpeakers = evt.getSpeakers();
        if(eventSpeakers != null && eventSpeakers.size() > 0) {
          for (Speaker speaker:eventSpeakers) {
            speakerList.add(speaker);
          }
        }
      }
    }

    return speakerList;
  }

  /**
   * Distinct locations by object id. Events without a location are skipped. Null when nothing is
   * loaded.
   */
  public Set<Locations> getLocations() {
    Set<Locations> locationList = null;
    if(mEventList != null && mEventList.size() > 0) {
      locationList = new HashSet<>();
      for (Event evt: mEventList) {
        Locations loc = evt.getLocation();
        if(loc != null) {
          locationList.add(loc);
        }
      }

    }
    return locationList;
  }

  /**
   * Distinct non-empty themes. Null when no events are loaded.
   */
  public Set<String> getThemes() {
    Set<String> themeList = null;
    if(mEventList != null && mEventList.size() > 0) {
      themeList = new HashSet<>();
      for (Event evt: mEventList) {
        String theme = evt.getTheme();
        if(theme != null && theme.length() > 0) {
          themeList.add(theme);
        }
      }
    }
    return themeList;
  }

  // This function uses User Preferences to determine what filters are selected and returns the filtered list of
  // events
  public List<Event> getFilteredEvents() {

    // Filters combine with OR: an event is kept if it matches any non-empty filter, and continue
    // or break adds it at most once. With every filter empty the result is empty, not all events.
    List<Event> filteredEventList = new ArrayList<Event>();
    // Settings.getInstance must have run first, since these getters use its stored context.
    Set<String> formatFilter = Settings.getFormatFilter();
    Set<String> themeFilter = Settings.getThemeFilter();
    Set<String> speakerFilter = Settings.getSpeakerFilter();
    Set<String> locationFilter = Settings.getLocationFilter();

    if(mEventList == null) {
      return filteredEventList;
    }

    for (Event evt: mEventList) {

      // Format and theme filters match the text exactly. Location and speaker filters match object
      // ids.
      if(formatFilter!= null && formatFilter.size() > 0) {
        String format = evt.getRemark();
        if(format != null && formatFilter.contains(format)) {
          filteredEventList.add(evt);
          continue;
        }
      }

      if(themeFilter != null && themeFilter.size() > 0) {
        String theme = evt.getTheme();
        if(theme != null && themeFilter.contains(theme)) {
          filteredEventList.add(evt);
          continue;
        }
      }

      if(locationFilter != null && locationFilter.size() > 0) {
        Locations locs = evt.getLocation();
        if(locs != null) {
          String locsId = locs.getObjectId();
          if(locationFilter.contains(locsId)) {
            filteredEventList.add(evt);
            continue;
          }
        }
      }

      if(speakerFilter != null && speakerFilter.size() > 0) {
        List<Speaker> speakerList = evt.getSpeakers(); // get speakers list for that event
        if(speakerList != null && speakerList.size() > 0) {

          // loop through speakerList and see if the speaker filter has any of them
          for (Speaker speaker: speakerList) {

            if(speakerFilter.contains(speaker.getObjectId())) {

              // if yes, add this event to filtered events list
              filteredEventList.add(evt);
              break;
            }
          }
        }
      }
    }

    return filteredEventList;
  }

  /**
   * Fetches the event details for a given event object Id
   * @param eventObjectId - Object Id of the event whose details needs to be fetched
   * @return - Details of the event as Event Model object, or null if not found
   */
  public Event getEvent(String eventObjectId) {

    if(mEventList != null) {
      for (Event event:mEventList) {
        // Linear scan. Returns the first event whose id matches, or null after the loop.
        if(event.getObjectId().equals(eventObjectId)) {
          return event;
        }
      }
    }

    return null;
  }

  // Returns the set of locations for this particular format
  public Set<Locations> getFormatLocations(String format) {
    // Returns an empty set when no event matches, and null only when nothing is loaded. format
    // must be non-null.
    Set<Locations> locations = null;
    if(mEventList != null) {
      locations = new HashSet<>();
      for (Event event:mEventList) {
        // Case and surrounding spaces are ignored, so " Keynote " matches "KEYNOTE". getRemark
        // never returns null.
        if(event.getRemark().trim().toUpperCase().equals(format.trim().toUpperCase())) {
          Locations loc = event.getLocation();
          if (loc != null ) {
            locations.add(loc);
          }
        }
      }
    }
    return locations;
  }

}
