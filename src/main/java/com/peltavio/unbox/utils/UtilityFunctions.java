/*
 * Holds static helpers shared by the screens and adapters. It converts sizes by screen density,
 * builds back-to-back time slots, turns a JSON object into an Event, and loads the bundled fonts.
 * It also opens an email chooser and shifts a Date's wall-clock reading into GMT. The helpers keep
 * no state between calls, apart from the public HOUR and ScheduledDates fields.
 */
package com.peltavio.unbox.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.peltavio.unbox.model.Event;
import com.peltavio.unbox.model.Slot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityFunctions {

    /**
     * GetTimeSlotArray multiplies this by a slot length given in hours.
     */
    public static long HOUR = 3600L*1000L; // in milli-seconds.

    public final static String FontRegular = "fonts/OpenSans-Regular.ttf";
    public final static String FontBold = "fonts/OpenSans-Bold.ttf";
    public final static String FontSemiBold = "fonts/OpenSans-Semibold.ttf";

    /**
     * EventListCarousalAdapter parses these with the pattern MM:dd:yyyy HH:mm. There is one entry
     * for each day page, in page order.
     */
    public static String[] ScheduledDates = new String[] {"12:12:2014 06:00","12:13:2014 06:00","12:14:2014 06:00"};

    // Adjusting Function : To get the display density from DPI to pixels
    // Returns -1 if the context is null.
    public static int GetDipsFromPixel(float pixels, Context context){
        int dips = -1;
        if(context != null){
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds half up. For example, 7 at density 1.5 gives
            // 10.5 + 0.5 = 11.
            dips = (int)(pixels * scale + 0.5f);
        }
        return dips;
    }

    // Function body to get time slot array with start and end time.
    public static ArrayList<Slot> GetTimeSlotArray(Date day, double duration, int noOfSlots){
        ArrayList<Slot> slotList = new ArrayList<Slot>();
        Date startTime, endTime;
        startTime = endTime = day;
        for(int i = 0; i < noOfSlots; i++){
            startTime = endTime;
            endTime = new Date(startTime.getTime() + (long) (HOUR * duration));
            Slot slot = new Slot(startTime, endTime);
            slotList.add(slot);
        }
        return slotList;
    }

    /**
     * Every key is required: if any string field or the Location object is missing, the
     * JSONException discards the partly filled Event and the method returns null. The time fields
     * are stored as the raw strings from the JSON.
     */
    public static Event getEventFromJson(JSONObject jsonObject){
        Event evt = new Event();
        try {
            evt.setObjectId(jsonObject.getString("objectId"));
            evt.put("startTime", jsonObject.getString("startTime"));
            evt.put("endTime", jsonObject.getString("endTime"));
            evt.put("description", jsonObject.getString("description"));
            evt.put("title", jsonObject.getString("title"));
            evt.put("remark", jsonObject.getString("remark"));

            evt.put("Location", jsonObject.getJSONObject("Location"));

        } catch (JSONException e) {
            e.printStackTrace();
            evt = null;
        }
        return evt;
    }

    /**
     * Each call reads the font file from assets again, and so do the two methods below; nothing is
     * cached here.
     */
    public static Typeface getBoldTypeFace(Context context){
        return Typeface.createFromAsset(context.getAssets(),UtilityFunctions.FontBold);
    }

    public static Typeface getRegularTypeFace(Context context){
        return Typeface.createFromAsset(context.getAssets(), UtilityFunctions.FontRegular);
    }

    public static Typeface getSemiBoldTypeface(Context context){
        return Typeface.createFromAsset(context.getAssets(),UtilityFunctions.FontSemiBold);
    }

    public static void sendEmail(String recepient, String subject, Context context){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The mailto data and the message/rfc822 type narrow the chooser to mail clients.
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recepient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        try{
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            // This is logged as soon as the chooser starts, not when the user actually sends a
            // mail.
            Log.i(LogUtil.Tag, "Finished sending email..."+subject+" to "+recepient);
        }catch(ActivityNotFoundException ex){
            Toast.makeText(context,"There is no email client installed.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the date as text in the device's default zone, then parses that text as GMT. The
     * result is the instant whose GMT reading equals the local reading. In a zone two hours ahead
     * of GMT, a time shown locally as 10:30 becomes the instant that is 10:30 GMT, two hours
     * later. Seconds are lost because the pattern has none. Returns null if the parse fails.
     */
    public static Date GMTtoLocal(Date localDate){
        SimpleDateFormat  dateFormatGmt = new SimpleDateFormat("MM:dd:yyyy HH:m");
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("MM:dd:yyyy HH:m");

        Date curTime = null;
        try {
            curTime = dateFormatGmt.parse(dateFormatLocal.format(localDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return curTime;
    }
}
