/*
 * Wraps arbitrary data objects in holders that carry a per-item selected flag, so a selection
 * state can be tracked without changing the data class; wrapAll builds one holder per list
 * element.
 */
package com.tencent.mv.view.base.adapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * 用来包装数据对象，以增加例如{@link ItemWrapper#selected}这样的状态
 */
public class ItemWrapper {
    public Object data;
    public boolean selected;

    public ItemWrapper() {
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * Always returns a new list, empty for a null input; for example three elements with selected
     * true give three wrappers all marked selected, in the same order.
     */
    public static ArrayList<ItemWrapper> wrapAll(ArrayList<?> list, boolean selected) {
        ArrayList<ItemWrapper> result = new ArrayList<>();
        if (list != null) {
            for (Object d : list) {
                ItemWrapper m = new ItemWrapper();
                m.data = d;
                m.selected = selected;
                result.add(m);
            }
        }
        return result;
    }
}
