/*
 * Restores cached library-detail responses. For each BusinessData whose prime key starts with
 * GET_LIBRARY_DETAIL_RSP, the stored bytes are decoded with JceCodec into a GetLibraryDetailRsp
 * and placed in extra. A null or empty list does nothing, and other entries are left unchanged.
 * This reverses what LibraryDetailPacker stores.
 */
package com.tencent.mv.service.mvLibrary;

import GARNERIX.GetLibraryDetailRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class LibraryDetailDecoder implements DbDecoder {
    public LibraryDetailDecoder() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void decode(ArrayList<BusinessData> businessDatas) {
        if (businessDatas != null && businessDatas.size() > 0) {
            Iterator it = businessDatas.iterator();
            while (it.hasNext()) {
                BusinessData data = (BusinessData) it.next();
                if (data.getPrimeKey().startsWith("GET_LIBRARY_DETAIL_RSP")) {
                    data.extra = JceCodec.decode(GetLibraryDetailRsp.class, data.getBinaryData());
                }
            }
        }
    }
}
