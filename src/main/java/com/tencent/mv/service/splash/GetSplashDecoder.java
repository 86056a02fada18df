/*
 * Turns a splash response into a one-item BusinessData list for the list service. The item keeps
 * the response as its extra object and stores its Java-serialized bytes as binary data. It is
 * stamped with the current time under the key "GetSplash". A null response yields an empty list,
 * and decodeMap returns null.
 */
package com.tencent.mv.service.splash;

import GARNERIX.GetSplashRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class GetSplashDecoder implements JceListDecoder
{
    /**
     * Shared by every instance of the decoder. It is reset before and after each use so that bytes
     * from one response never carry into the next.
     */
    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);

    public GetSplashDecoder() {
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct rsp) {
        // A non-null argument of any other type throws ClassCastException here, before the null
        // check.
        GetSplashRsp splashRsp = (GetSplashRsp)rsp;
        ArrayList<BusinessData> res = new ArrayList<BusinessData>();
        if(splashRsp != null) {
            QZoneLog.debug(GetSplashRequest.TAG, "splash rsp decode");
            BusinessData data = new BusinessData();

            buffer.reset();
            try {
                ObjectOutputStream s =  new ObjectOutputStream(buffer);
                s.writeObject(splashRsp);
                s.close();
            } catch (IOException e) {

                // If serialization throws, the trace is printed and whatever bytes already reached
                // the buffer are still stored below.
                e.printStackTrace();
            }
            data.extra = splashRsp;

            data.setPrimeKey("GetSplash");
            data.setBinaryData(buffer.toByteArray());
            data.setTimeStamp(Long.valueOf(System.currentTimeMillis()));

            buffer.reset();
            res.add(data);

        }

        return res;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct object) {
        return null;
    }
}
