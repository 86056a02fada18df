/*
 * Restores live charts-list responses from stored BusinessData. For each entry whose prime key
 * starts with the key ChartsListDataBuilder writes, extra is replaced by a GetChartsListRsp
 * decoded from the entry's binary data. Other entries are left untouched.
 */
package com.tencent.mv.module.chart.response;

import GARNERIX.GetChartsListRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class ChartsListPostProcessor
    implements DbDecoder
{
    public ChartsListPostProcessor()
    {
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> list)
    {
        if ((list != null) && (list.size() > 0))
        {
            for (BusinessData data : list)
            {
                // startsWith also matches any key that extends this prefix.
                if (data.getPrimeKey().startsWith("KEY_GET_CHARTS_LIST_RSP"))
                    data.extra = JceCodec.decode(GetChartsListRsp.class, data.getBinaryData());
            }
        }
    }
}
