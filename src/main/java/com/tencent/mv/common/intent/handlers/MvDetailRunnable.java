/*
 * A delayed task for the mvdetail action that fills the dispatch bundle with detail arguments from
 * the link and opens it through the tab launcher.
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

final class MvDetailRunnable implements Runnable {
    final Intent intent;
    final Bundle bundle;

    MvDetailRunnable(Intent intent,Bundle bundle){
        this.intent=intent;
        this.bundle=bundle;
        // Reference to NotDoVerifyClasses so this class is not pre-verified.
        Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
    }
  @Override
  public void run()
  {
    // Push-opened links skip this report; refCount is read when the task runs, 500 ms after
    // dispatch, so it holds the plat of the latest link.
    if (!MVIntentHandler.pushFlag) {
      Map reportParams = new HashMap();
      reportParams.put(Integer.valueOf(2), "16005");
      reportParams.put(Integer.valueOf(3), "109");
      reportParams.put(Integer.valueOf(4), String.valueOf(AppContext.refCount));
      ReportUtils.reportFields(reportParams);
    }

    if (intent.getStringExtra("vid") != null) {
      // vid must be numeric; a non-numeric value is skipped.
      try {
        this.bundle.putLong(DetailKeys.VID, Long.parseLong(intent.getStringExtra("vid")));
      } catch (NumberFormatException e) {
        // ignore the malformed value
      }
    }

    // autolike must parse as an int; otherwise the key is left unset.
    if (intent.getStringExtra("autolike") != null) {
      try {
        this.bundle.putInt(DetailKeys.AUTOLIKE, Integer.parseInt(intent.getStringExtra("autolike")));
      } catch (NumberFormatException e) {
        // ignore the malformed value
      }
    }

    // Single-loop playback is requested on every run, whether or not a usable vid was found.
    this.bundle.putBoolean(DetailKeys.SINGLE_LOOP, true);

    TabLauncher.getInstance().openBundle(this.bundle);
  }
}
