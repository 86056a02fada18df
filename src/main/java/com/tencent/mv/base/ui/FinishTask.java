/*
 * BaseHostFragment posts this when finishing; when run, it delivers the pending result to the
 * target fragment.
 */
package com.tencent.mv.base.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FinishTask implements Runnable {
    final BaseHostFragment fragment;
    final BaseHostFragment source;

    FinishTask(BaseHostFragment source, BaseHostFragment fragment) {
        this.source = source;
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Checked again because the target may have become inactive between posting and running.
        if (this.fragment.isActive()) {
            this.fragment.deliverResult();
        }
    }
}
