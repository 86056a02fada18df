/*
 * Maps the current network to an Operator and returns its code as text. Wi-Fi is checked first. On
 * a mobile network the operator string from TelephonyManager is compared against fixed lists of
 * values. Anything else, including no network, stays Unknown, code "0".
 */
package com.tencent.wns.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.base.AppGlobals;
import com.tencent.base.os.info.NetworkState;

public class WnsConfig {
    /** Operator code (Operator.operatorCode) of the current network, as text. */
    public static String getOperator() {
        Operator op = Operator.Unknown;
        if (NetworkState.isWifi()) {
            op = Operator.WIFI;
        } else if (NetworkState.isMobile()) {
            // The service or its operator string can be null; a null fails every equals below and
            // leaves Unknown.
            TelephonyManager tm = (TelephonyManager) AppGlobals.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String mccMnc = tm == null ? null : tm.getNetworkOperator();
            // For example, "46001" falls to the next branch, which sets Unicom, and the method
            // returns "5".
            if ("46000".equals(mccMnc) || "46002".equals(mccMnc) || "46007".equals(mccMnc)) {
                op = Operator.CMCC;
            } else if ("46001".equals(mccMnc)) {
                op = Operator.Unicom;
            } else if ("46003".equals(mccMnc) || "46011".equals(mccMnc)) {
                op = Operator.CMCT;
            }
        }
        // A mobile network with an unmatched operator string returns "0", the same as no network.
        return String.valueOf(op.operatorCode());
    }
}
