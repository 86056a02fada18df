/*
 * Callback for a cell's checked state, given its item, row and column.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

public interface CheckedChangeListener
{
    void onItemChecked(TagItem item, int rowIndex, int columnIndex, boolean isChecked);
}
