/*
 * Handles a tap on the protocol entry: sends a click report, then opens the page whose address is
 * the h5_protocol string resource.
 */
package com.tencent.mv.setting;

import android.view.View;

import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class ProtocolClickListener
        implements android.view.View.OnClickListener {
    final SettingFragment fragment;

    ProtocolClickListener(SettingFragment fragment) {
        this.fragment = fragment;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        Map<Integer, String> fields = new HashMap<>();
        fields.put(Integer.valueOf(2), "201");
        fields.put(Integer.valueOf(3), "119");
        fields.put(Integer.valueOf(4), "119007");
        // The report goes out before the page is opened, so a failure while opening cannot drop
        // it.
        ReportUtils.reportFields(fields);
        // Activity and resources come from the fragment, so it must still be attached when the tap
        // arrives.
        WebProxyInterface.getInstance().openUrl(this.fragment.getActivity(), this.fragment.getResources().getString(StringResources.h5_protocol));
    }
}
