/*
 * Turns a JCE response struct into BusinessData rows, either as one list or grouped by string key.
 */
package com.tencent.mv.service;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Map;

public interface JceListDecoder {
    public ArrayList<BusinessData> decodeList(JceStruct rsp);

    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct rsp);
}
