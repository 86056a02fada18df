/*
 * Turns one GetExplorerRsp into two BusinessData entries that share a timestamp. The first, keyed
 * KEY_GET_EXPLORER_RSP, holds an ExploreFeedData built from the response and stored by Java
 * serialization. The second, keyed KEY_JCE_RSP, holds the raw response in JCE form.
 * ExplorerRspDecoder reads both back by those key prefixes, and serialize is the counterpart of
 * its deserialize.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetExplorerRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class ExplorerRspEncoder implements JceListDecoder
{

    public ExplorerRspEncoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Writes obj into an in-memory ObjectOutputStream. Any IOException, including
     * NotSerializableException when obj or an object it reaches is not Serializable, is printed
     * and null is returned.
     */
    public static byte[] serialize(Object obj)
    {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte bytes[] = null;
        try
        {
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(obj);
            // flush pushes the stream's buffered block data into byteStream; without it,
            // toByteArray could miss the tail of the object.
            objectStream.flush();
            bytes = byteStream.toByteArray();
            objectStream.close();
            byteStream.close();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        return bytes;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct)
    {
        ArrayList<BusinessData> list = null;
        // The cast lets null through but throws ClassCastException for any other JceStruct type.
        GetExplorerRsp explorerRsp = (GetExplorerRsp)jceStruct;
        // Read once so both entries carry an identical timestamp.
        long timestamp = System.currentTimeMillis();
        if (explorerRsp != null)
        {
            BusinessData feedData = new BusinessData();
            ExploreFeedData exploreFeedData = ExploreFeedData.create(explorerRsp);
            feedData.setPrimeKey("KEY_GET_EXPLORER_RSP");
            // If serialize fails, this entry stores null bytes while extra still holds the object,
            // so the in-memory value and the stored form can differ.
            feedData.setBinaryData(serialize(exploreFeedData));
            feedData.extra = exploreFeedData;
            feedData.setTimeStamp(Long.valueOf(timestamp));
            list = new ArrayList<>();
            // List order is fixed: the feed entry is at index 0 and the JCE entry at index 1.
            list.add(feedData);
            BusinessData jceData = new BusinessData();
            jceData.setPrimeKey("KEY_JCE_RSP");
            byte encoded[] = JceCodec.encode(explorerRsp);
            jceData.setBinaryData(encoded);
            jceData.extra = explorerRsp;
            jceData.setTimeStamp(Long.valueOf(timestamp));
            list.add(jceData);
        }
        // Null input yields null; otherwise the list holds exactly two entries.
        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct)
    {
        // No keyed map is built, so every input returns null.
        return null;
    }
}
