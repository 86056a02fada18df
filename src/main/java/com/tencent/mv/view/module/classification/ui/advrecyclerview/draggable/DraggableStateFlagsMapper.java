/*
 * Converts a RecyclerView scroll state into a flag value for the base mapper. Idle gives 1 and
 * dragging gives 3. Any other state, such as settling, throws IllegalArgumentException.
 */
package com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;

class DraggableStateFlagsMapper extends BaseStateFlagsMapper {
    public DraggableStateFlagsMapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    @SuppressWarnings("WrongConstant")
    protected int mapStateFlags(int rawState) {
        switch(rawState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                return 1;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                return 3;

            default:
                throw new IllegalArgumentException();
        }
    }
}
