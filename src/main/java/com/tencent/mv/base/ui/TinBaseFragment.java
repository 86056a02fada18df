/*
 * Base fragment that drops itself from EventCenter when destroyed, keeps outgoing request codes
 * within 15 bits, and splits returned results between the host and the normal fragment path.
 * startActivityForResult checks codes through checkRequestCode on the way out, and
 * onActivityResult tests the same top bit on the way back to reach onHostResult. The four event
 * callbacks and onCreateOptionsMenu do nothing here, so subclasses override only what they need.
 */
package com.tencent.mv.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.base.business.TaskListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinBaseFragment extends BaseHostFragment implements Observer, TaskListener {
    /**
     * Shared by every subclass; getContainerClass resolves a fragment class to its container
     * activity class through it.
     */
    private static final ActivityClassResolver<TinBaseFragment, TinContainerActivity> containerCache = new ActivityClassResolver<>(true);
    private boolean observing = false;

    public TinBaseFragment() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removes this fragment from EventCenter before the superclass teardown runs.
        EventCenter.instance.removeObserver(this);

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        checkRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bit 15 marks results that belong to the host
        if((requestCode & '耀') != 0) {
            // The XOR clears the bit already known to be set, so a code of 32768 + 3 reaches
            // onHostResult as 3.
            this.onHostResult(requestCode ^ '耀', resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private static void checkRequestCode(int requestCode) {
        // The mask -32768 has every bit from 15 upward set, so any code outside 0..32767 is
        // rejected, except -1. Example: 100 passes, 40000 throws (40000 & -32768 = 32768), and -1
        // passes.
        if(requestCode != -1 && (requestCode & -32768) != 0) {
            throw new IllegalArgumentException("Can only use lower15 bits for requestCode");
        }
    }

    protected static Class<? extends TinContainerActivity> getContainerClass(Class<? extends TinBaseFragment> fragmentClass) {
        return containerCache.resolveActivity(fragmentClass);
    }

    @Override
    public void onEventAsync(Event e) {
    }

    @Override
    public void onEventMainThread(Event e) {
    }

    @Override
    public void onEventBackgroundThread(Event e) {
    }

    @Override
    public void onEventPostThread(Event e) {
    }
}
