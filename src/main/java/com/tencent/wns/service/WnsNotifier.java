/*
 * Sends events and push data from the service to the app. Events travel as Android Messages
 * through a static Messenger that setMessenger must supply first; until then each sendEvent logs
 * and returns false. Push packets and push strings go out as Intents with
 * PushListener.PUSH_ACTION, limited to this package.
 */
package com.tencent.wns.service;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.base.AppGlobals;
import com.tencent.wns.data.PushMessage;
import com.tencent.wns.ipc.PushListener;
import com.tencent.wns.log.Logger;

import java.io.Serializable;

public class WnsNotifier {
   private static Messenger messenger = null;

   /**
    * The shorter overloads fill in arg1 0, a null object and a null ext string.
    */
   public static final boolean sendEvent(int eventId) {
      return sendEvent(eventId, 0, (Object)null);
   }

   public static final boolean sendEvent(int eventId, int arg1) {
      return sendEvent(eventId, arg1, (Object)null);
   }

   public static final boolean sendEvent(int eventId, int arg1, Object arg2) {
      return sendEvent(eventId, arg1, arg2, (String)null);
   }

   /**
    * Returns true only when Messenger.send completed. A null messenger or a RemoteException gives
    * false, which WatchdogClockListener uses to decide whether to exit.
    */
   public static boolean sendEvent(int eventId, int arg1, Object arg2, String ext) {
      boolean bSucc = false;
      Messenger msr = getMessenger();
      if(msr != null) {
         Message msg = Message.obtain();
         msg.what = eventId;
         msg.arg1 = arg1;
         // The object's type picks its slot. A String or a Long goes under "event.extra", an
         // Integer goes into arg2, and any other Serializable goes under "event.extra". Any other
         // object is dropped. Integer and String are checked before Serializable, so they never
         // take the Serializable path.
         if(arg2 != null) {
            if(arg2 instanceof String) {
               msg.getData().putString("event.extra", arg2.toString());
            } else if(arg2 instanceof Integer) {
               msg.arg2 = ((Integer)arg2).intValue();
            } else if(arg2 instanceof Long) {
               msg.getData().putLong("event.extra", ((Long)arg2).longValue());
            } else if(arg2 instanceof Serializable) {
               msg.getData().putSerializable("event.extra", (Serializable)arg2);
            }
         }

         // ext always goes under its own key, separate from the object.
         if(ext != null) {
            msg.getData().putString("event.extra2", ext);
         }

         try {
            msr.send(msg);
            bSucc = true;
         } catch (RemoteException ex) {
            Logger.i("WnsNotify", "sendEvent failed", ex);
         }
      } else {
         Logger.i("WnsNotify", "sendEvent messenger is null , event=" + eventId + ",arg1=" + arg1 + "obj=" + arg2 + ",ext=" + ext);
      }

      return bSucc;
   }

   public static void sendPacketsToUin(PushMessage[] pkts, long uin) {
      // The same intent is both started as a service and broadcast. A SecurityException from
      // either call stops the remaining step and is only logged.
      Intent it = new Intent(PushListener.PUSH_ACTION);
      it.setPackage(AppGlobals.getPackageName());
      PushMessage.toIntent(it, pkts);
      it.putExtra("uin", uin);

      try {
         AppGlobals.startService(it);
         AppGlobals.sendBroadcast(it);
      } catch (SecurityException ex) {
         Logger.i("WnsNotify", "", ex);
      }

   }

   public static void sendPushMessage(String pushData, boolean expired) {
      Intent it = new Intent(PushListener.PUSH_ACTION);
      it.setPackage(AppGlobals.getPackageName());
      // The intent is marked with push type 3. Unlike sendPacketsToUin, it is only started as a
      // service and not broadcast.
      it.putExtra("push.type", 3);
      it.putExtra("push.data", pushData);
      it.putExtra("push.expired", expired);
      AppGlobals.startService(it);
   }

   /**
    * Must be called before any sendEvent; until then events are logged and dropped.
    */
   static void setMessenger(Messenger msr) {
      messenger = msr;
   }

   public static Messenger getMessenger() {
      return messenger;
   }
}
