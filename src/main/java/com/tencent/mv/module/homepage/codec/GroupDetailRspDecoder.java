/*
 * Rebuilds GetGroupDetailRsp objects from stored bytes. For each BusinessData whose prime key
 * starts with GET_GROUP_DETAIL_RSP, it decodes the binary data with JceCodec into the entry's
 * extra field, reversing GroupDetailRspEncoder.decodeList.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetGroupDetailRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupDetailRspDecoder implements DbDecoder
{

    public GroupDetailRspDecoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> data)
    {
        // A null or empty list is left untouched.
        if (data != null && data.size() > 0)
        {
            for (Iterator<BusinessData> iterator = data.iterator(); iterator.hasNext();)
            {
                BusinessData businessData = iterator.next();
                // Unlike the other codecs, this key has no KEY_ prefix; it matches what
                // GroupDetailRspEncoder writes, so the two must change together. Entries with
                // other keys are skipped.
                if (businessData.getPrimeKey().startsWith("GET_GROUP_DETAIL_RSP"))
                {
                    businessData.extra = JceCodec.decode(GetGroupDetailRsp.class, businessData.getBinaryData());
                }
            }

        }
    }
}
