package com.tencent.mv.widget.ptr.view;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public enum PtrRecyclerView$LAYOUT_MANAGER_TYPE
{
    /**
     * Picked on the first scroll from the RecyclerView's layout manager class.
     */
    LINEAR, GRID, STAGGERED_GRID;

    private PtrRecyclerView$LAYOUT_MANAGER_TYPE()
    {
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
