/*
 * Maps a change on one of a row's three rounded rects to cell index 0, 1 or 2, stores the new
 * state in the row's bound item, then forwards it to the row's item listener.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import com.tencent.mv.view.widget.roundrectpathview.CheckedChangeListener;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectCheckable;

class CheckChangeHandler implements CheckedChangeListener {
    final RhombicItemLayout owner;

    CheckChangeHandler(RhombicItemLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RoundRectCheckable checkable, boolean checked) {
        // Stays -1 when the source matches no rect; the listener still gets -1, and no flag
        // changes.
        int viewIndex = -1;

        if (checkable == owner.firstRoundRect) {
            viewIndex = 0;
            owner.data.firstSelected = checked;
        } else if (checkable == owner.secondRoundRect) {
            viewIndex = 1;
            owner.data.secondSelected = checked;
        } else if (checkable == owner.thirdRoundRect) {
            viewIndex = 2;
            owner.data.thirdSelected = checked;
        }

        if (owner.listener != null) {
            owner.listener.onItemChecked(owner.data, owner.position, viewIndex, checked);
        }
    }
}
