/*
 * Singleton that posts and cancels the app's status-bar notifications and reacts to login events.
 * Creating it decodes the app icon and registers for app lifecycle callbacks; coming to the
 * foreground cancels the login notification (id 1). registerLoginListeners must be called
 * separately to subscribe to login codes 1, 4, 5 and 6 on the post thread. Codes 1 and 4 post code
 * 0 to the ClassNameHolder source and save the uin to PushManager. Codes 5 and 6 cancel all
 * notifications and forward the event params as code 1.
 */
package com.tencent.mv.common.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ClassNameHolder;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.push.PushManager;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class NotificationHelper implements ApplicationCallbacks, Observer
{
    /**
     * getInstance reads through this LazyValue, whose create calls the package-private
     * constructor.
     */
    private static final LazyValue<NotificationHelper, Void> SINGLETON = new NotificationHelperHolder();
    /**
     * Set by loadIconBitmap; stays null if decoding ran out of memory.
     */
    private Bitmap iconBitmap;

    private NotificationHelper()
    {
        loadIconBitmap();
        ActivityTracker.getInstance().addAppCallback(this);
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    // Used by NotificationHelperHolder to create the singleton
    NotificationHelper(NotificationHelperHolder holder)
    {
        // The holder argument is not read; NotificationHelperHolder passes null.
        this();
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static NotificationHelper getInstance()
    {
        // The Void argument is null because creating the instance needs no input.
        return SINGLETON.get(null);
    }

    public void registerLoginListeners()
    {
        // Four separate registrations on the "login" source, one for each code that
        // onEventPostThread handles.
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[] { 4 });
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[] { 1 });
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[] { 5 });
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.PostThread, new int[] { 6 });
    }

    public void showNotification(String tip, long when, RemoteViews remoteView)
    {
        try
        {
            // Any Exception from building or posting is caught and logged at debug level, so a
            // failed notification does not reach the caller.
            Notification notification = buildNotification(tip, when);
            notification.contentView = remoteView;
            NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService("notification");
            // Id 2 is shared with cancelPushNotification. Posting again with the same id updates
            // the visible notification instead of adding another.
            notificationManager.notify(2, notification);
        }
        catch (Exception e)
        {
            QZoneLog.debug("TinNotificationManager", (new StringBuilder()).append("catch exception: ").append(e).toString());
        }
    }

    public void cancelPushNotification()
    {
        ((NotificationManager) AppContext.getApplication().getSystemService("notification")).cancel(2);
    }

    private Notification buildNotification(String tip, long when)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApplication());
        // Only the icon and ticker are set here; showNotification supplies the content through the
        // RemoteViews.
        builder.setSmallIcon(DrawableRes.get_icon).setTicker(tip);
        Notification notification = builder.build();
        // FLAG_ONGOING_EVENT, so the notification cannot be swiped away;
        // cancelPushNotification removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // The package's launch intent points at its launcher activity, so tapping the notification
        // opens the app.
        Intent intent = AppContext.getApplication().getPackageManager().getLaunchIntentForPackage(AppContext.getApplication().getPackageName());
        // FLAG_UPDATE_CURRENT, so an existing PendingIntent with
        // request code 2 gets the new intent's extras.
        notification.contentIntent = PendingIntent.getActivity(AppContext.getApplication(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return notification;
    }

    private void cancelAllNotifications()
    {
        ((NotificationManager) AppContext.getApplication().getSystemService("notification")).cancelAll();
    }

    public void cancelLoginNotification()
    {
        ((NotificationManager) AppContext.getApplication().getSystemService("notification")).cancel(1);
    }

    private void loadIconBitmap()
    {
        // Decoding happens at most once per instance; a later call returns early once a bitmap
        // exists.
        if (iconBitmap == null)
        {
            try
            {
                iconBitmap = BitmapFactory.decodeResource(AppContext.getResources(), DrawableRes.get_icon);
            }
            catch (OutOfMemoryError e)
            {
                // OutOfMemoryError is caught, so a failed decode leaves iconBitmap null instead of
                // failing construction.
                LegacyLogUtils.info("TinNotificationManager", "genIconBitmap(), when exception occured, e=", e);
            }
        }
    }

    @Override
    public void onAppForeground(Application app)
    {
        // Only the login notification (id 1) is removed; the push notification (id 2) stays.
        cancelLoginNotification();
    }

    @Override
    public void onAppBackground(Application app)
    {
    }

    @Override
    public void onEventMainThread(Event event)
    {
    }

    @Override
    public void onEventPostThread(Event event)
    {
        // Filters on the source name only; the sender is not checked here.
        if (event.source.getName().equals("login"))
        {
            switch (event.what)
            {
                case 1:
                    EventCenter.instance.post(new EventSource(ClassNameHolder.holderClassName), 0, EventRank.NORMAL, null);
                    // Long.parseLong requires a decimal uin; a non-numeric string would throw
                    // NumberFormatException out of this handler.
                    PushManager.getInstance().saveUin(Long.parseLong(AppContext.getAccountManager().getUin()));
                    break;
                case 4:
                    EventCenter.instance.post(new EventSource(ClassNameHolder.holderClassName), 0, EventRank.NORMAL, null);
                    PushManager.getInstance().saveUin(Long.parseLong(AppContext.getAccountManager().getUin()));
                    break;
                case 5:
                    // Codes 5 and 6 clear every notification, including the ongoing push one,
                    // before passing the login event's params on with code 1.
                    cancelAllNotifications();
                    EventCenter.instance.post(new EventSource(ClassNameHolder.holderClassName), 1, EventRank.NORMAL, event.params);
                    break;
                case 6:
                    cancelAllNotifications();
                    EventCenter.instance.post(new EventSource(ClassNameHolder.holderClassName), 1, EventRank.NORMAL, event.params);
                    break;
            }
        }
    }

    @Override
    public void onEventAsync(Event event)
    {
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
    }

}
