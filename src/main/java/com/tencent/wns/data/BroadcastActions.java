/*
 * Constant intent action strings under one com.tencent.wns.action prefix, so code that sends
 * intents and code that filters them compare the same text.
 */
package com.tencent.wns.data;

public class BroadcastActions {
    public static final String ACTION_ACTIVE = "com.tencent.wns.action.ACTIVE";
    public static final String ACTION_DETECT_NETWORK = "com.tencent.wns.action.DETECT_NETWORK";
    public static final String ACTION_NEW_PUSH = "com.tencent.wns.action.NEW_PUSH";
    public static final String ACTION_PUSH_ARRIVED = "com.tencent.wns.action.PUSH_ARRIVED";
}
