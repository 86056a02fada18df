/*
 * A task that MVIntentHandler posts 50 ms after a category link; when run, it calls
 * openClassification on the classification proxy with the context and dispatch bundle it captured.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class CategoryRunnable implements Runnable {
    final Context context;
    final Bundle bundle;

    CategoryRunnable(Context context,Bundle bundle){
        this.context = context;
        this.bundle = bundle;
        // Reference to NotDoVerifyClasses so this class is not pre-verified.
        Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
    }
  @Override
  public void run()
  {
    ClassificationProxy.getInstance().openClassification(context,bundle);
  }
}
