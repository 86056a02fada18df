/*
 * Click handler for the detail toolbar's left area. It calls onShow on the GroupDetailView's
 * callbacks and does nothing while no callbacks are set.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener
  implements View.OnClickListener
{
  final GroupDetailView detailView;

  BackClickListener(GroupDetailView detailView)
  {
    this.detailView = detailView;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public void onClick(View view)
  {
    if (this.detailView.listener != null)
      this.detailView.listener.onShow();
  }
}
