/*
 * Restores cached album-detail responses. For each BusinessData whose prime key starts with
 * GetAlbumDetailRsp, the stored bytes are decoded with JceCodec into a GetAlbumDetailRsp and
 * placed in extra. A null or empty list does nothing, and other entries stay as they are. This
 * reverses what AlbumDetailPacker stores.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetAlbumDetailRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumDetailDecoder implements DbDecoder {
    public AlbumDetailDecoder() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void decode(ArrayList<BusinessData> businessDatas) {
        if (businessDatas != null && businessDatas.size() > 0) {
            Iterator it = businessDatas.iterator();
            while (it.hasNext()) {
                BusinessData data = (BusinessData) it.next();
                if (data.getPrimeKey().startsWith("GetAlbumDetailRsp")) {
                    data.extra = JceCodec.decode(GetAlbumDetailRsp.class, data.getBinaryData());
                }
            }
        }
    }
}
