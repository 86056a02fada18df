/*
 * Holds share data: a URL at tag 0 and a map from Integer keys to ShareBody entries at tag 1, each
 * written only when non-null. readFrom needs the static prototype map to learn the map's key and
 * value types while decoding.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Share extends JceStruct
{

    public Share()
    {
        url = "";
        shareBodyMap = null;
    }

    public Share(String url, Map<Integer, ShareBody> shareBodyMap)
    {
        this.url = url;
        this.shareBodyMap = shareBodyMap;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(url != null)
            jceoutputstream.write(url, 0);
        if(shareBodyMap != null)
            jceoutputstream.write(shareBodyMap, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        url = jceinputstream.readString(0, false);
        shareBodyMap = (Map)jceinputstream.read(cache_shareBodyMap, 1, false);
    }

    public String url;
    public Map<Integer, ShareBody> shareBodyMap;
    static Map cache_shareBodyMap;

    static 
    {
        // The single entry, 0 mapped to an empty ShareBody, is only a type sample telling the
        // decoder to expect Integer keys and ShareBody values.
        cache_shareBodyMap = new HashMap();
        Integer integer = Integer.valueOf(0);
        ShareBody shareBody = new ShareBody();
        cache_shareBodyMap.put(integer, shareBody);
    }
}
