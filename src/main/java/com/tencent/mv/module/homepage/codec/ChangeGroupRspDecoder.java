/*
 * Rebuilds ChangeGroupRsp objects from stored bytes. For each BusinessData whose prime key starts
 * with KEY_CHANGE_GROUP_RSP, it decodes the binary data with JceCodec and puts the result in the
 * entry's extra field, reversing what ChangeGroupRspEncoder.decodeList writes.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.ChangeGroupRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class ChangeGroupRspDecoder implements DbDecoder
{

    public ChangeGroupRspDecoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> data)
    {
        // A null or empty list is left untouched, and the caller gets no signal that nothing
        // matched.
        if (data != null && data.size() > 0)
        {
            for (Iterator<BusinessData> iterator = data.iterator(); iterator.hasNext();)
            {
                BusinessData businessData = iterator.next();
                // This is a prefix match, so keys with a suffix also decode, and entries with
                // other keys keep their extra unchanged. The encoder writes exactly this key, so
                // renaming it means changing both classes.
                if (businessData.getPrimeKey().startsWith("KEY_CHANGE_GROUP_RSP"))
                {
                    businessData.extra = JceCodec.decode(ChangeGroupRsp.class, businessData.getBinaryData());
                }
            }

        }
    }
}
