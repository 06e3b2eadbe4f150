/*
 * Stores user choices, namely format, theme, speaker and location filters, the watched event ids
 * and a new-notification flag, in one private SharedPreferences file. getInstance must run first,
 * because its constructor stores the context that every static getter and setter reads; on the
 * first run it also writes default values. Getters return an empty set when a key is absent, and
 * setters replace the whole stored set.
 */
package com.peltavio.unbox.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is to store the settings of unbox app, such as filter options and watchlists
 */
public class Settings {

  // Unbox Shared Preferences
  public static final String UnBoxSharedPreferences = "UnBoxSharedPreferences";
  /**
   * Marker key for first-run detection; absent until setupDefaultValues writes 1.
   */
  private static final String mFirstTimeIntegerString = "FirstTimeInteger";
  private static final String mFormatFilterString = "FilterFormats";
  private static final String mThemeFilterString = "FilterThemes";
  private static final String mSpeakerFilterString = "FilterSpeakerIds";
  private static final String mLocationFilterString = "FilterLocationIds";
  private static final String mWatchListString = "WatchList";
  private static final String mNewNotificationString = "NewNotification";

  private static Settings mInstance = null;
  /**
   * Shared by all static methods; set only by the constructor, so it stays null until getInstance
   * has run once.
   */
  private static Context mContext = null;

  private Settings(Context ctx) {
    mContext = ctx;
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    // -99 is the default returned when the key was never written, which marks a first launch; any
    // stored value, such as 1, skips the defaults.
    int isFirstTimeInt = sharedPreferences.getInt(mFirstTimeIntegerString, -99);
    if(isFirstTimeInt == -99) {
        setupDefaultValues();
    }
  }

  /**
   * Later calls ignore ctx and return the first instance, so the context captured on the first
   * call is kept for the whole process.
   */
  public static Settings getInstance(Context ctx) {
    if(mInstance == null) {
      mInstance = new Settings(ctx);
    }
    return mInstance;
  }

  /**
   * Writes the first-run marker and empty location, speaker and theme filters in one batch; the
   * format filter and watchlist are not seeded, but their getters still fall back to empty sets.
   */
  public static void setupDefaultValues() {

    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt(mFirstTimeIntegerString, 1); // 1 means done with first time
    editor.putStringSet(mLocationFilterString, new HashSet<String>());
    editor.putStringSet(mSpeakerFilterString, new HashSet<String>());
    editor.putStringSet(mThemeFilterString, new HashSet<String>());

    // apply updates the in-memory preferences at once and writes to disk asynchronously, so reads
    // right after see the new values.
    editor.apply();

  }

  /**
   * Replaces the whole stored set; a caller wanting to add one id must merge with the current set
   * first, as the watchlist helpers do.
   */
  public static void setLocationFilter(HashSet<String> locationList) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putStringSet(mLocationFilterString, locationList);
    editor.apply();
  }

  public static void setSpeakerFilter(HashSet<String> speakerList) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putStringSet(mSpeakerFilterString, speakerList);
    editor.apply();
  }

  public static void setThemeFilter(HashSet<String> themeList) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putStringSet(mThemeFilterString, themeList);
    editor.apply();
  }

  public static Set<String> getThemeFilter() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getStringSet(mThemeFilterString, new HashSet<String>());
  }

  public static Set<String> getLocationFilter() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getStringSet(mLocationFilterString, new HashSet<String>());
  }

  public static Set<String> getSpeakerFilter() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getStringSet(mSpeakerFilterString, new HashSet<String>());
  }

  public static void setFormatFilter(HashSet<String> formatList) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putStringSet(mFormatFilterString, formatList);
    editor.apply();
  }

  public static Set<String> getFormatFilter() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getStringSet(mFormatFilterString, new HashSet<String>());
  }

  public static void setWatchList(HashSet<String> watchList) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences,Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putStringSet(mWatchListString, watchList); // Object Ids of the events
    editor.apply();

  }

  public static Set<String> getWatchList() {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getStringSet(mWatchListString, new HashSet<String>());
  }

  public static void addEventToWatchList(String eventObjectId) {
    // Copies the stored set before adding, because the set returned by getStringSet must not be
    // changed in place; adding an id already present leaves the set unchanged.
    HashSet<String> eventSet = new HashSet<String>(Settings.getWatchList());
    eventSet.add(eventObjectId);
    Settings.setWatchList(eventSet);
  }

  public static void removeEventFromWatchList(String eventObjectId) {
    // Removing an id that is not in the watchlist changes nothing, yet the unchanged set is still
    // written back.
    HashSet<String> eventSet = new HashSet<String>(Settings.getWatchList());
    eventSet.remove(eventObjectId);
    Settings.setWatchList(eventSet);
  }

  // set to 1 if there is a new Notification available in Unbox, else 0
  public static void setNewNotification(int flag) {
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt(mNewNotificationString, flag);
    editor.apply();
  }

  /**
   * Returns 0 when no flag was ever written, so a fresh install reports no new notification.
   */
  public static int getNewNotification(){
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(UnBoxSharedPreferences, Context.MODE_PRIVATE);
    return sharedPreferences.getInt(mNewNotificationString,0);
  }

}
