/*
 * Refresh handler given to the video page's blank view. A refresh only writes a fixed log line and
 * reloads nothing.
 */
package com.tencent.mv.view.module.profile.test;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyRetryListener
  implements RefreshListener
{
  final VideoListFragment fragment;

  EmptyRetryListener(VideoListFragment fragment)
  {
    this.fragment = fragment;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onRefresh()
  {
    // Both the tag and the message are the literal "test", so the log line does not say which
    // fragment fired it.
    QZoneLog.info("test", "test");
  }
}
