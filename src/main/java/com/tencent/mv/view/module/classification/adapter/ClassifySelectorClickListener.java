/*
 * Shared click handler for tag item views. It reads the Integer position stored as the view tag,
 * looks up the Tag through the adapter, and passes the view and Tag to the adapter's
 * TagClickListener if one is set.
 */
package com.tencent.mv.view.module.classification.adapter;

import GARNERIX.Tag;

import android.view.View;

class ClassifySelectorClickListener implements View.OnClickListener {

    final ClassifySelectorAdapter adapter;

    ClassifySelectorClickListener(ClassifySelectorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (null != tag && tag instanceof Integer) {
            int position = ((Integer) tag).intValue();
            // Out of range, getTag yields null, and that null is still passed to the listener.
            Tag item = adapter.getTag(position);
            if (null != adapter.tagClickListener) {
                adapter.tagClickListener.onTagClick(v, item);
            }
        }
    }
}
