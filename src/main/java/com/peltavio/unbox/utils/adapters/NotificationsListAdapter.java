package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Push;
import com.peltavio.unbox.utils.UtilityFunctions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/**
 * Lists received push notifications, showing each message and its creation time. The time goes
 * through UtilityFunctions.GMTtoLocal and is then formatted with the same fixed zone and pattern
 * as the live event list.
 */
public class NotificationsListAdapter extends ArrayAdapter<Push> {

    private Context _context;
    private List<Push> _notificationList;

    public NotificationsListAdapter(Context context, List<Push> pushes) {
        super(context, R.layout.item_notifications_list_view, pushes);
        _context = context;
        _notificationList = pushes;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent){
        if(v == null)
            v = View.inflate(getContext(),R.layout.item_notifications_list_view, null);

        TextView notificationTV = (TextView) v.findViewById(R.id.notification_message);
        // Both text views are given the regular font on every bind. Each call loads the typeface
        // from assets again.
        notificationTV.setTypeface(UtilityFunctions.getRegularTypeFace(_context));
        notificationTV.setText(_notificationList.get(pos).getMessage());

        TextView timeTV = (TextView) v.findViewById(R.id.notification_time);
        timeTV.setTypeface(UtilityFunctions.getRegularTypeFace(_context));
        Date date = _notificationList.get(pos).getCreatedAt();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, hh:mm a");
        sdf.setTimeZone(new SimpleTimeZone(530, "CST"));
        // A null result from GMTtoLocal reaches format unchecked, so the shift must succeed for
        // the row to bind.
        timeTV.setText(sdf.format(UtilityFunctions.GMTtoLocal(date)));

        return v;
    }
}
