/*
 * Rebuilds GetContributorListRsp objects from stored bytes. For each BusinessData whose prime key
 * starts with KEY_GET_CONTRIBUTOR_LIST_RSP, it decodes the binary data with JceCodec into the
 * entry's extra field, reversing ContributorListRspEncoder.decodeList.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetContributorListRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class ContributorListRspDecoder implements DbDecoder
{

    public ContributorListRspDecoder()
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
                // This is a prefix match, so suffixed keys also decode, and entries with other
                // keys are skipped. The key must stay identical to the one the encoder writes.
                if (businessData.getPrimeKey().startsWith("KEY_GET_CONTRIBUTOR_LIST_RSP"))
                {
                    businessData.extra = JceCodec.decode(GetContributorListRsp.class, businessData.getBinaryData());
                }
            }

        }
    }
}
