/*
 * Wraps a decoded comment-list response, unchanged, into a one-element list of BusinessData,
 * storing it only in the extra field. Unlike the detail converters, it sets no binary data and no
 * prime key. Map decoding is not supported and returns null.
 */
package com.tencent.mv.detail;

import GARNERIX.GetCommentListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class CommentListConverter implements JceListDecoder {
    public CommentListConverter() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        // The cast throws ClassCastException if any other JceStruct type is passed in.
        GetCommentListRsp rsp = (GetCommentListRsp) jceStruct;
        ArrayList<BusinessData> list = new ArrayList();

        BusinessData data = new BusinessData();
        data.extra = rsp;

        list.add(data);

        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        return null;
    }
}
