/*
 * Exposes NetworkEngine's fully qualified class name as a constant string, taken from the class
 * object when this class loads.
 */
package com.tencent.mv.common;

import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class NetworkEngineNames {
    public static final String networkEngineClassName = NetworkEngine.class.getName();

    public NetworkEngineNames() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
