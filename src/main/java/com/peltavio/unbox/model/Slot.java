/*
 * A time window holding the events that start in it; ParseDataProvider builds these for the
 * schedule, the watchlist and live-event checks.
 */
package com.peltavio.unbox.model;

import android.util.Log;

import com.peltavio.unbox.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/**
 * Model Class for a time slot, that holds set of events
 */
public class Slot {
  private Date mStartTime;
  private Date mEndTime;
  private List<Event> mEventList;

  public Slot(Date startTime, Date endTime) {
    mStartTime = startTime;
    mEndTime = endTime;
    mEventList = new ArrayList<>();
  }

  public Date getStartTime() {
    return mStartTime;
  }

  public void setStartTime(Date mStartTime) {
    this.mStartTime = mStartTime;
  }

  public Date getEndTime() {
    return mEndTime;
  }

  public void setEndTime(Date mEndTime) {
    this.mEndTime = mEndTime;
  }

  public List<Event> getEventList() {
    return mEventList;
  }

  public void setEventList(List<Event> mEventList) {
    this.mEventList = mEventList;
  }

  public void addEvent(Event evt) {
    mEventList.add(evt);
  }

  public boolean hasEvents() {
      return mEventList.size()>0;
  }

  /**
   * True when time equals the start or lies strictly between start and end, so the end instant
   * belongs to the next slot; e.g. for 10:00 to 10:30, 10:00 and 10:15 match but 10:30 does not. A
   * null time, or a slot missing either bound, returns false.
   */
  public boolean isTimeInSlot(Date time) {
    boolean bReturn = false;
    if(time != null) {
      if(getStartTime()!= null && getEndTime()!= null ) {
        if(getStartTime().equals(time)) {
          bReturn = true;
        } else if(getStartTime().before(time) && getEndTime().after(time)) {
          bReturn = true;
        }

      } else {
        Log.e(LogUtil.Tag, "Either start time or end time is null for this slot ");
      }
    }

    return bReturn;
  }

  public String asTimeRange() {
    // Output shows the start time only, e.g. "09:30 AM", in the fixed zone set below rather than
    // the device zone.
    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
    sdf.setTimeZone(new SimpleTimeZone(530,"CST"));
    return sdf.format(getStartTime());
  }

}
