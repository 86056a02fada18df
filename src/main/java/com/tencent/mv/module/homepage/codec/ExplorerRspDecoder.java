/*
 * Rebuilds the two kinds of explorer entries that ExplorerRspEncoder writes. Entries keyed
 * KEY_GET_EXPLORER_RSP hold Java-serialized bytes and go through deserialize. Entries keyed
 * KEY_JCE_RSP hold JCE bytes and are rebuilt as GetExplorerRsp. The result replaces each matching
 * entry's extra field, and all other entries are skipped.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetExplorerRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ExplorerRspDecoder implements DbDecoder
{

    public ExplorerRspDecoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Reads one object from bytes written by ExplorerRspEncoder.serialize. An IOException, such as
     * from truncated bytes, or a ClassNotFoundException, when the stored class cannot be loaded,
     * is printed and yields null instead of propagating.
     */
    public static Object deserialize(byte bytes[])
    {
        Object object = null;
        try
        {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectStream = new ObjectInputStream(byteStream);
            object = objectStream.readObject();
            objectStream.close();
            byteStream.close();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        catch (ClassNotFoundException classNotFoundException)
        {
            classNotFoundException.printStackTrace();
        }
        return object;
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
                if (businessData.getPrimeKey().startsWith("KEY_GET_EXPLORER_RSP"))
                {
                    // extra receives whatever type was serialized, which is ExploreFeedData when
                    // ExplorerRspEncoder wrote the entry, or null when deserialize failed.
                    businessData.extra = deserialize(businessData.getBinaryData());
                } else
                if (businessData.getPrimeKey().startsWith("KEY_JCE_RSP"))
                {
                    // These bytes are in JCE form rather than Java serialization, so the target
                    // class is passed to JceCodec explicitly.
                    businessData.extra = JceCodec.decode(GetExplorerRsp.class, businessData.getBinaryData());
                }
            }
        }
    }
}
