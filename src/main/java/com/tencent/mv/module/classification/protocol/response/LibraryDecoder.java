/*
 * Restores cached library responses, undoing LibraryPacker's encoding. For each BusinessData whose
 * prime key starts with GET_LIBRARY_RSP, decode rebuilds a GetLibraryRsp from the stored bytes and
 * places it in extra.
 */
package com.tencent.mv.module.classification.protocol.response;

import GARNERIX.GetLibraryRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

/**
 * 数据库缓存的模块信息解包器
 */
public class LibraryDecoder implements DbDecoder {
    public LibraryDecoder() {
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            for (BusinessData businessData : arrayList) {
                // The match is on the prefix, so keys with added suffixes also decode, and other
                // entries are left as they are. A null prime key throws NullPointerException here.
                if (businessData.getPrimeKey().startsWith("GET_LIBRARY_RSP")) {
                    businessData.extra = JceCodec.decode(GetLibraryRsp.class, businessData.getBinaryData());
                }
            }
        }
    }
}
