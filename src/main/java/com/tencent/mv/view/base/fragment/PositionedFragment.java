/*
 * Fragment base for pager pages that reads its page index from the POSITION argument in onCreate
 * and gives empty defaults for the show, hide and dismiss callbacks.
 */
package com.tencent.mv.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class PositionedFragment<V extends ViewContract> extends BaseViewFragment<V> implements ScreenCallbacks {

    protected int position;

    public PositionedFragment() {
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set before creation, otherwise getArguments returns null and
        // this throws; a missing POSITION key reads as 0.
        position = getArguments().getInt("POSITION");
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDismiss() {

    }
}
