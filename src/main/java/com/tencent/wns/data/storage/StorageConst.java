/*
 * Holds one shared-preferences file name as a constant.
 */
package com.tencent.wns.data.storage;

public class StorageConst {
    public static final String SHARED_PREFS = "wns_shared_prefs";
}
