/*
 * Restores cached artist-profile responses. For each BusinessData whose prime key starts with
 * GetArtistProfileRsp, the stored bytes are decoded with JceCodec into a GetArtistProfileRsp and
 * placed in extra. A null or empty list does nothing, and other entries stay as they are. This
 * reverses what ArtistProfilePacker stores.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetArtistProfileRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class ArtistProfileDecoder implements DbDecoder {
    public ArtistProfileDecoder() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void decode(ArrayList<BusinessData> businessDatas) {
        if (businessDatas != null && businessDatas.size() > 0) {
            Iterator it = businessDatas.iterator();
            while (it.hasNext()) {
                BusinessData data = (BusinessData) it.next();
                if (data.getPrimeKey().startsWith("GetArtistProfileRsp")) {
                    data.extra = JceCodec.decode(GetArtistProfileRsp.class, data.getBinaryData());
                }
            }
        }
    }
}
