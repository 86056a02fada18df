/*
 * One row of three labels with a selected flag for each. The labels are fixed at construction,
 * while the flags start false and can be changed from within the package.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

public class TagItem
{
    final String firstLabel;
    final String secondLabel;
    final String thirdLabel;
    boolean firstSelected = false;
    boolean secondSelected = false;
    boolean thirdSelected = false;

    public TagItem(String firstLabel, String secondLabel, String thirdLabel)
    {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
