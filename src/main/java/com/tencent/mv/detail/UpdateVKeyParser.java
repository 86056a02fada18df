/*
 * Decoder that turns a vkey-update response body into a one-element BusinessData list. The
 * response object goes unchanged into that element's extra field, and map decoding returns null.
 */
package com.tencent.mv.detail;

import GARNERIX.UpdateVKeyRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;

import java.util.ArrayList;
import java.util.Map;

public class UpdateVKeyParser implements JceListDecoder {
    @Override
    public ArrayList<BusinessData> decodeList(JceStruct body) {
        // The body must be an UpdateVKeyRsp; any other struct makes this cast throw
        // ClassCastException.
        UpdateVKeyRsp rsp = (UpdateVKeyRsp) body;
        ArrayList<BusinessData> businessDataArrayList = new ArrayList<>();
        BusinessData businessData = new BusinessData();
        businessData.extra = rsp;

        businessDataArrayList.add(businessData);
        return businessDataArrayList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct body) {
        return null;
    }
}
