/*
 * Base for upload requests: subclasses implement upload() with the encoded request, the content
 * bytes and extra data, and may collect response maps keyed by int in responseMaps.
 */
package com.tencent.mv.protocol.request;

import android.util.SparseArray;

import com.tencent.mv.protocol.global.TinRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

public abstract class TinUploadRequest extends TinRequest
{
    public SparseArray<Map<?, ?>> responseMaps = new SparseArray<>();

    public TinUploadRequest()
    {
        shim();
    }

    private void shim()
    {
        Class shim = NotDoVerifyClasses.class;
    }

    public abstract void upload(byte[] reqData, byte[] content, byte[] extraData);
}
