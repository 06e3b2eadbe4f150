/*
 * Relays push notifications into the app. Opening a push launches the splash screen in a new task
 * and passes the push extras through. Receiving a push keeps the base class handling and then sets
 * the new-notification flag in Settings.
 */
package com.peltavio.unbox.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peltavio.unbox.model.Settings;
import com.peltavio.unbox.view.SplashScreenActivity;
import com.parse.ParsePushBroadcastReceiver;

public class PushReceiver extends ParsePushBroadcastReceiver {
    @Override
    public void onPushOpen(Context context, Intent intent) {
        Log.d(LogUtil.Tag, "Push Opened");
        Intent i = new Intent(context, SplashScreenActivity.class);
        // Copies every push extra so the splash screen gets the same payload as the notification
        // that was opened.
        i.putExtras(intent.getExtras());
        // This is needed because a broadcast receiver's context is not an activity, so the
        // activity must start in a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
        //Flagging a new notification in Settings
        Settings.getInstance(context);
        Settings.setNewNotification(1);
    }
}
