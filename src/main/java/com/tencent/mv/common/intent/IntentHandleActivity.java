/*
 * A short-lived activity that hands its launching intent to the app's intent manager and closes as
 * soon as it resumes. A new intent delivered while it is still alive is dispatched the same way,
 * with the result ignored.
 */
package com.tencent.mv.common.intent;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class IntentHandleActivity extends TinBaseActivity
{
  private static final String TAG2 = IntentHandleActivity.class.getSimpleName();

  public IntentHandleActivity() {
    // Reference to NotDoVerifyClasses so this class is not pre-verified.
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      // Only checks that the extras can be unpacked; the bundle is discarded, and a failure is
      // logged so startup goes on.
      getIntent().getBundleExtra(TinBaseActivity.class.getName() + ":recreate_state");
    } catch (Exception e) {
      QZoneLog.error(TAG2, "getExtras error:", e);
    }

    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if ((intent != null) && (getTargetClassName(intent))) {
      // After a successful dispatch, the link data is removed from the intent this activity keeps.
      intent.setData(null);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    finish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    getTargetClassName(intent);
  }

  private boolean getTargetClassName(Intent intent) {
    return AppContext.getIntentManager().dispatch(this, intent);
  }
}
