/*
 * Receives raw push payloads, decodes them into PushInfo, and turns each into a system
 * notification plus a report, or into a red-dot update, depending on its fields. start registers
 * this singleton as push listener with NetworkEngine, and stop unregisters it and clears
 * notifications; onPush is called with each payload in between. The notification path runs onPush,
 * showPushNotification, notifyWithDrawable, postNotification, with the app icon converted to a
 * bitmap and scaled for the large icon. The last push user id is kept in shared preferences
 * through two lock-guarded helpers.
 */
package com.tencent.mv.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.qq.jce.wup.UniPacket;
import com.tencent.component.graphics.drawable.BitmapSourceDrawable;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ClassNameHolder;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.kapalaiadapter.ModelCompatManager;
import com.tencent.mv.common.util.StringUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.PushListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PushManager implements PushListener {
    private static final String tag = PushManager.class.getSimpleName(); // 生成TAG
    /**
     * Lazily created by getInstance; the constructor reads the shared preferences once, so
     * AppContext must be ready before the first call.
     */
    private static PushManager instance = null;
    private SharedPreferences prefs;
    private ReadWriteLock prefLock = new ReentrantReadWriteLock();
    /**
     * Static and changed only inside the synchronized start and stop, so a second start before
     * stop does not register a second listener.
     */
    private static boolean started = false;

    /**
     * Set both by start and by each notification, so it is non-null once either has run; stop
     * cancels notifications only when it is set.
     */
    private NotificationManager notificationManager;

    private PushManager() {
        prefs = AppContext.getPreferencesManager().getPreferences();
        // 引用 NotDoVerifyClasses，配合 dalvik 校验相关处理
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Double-checked: the unsynchronized test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads from each creating one.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * A stored 0 is treated as no previous user, so the first save logs nothing; a different
     * non-zero uin is only logged, then overwritten.
     */
    public void saveUin(long curUin) {
        final long preUin = getLongPref("key_push_uin", 0L);
        if (preUin != 0L && preUin != curUin) {
            QZoneLog.info(tag, "checkUin,curUin:" + curUin
                    + ", preUin:" + preUin);
        }
        putLongPref("key_push_uin", curUin);

    }

    @Override
    public void onPush(long time, byte[] data) {
        QZoneLog.info(tag, "enter onPushReceived");
        PushInfo pushInfo = parsePushInfo(data);
        if (pushInfo == null) {
            QZoneLog.info(tag, "push info is null");
        } else {
            QZoneLog.info(tag, "push info NOT null: count:" + pushInfo.badgeCount + ", showDot:" + pushInfo.showRedDot
                    + ",stardot:" + pushInfo.starDot + ", title:"
                    + pushInfo.title + ", content:" + pushInfo.content + ", schemaUrl:" + pushInfo.schemaUrl
                    + ",pushtype:" + pushInfo.pushType + ",taskid:" + pushInfo.taskId);

            // A non-zero star dot count is handed to RedDotManager and announced as event 2 from
            // the holder-class source, whether or not a notification follows.
            if (pushInfo.starDot != 0) {
                RedDotManager.getInstance().setStarRedDot(pushInfo.starDot);

                EventSource eventSource = new EventSource(ClassNameHolder.holderClassName);
                EventCenter.instance.post(eventSource, 2,
                        Event.EventRank.NORMAL, null);
            }

            String schema = pushInfo.schemaUrl;
            // The intent carries the push type and task id as extras and, when present, the schema
            // URL as its data, so tapping the notification starts a VIEW of that URL.
            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_VIEW);
            newIntent.putExtra("pushFlag", true);
            newIntent.putExtra("pushType", pushInfo.pushType);
            newIntent.putExtra("pushID", pushInfo.taskId);


            if (null != schema) {
                newIntent.setData(Uri.parse(schema));
            }

            // Type 2 pushes produce neither a notification nor a receipt report; every other type
            // gets both.
            boolean wnsHandled = pushInfo.pushType == 2 ;
            if (!wnsHandled) {
                showPushNotification(newIntent, pushInfo);
                // 上报收到推送消息
                Map<Integer, String> map = new HashMap<Integer, String>();
                // Report fields are keyed by number; 24 and 25 carry this push's type and task id,
                // the others are fixed values.
                map.put(2, "202");
                map.put(3, "127");
                map.put(4, "127001");
                map.put(24, Integer.toString(pushInfo.pushType));
                map.put(25, Integer.toString(pushInfo.taskId));
                ReportUtils.reportFields(map);
            }

        }
    }

    /**
     * 显示通知
     *
     * @param intent   点击后跳转的链接
     */
    private void showPushNotification(Intent intent, final PushInfo pushInfo) {
        // The task id doubles as the PendingIntent request code and the notification id, so two
        // pushes with the same task id replace one another instead of stacking.
        final Integer forceVibrate = pushInfo.taskId;

        Drawable icon = AppContext.getResources().getDrawable(DrawableRes.get_icon);
        if (null != icon) {
            notifyWithDrawable(intent, pushInfo, icon, forceVibrate);
        }
    }

    /**
     * Synchronized so concurrent pushes post one at a time through the shared notificationManager
     * field. A NoClassDefFoundError from the icon or notification code is swallowed, dropping this
     * push silently.
     */
    private synchronized void notifyWithDrawable(Intent intent, final PushInfo pushInfo,
                                                 Drawable drawable, Integer forceVibrate) {
        notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            Bitmap bitmap = getScaledIcon(drawable);
            postNotification(intent, pushInfo, bitmap, forceVibrate);
        } catch (NoClassDefFoundError ex) {
        }
    }

    private void postNotification(Intent intent, PushInfo pushInfo,
                                  Bitmap largeIcon, int pendingRequestCode) {
        QZoneLog.info(tag, "showNotification");
        final String safeContent = StringUtils.toSafeString(pushInfo.content);

        PendingIntent pintent = PendingIntent.getActivity(AppContext.getApplication(), pendingRequestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(AppContext.getApplication()).
                setContentIntent(pintent).setSmallIcon(DrawableRes.get_icon_notification).
                setTicker(safeContent).setWhen(System.currentTimeMillis()).
                setAutoCancel(true).setContentTitle(pushInfo.title).setContentText(safeContent).build();
        // Plain assignment replaces whatever flags the builder set with auto-cancel alone;
        // defaults then add system sound and vibration on top of any builder defaults.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        if (null != largeIcon) {
            // The large icon field is set only on devices ModelCompatManager reports as Xiaomi.
            if (ModelCompatManager.getInstance().isXiaomiModel()) {
                notification.largeIcon = largeIcon;
            }

            // Hack下
            int layoutIconId = getResourceId("icon");
            if (0 < layoutIconId && null != notification.contentView) {
                notification.contentView.setImageViewBitmap(layoutIconId, largeIcon);
            }
        }
        try {
            // Any failure to post is swallowed, so a rejected notification ends the push silently.
            notificationManager.notify(pendingRequestCode, notification);
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * Finds the integer id of a field in the platform's internal R.id class by reflection; returns
     * 0 when the class, its id member or the field is missing, or when any exception occurs,
     * including the case where no id class is found.
     */
    public int getResourceId(String resourcesName) {
        int result = 0;
        try {
            Class<?> rClazz = Class.forName("com.android.internal.R");
            Class[] classes = rClazz.getDeclaredClasses();
            Class<?> idClazz = null;
            for (Class zz : classes) {
                if ("id".equals(zz.getSimpleName())) {
                    idClazz = zz;
                    break;
                }
            }
            Field[] fields = idClazz.getDeclaredFields();
            for (Field field : fields) {
                if (resourcesName.equals(field.getName())) {
                    result = field.getInt(null);
                    break;
                }
            }
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    private Bitmap getScaledIcon(Drawable drawable) {
        Bitmap largeIcon = drawableToBitmap(drawable);
        if (null == largeIcon) {
            return null;
        }

        // 原生给出的缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final int largeIconWidth = AppContext.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_width);
            final int largeIconHeight = AppContext.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_height);

            // Only shrinks: a bitmap larger than the slot in either dimension is scaled to exactly
            // the slot size, so aspect ratio is not kept. With a 64x64 slot, 192x192 becomes
            // 64x64, 48x96 is stretched to 64x64, and 48x48 is kept. Below Honeycomb no scaling
            // happens.
            if (largeIconWidth < largeIcon.getWidth()
                    || largeIconHeight < largeIcon.getHeight()) {
                largeIcon = Bitmap.createScaledBitmap(largeIcon, largeIconWidth,
                        largeIconHeight, false);
            }
        }
        return largeIcon;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (null == drawable) {
            return bitmap;
        }

        // Bitmap-backed drawables hand back their own bitmap; anything else is drawn into a new
        // RGB_565 bitmap of its intrinsic size, which has no transparency. A drawable without an
        // intrinsic size makes createBitmap throw, which is logged and leaves the result null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof BitmapSourceDrawable) {
            bitmap = ((BitmapSourceDrawable) drawable).getBitmap();
        } else {
            try {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Throwable e) {
                QZoneLog.error("PushService", "", e);
            }
        }

        // A recycled bitmap cannot be drawn, so it is reported as null and getScaledIcon then
        // returns null too.
        if (null != bitmap && bitmap.isRecycled()) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * commit writes the value to storage synchronously while the lock is held, so the value is
     * stored before this returns.
     */
    private void putLongPref(String key, long value) {
        prefLock.readLock().lock();
        prefs.edit().putLong(key, value).commit();
        prefLock.readLock().unlock();
    }

    @SuppressWarnings("SameParameterValue")
    private long getLongPref(String key, @SuppressWarnings("SameParameterValue") long defaultValue) {
        prefLock.readLock().lock();
        long value = prefs.getLong(key, defaultValue);
        prefLock.readLock().unlock();
        return value;
    }

    /**
     * Registers for pushes once per started period: a logged-in user registers under their uin,
     * parsed from the login helper's string, and otherwise the fixed id 999 is used. A non-numeric
     * uin makes Long.parseLong throw before anything is registered.
     */
    public synchronized void start(int appId) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        QZoneLog.info(tag, "has start Push Service : " + started);
        if (!started) {
            if (AppContext.getLoginHelper().isLogin()) {
                QZoneLog.debug(tag, "now start push:" + Long.parseLong(AppContext.getLoginHelper().getUin()) + ",flags:" + appId);
                NetworkEngine.getInstance().addPushListener(this);
                NetworkEngine.getInstance().registerPush(Long.parseLong(AppContext.getLoginHelper().getUin()), appId);
                started = true;
            } else {
                QZoneLog.debug(tag, "now start push:" + 999 + ",flags:" + appId);
                NetworkEngine.getInstance().addPushListener(this);
                NetworkEngine.getInstance().registerPush(999L, appId);
                started = true;
            }
        }
    }

    /**
     * Unregisters the uin passed in, not necessarily the one used at start, then drops the
     * listener; open notifications are cancelled even when push was not started.
     */
    public synchronized void stop(String userExitUin) {
        if (started) {
            QZoneLog.info("PushService", "close Push Service");
            NetworkEngine.getInstance().unregisterPush(Long.parseLong(userExitUin));
            NetworkEngine.getInstance().removePushListener(this);
            started = false;
        }
        if (notificationManager != null) {
            try {
                notificationManager.cancelAll();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The payload is decoded as a UniPacket with UTF-8 string encoding before PushInfo.parse reads
     * its keys.
     */
    private PushInfo parsePushInfo(byte[] data) {
        UniPacket jceWupBuffer = new UniPacket();
        jceWupBuffer.setEncodeName("utf-8");
        jceWupBuffer.decode(data);

        return PushInfo.parse(jceWupBuffer);
    }
}
