/*
 * Keeps a persisted, time-ordered list of process restart times and enters safe mode when too many
 * restarts fall inside a sliding window. recordRestart loads the list from the private file
 * "restartHistory", drops times older than the window, appends the new time and saves the list
 * back. saveHistory and loadHistory serialize the whole LinkedList with Java object streams.
 * SafeModeManager supplies both the window length and the count limit.
 */
package com.tencent.wns.service;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.safemode.SafeModeConst;
import com.tencent.safemode.SafeModeManager;
import com.tencent.wns.log.Logger;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.LinkedList;

public class RestartHistory {

   public static void recordRestart(long restartTime) {
      long restartDurationThreshold = SafeModeManager.getInstance().getRestartThreshold();
      long restartMaxCount = SafeModeManager.getInstance().getRestartMaxTimes();
      // A zero window turns recording off, so nothing is loaded or saved.
      if(restartDurationThreshold == 0L) {
         return;
      }

      LinkedList history = loadHistory();
      if(history == null) {
         history = new LinkedList();
      }

      // The first entry is simply stored, with no window or count check.
      if(history.size() == 0) {
         history.add(Long.valueOf(restartTime));
         saveHistory(history);
      } else if(restartTime < ((Long)history.get(history.size() - 1)).longValue()) {
         // A time earlier than the newest stored entry would break the ascending order that the
         // binary search below relies on. In that case the saved history is wiped and this restart
         // is not recorded.
         clearHistory();
      } else {
         // Entries before restartTime minus the window fall out. For example, restartTime 10000
         // with a window of 3000 keeps entries from 7000 on.
         long threshodTime = restartTime - restartDurationThreshold;
         Logger.w("WnsProtect", "restartTime = " + restartTime + ", restartDurationThreshold" + restartDurationThreshold);
         // drop the entries that lie before the threshold window
         if(threshodTime > ((Long)history.get(0)).longValue()) {
            // When the cut is at or past the newest entry, every entry is dropped.
            if(threshodTime >= ((Long)history.get(history.size() - 1)).longValue()) {
               history.clear();
            } else {
               // The list stays ascending because times are only appended when they are not older
               // than the newest entry. A hit at index i removes the i entries before it and keeps
               // the equal one. A miss returns -(insertion point)-1, so -index-1 entries go. For
               // example, [1000, 5000, 8000] with cut 7000 returns -3, so two entries are removed
               // and [8000] is left.
               int index = Collections.binarySearch(history, Long.valueOf(threshodTime));
               if(index >= 0) {
                  for(int i = 0; i < index; ++i) {
                     // remove() takes the head of the list, which is the oldest entry.
                     history.remove();
                  }
               } else {
                  int eraseTime = -index - 1;

                  for(int i = 0; i < eraseTime; ++i) {
                     history.remove();
                  }
               }
            }
         }

         history.add(Long.valueOf(restartTime));
         // The new time counts toward the limit. With a maximum of 3, a third restart inside the
         // window clears both the file and the list and enters safe mode.
         if((long)history.size() >= restartMaxCount) {
            clearHistory();
            history.clear();
            SafeModeManager.getInstance().enterSafeMode(7, SafeModeConst.SafeModeScene.START_CRASH_NATIVE);
         }

         // Saving happens after the limit check, so once safe mode has been entered the file holds
         // an empty list.
         saveHistory(history);
      }
   }

   public static void clearHistory() {
      saveHistory(new LinkedList<Long>());
   }

   /**
    * Overwrites the private file (mode 0) with the whole list. Without an application context
    * nothing is written. A write failure is only logged, and the stream is closed whenever it was
    * created.
    */
   private static void saveHistory(LinkedList<Long> history) {
      Context ctx = AppGlobals.getApplicationContext();
      if(ctx == null) {
         Logger.e("WnsProtect", "saveHistory() Global.getApplicationContext() == null");
      } else {
         Object objOut = null;

         try {
            FileOutputStream fileOut = ctx.openFileOutput("restartHistory", 0);
            objOut = new ObjectOutputStream(new BufferedOutputStream(fileOut));
            ((ObjectOutputStream)objOut).writeObject(history);
         } catch (Exception ex) {
            Logger.i("WnsProtect", "writeObject Exception", ex);
         }

         if(objOut != null) {
            try {
               ((ObjectOutputStream)objOut).close();
            } catch (Exception ex) {
               Logger.i("WnsProtect", "closeObject Exception", ex);
            }
         }

      }
   }

   /**
    * Returns an empty list, never null, when there is no context, no file, or the read fails. A
    * file that cannot be read is deleted so the next load starts fresh.
    */
   private static LinkedList<Long> loadHistory() {
      LinkedList history = new LinkedList();
      Context ctx = AppGlobals.getApplicationContext();
      if(ctx == null) {
         Logger.e("WnsProtect", "loadHistory() Global.getApplicationContext() == null");
      } else {
         FileInputStream objIn = null;

         try {
            objIn = ctx.openFileInput("restartHistory");
         } catch (FileNotFoundException ex) {
            Logger.e("WnsProtect", "loadHistory() FileNotFoundException");
            return history;
         }

         ObjectInputStream ois = null;

         try {
            ois = new ObjectInputStream(objIn);
            history = (LinkedList)ois.readObject();
            if(history == null) {
               history = new LinkedList();
            }
         } catch (Exception ex) {
            Logger.i("WnsProtect", "loadHistory() readObject Exception", ex);
            ctx.deleteFile("restartHistory");
         } finally {
            // Closing the object stream also closes the file stream beneath it. The file stream is
            // closed directly only when the object stream was never created.
            if(ois != null) {
               try {
                  ois.close();
               } catch (Exception ex) {
                  Logger.i("WnsProtect", "closeObject Exception", ex);
               }
            } else {
               try {
                  objIn.close();
               } catch (Exception ex) {
                  Logger.i("WnsProtect", "closeObject Exception", ex);
               }
            }
         }
      }

      return history;
   }
}
