/*
 * Adapter observer that, on each full data change, sends the adapter's current item count to
 * ProfileVideoController's pageCountListener.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileAdapterObserver extends RecyclerView.AdapterDataObserver
{
    final ProfileVideoController controller;

    ProfileAdapterObserver(ProfileVideoController controller)
    {
        this.controller = controller;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onChanged()
    {
        super.onChanged();
        // The null check lets the controller run with no listener. Only onChanged is overridden,
        // so range notifications such as item inserts send no count.
        if (controller.pageCountListener != null)
            controller.pageCountListener.onCountChanged(controller.adapter.getItemCount());
    }
}
