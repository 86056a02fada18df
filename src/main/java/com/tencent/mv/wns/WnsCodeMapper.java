/*
 * Holds a static table that maps codes to codes. It covers keys 0 to 18 except 5. Every key maps
 * to itself except 16, which maps to 5, so no key yields 16.
 */
package com.tencent.mv.wns;

import android.util.SparseArray;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 网络引擎
 * 
 */
public class WnsCodeMapper extends AgentBase {
    
    private static WnsCodeMapper instance = null;

    /**
     * SparseArray keyed by int; get on a key that is not present returns null.
     */
    private final static SparseArray<Integer> codeMap;

    static {
        codeMap = new SparseArray<Integer>();
        codeMap.put(0, 0);
        codeMap.put(2, 2);
        codeMap.put(4, 4);
        codeMap.put(10, 10);
        codeMap.put(17, 17);
        codeMap.put(6, 6);
        codeMap.put(7, 7);
        // The only entry whose value differs from its key.
        codeMap.put(16, 5);
        codeMap.put(3, 3);
        codeMap.put(13, 13);
        codeMap.put(14, 14);
        codeMap.put(11, 11);
        codeMap.put(18, 18);
        codeMap.put(15, 15);
        codeMap.put(8, 8);
        codeMap.put(12, 12);
        codeMap.put(1, 1);
        codeMap.put(9, 9);
    }

    public WnsCodeMapper() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

}
