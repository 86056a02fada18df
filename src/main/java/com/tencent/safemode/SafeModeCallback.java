package com.tencent.safemode;

/**
 * Told when the safe mode asks to be entered, repairs an item or has a report to send.
 */
public interface SafeModeCallback {
    void onEnterRequest();

    void onRepair(int item);

    void onReport(String key, String value);
}
