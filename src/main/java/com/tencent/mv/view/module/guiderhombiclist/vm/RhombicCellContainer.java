/*
 * Row contract: it exposes its cells, takes a cell count, binds an item to a row index and reports
 * checks.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

public interface RhombicCellContainer
{
    RhombicCellView[] getCells();

    void setCellCount(int count);

    void bindItem(TagItem item, int rowIndex);

    void setOnItemCheckedListener(CheckedChangeListener listener);
}
