/*
 * Turns an upgrade-info response into a list holding one BusinessData keyed "AppUpgrade". The
 * BusinessData carries the JCE-encoded bytes of the response, the current time and the response
 * object itself. decodeMap returns null.
 */
package com.tencent.mv.upgrade;

import GARNERIX.GetUpgradeInfoRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class AppUpgradeDataConverter implements JceListDecoder {
    @Override
    public ArrayList<BusinessData> decodeList(JceStruct rsp) {
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        // A response of any other JceStruct type makes this cast throw ClassCastException.
        GetUpgradeInfoRsp response = (GetUpgradeInfoRsp) rsp;
        BusinessData data = new BusinessData();
        data.setPrimeKey("AppUpgrade");
        data.setBinaryData(JceCodec.encode(response));
        data.setTimeStamp(System.currentTimeMillis());
        // The decoded struct is kept in extra next to its encoded bytes, so readers can use it
        // without decoding again.
        data.extra = rsp;
        list.add(data);
        return list;
    }

    @Override
    public Map<String,ArrayList<BusinessData>> decodeMap(JceStruct rsp){
        return null;
    }
}
