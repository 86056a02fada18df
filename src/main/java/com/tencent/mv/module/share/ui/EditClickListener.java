/*
 * Click listener on the share edit box that only sends a usage report. ShareSinaActivity fills
 * reportOp from intent extras, and when reportOp is null or empty the click reports nothing.
 */
package com.tencent.mv.module.share.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class EditClickListener implements View.OnClickListener 
{
    final ShareSinaActivity activity;

    EditClickListener(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) 
    {
        // report the edit box click
        if (!TextUtils.isEmpty(activity.reportOp))
        {
            // Fields 2 and 4 are fixed values and field 3 carries the caller-supplied operation
            // string.
            Map<Integer, String> map = new HashMap<Integer, String>();
            map.put(2, "201");
            map.put(3, activity.reportOp);
            map.put(4, "109044");
            ReportUtils.reportFields(map);
        }
    }
}
