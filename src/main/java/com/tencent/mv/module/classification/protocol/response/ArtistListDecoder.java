/*
 * Restores cached artist-list responses, undoing ArtistListPacker's encoding. For each
 * BusinessData whose prime key starts with GET_ARTIST_LIST_RSP, decode rebuilds a GetArtistListRsp
 * from the stored bytes and places it in extra.
 */
package com.tencent.mv.module.classification.protocol.response;

import GARNERIX.GetArtistListRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

/**
 * 艺人列表解包器
 */
public class ArtistListDecoder implements DbDecoder {
    public ArtistListDecoder() {
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            for (BusinessData businessData : arrayList) {
                // The match is on the prefix, so keys with added suffixes also decode, and other
                // entries are left as they are. A null prime key throws NullPointerException here.
                if (businessData.getPrimeKey().startsWith("GET_ARTIST_LIST_RSP")) {
                    businessData.extra = JceCodec.decode(GetArtistListRsp.class, businessData.getBinaryData());
                }
            }
        }
    }
}
