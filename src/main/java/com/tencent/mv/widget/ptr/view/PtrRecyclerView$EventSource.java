package com.tencent.mv.widget.ptr.view;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public enum PtrRecyclerView$EventSource
{
    /**
     * AUTO comes from the scroll listener and MANUAL from a footer click.
     */
    AUTO, MANUAL;

    private PtrRecyclerView$EventSource()
    {
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
