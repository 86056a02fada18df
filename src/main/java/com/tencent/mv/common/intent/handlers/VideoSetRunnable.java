/*
 * A delayed task for the videoset action that puts the set id, first video id and autolike value
 * from the link into the dispatch bundle and opens it through the tab launcher.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

final class VideoSetRunnable implements Runnable
    {
        final Intent intent;
        final Bundle bundle;

        VideoSetRunnable(Intent intent,Bundle bundle){
            this.intent=intent;
            this.bundle = bundle;
            // Reference to NotDoVerifyClasses so this class is not pre-verified.
            Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
        }
     @Override
     public void run()
      {
        // Sends the same report shape as the detail task, with a different value under key 3; it
        // is skipped for push-opened links, and refCount holds whatever the latest dispatch
        // stored.
        if (!MVIntentHandler.pushFlag) {
          Map reportParams = new HashMap();
          reportParams.put(Integer.valueOf(2), "16005");
          reportParams.put(Integer.valueOf(3), "112");
          reportParams.put(Integer.valueOf(4), String.valueOf(AppContext.refCount));
          ReportUtils.reportFields(reportParams);
        }
        if (intent.getStringExtra("videosetid") != null) {
          // The set id is passed on as the decoded string, with no check on its format.
          bundle.putString(DetailKeys.SID, intent.getStringExtra("videosetid"));
        }
        if (intent.getStringExtra("firstvideoid") != null) {
          // Unlike videosetid, firstvideoid must parse as a long and autolike as an int, or the
          // value is skipped.
          try {
            bundle.putLong(DetailKeys.VID, Long.parseLong(intent.getStringExtra("firstvideoid")));
          } catch (NumberFormatException ignored) {
          }
        }
        if (intent.getStringExtra("autolike") != null) {
          try {
            bundle.putInt(DetailKeys.AUTOLIKE, Integer.parseInt(intent.getStringExtra("autolike")));
          } catch (NumberFormatException ignored) {
          }
        }

        // Missing or malformed extras leave their keys out, so the bundle may be opened with none
        // of these keys set.
        TabLauncher.getInstance().openBundle(bundle);
      }
    }
