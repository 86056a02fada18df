/*
 * Holds a feedback request that writeTo encodes with each field under a fixed tag from 0 to 5, and
 * readFrom reads the same tags back in the same order, so both methods must change together.
 * Reference fields are written only when non-null, while videoId and isLocalCache are always
 * written. The static prototypes give the decoder the types held at tag 0 and tag 4.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SendFeedbackReq extends JceStruct
{

    public SendFeedbackReq()
    {
        commonInfo = null;
        videoId = 0L;
        videoUrl = "";
        isLocalCache = 0;
        reasonList = null;
        other = "";
    }

    public SendFeedbackReq(CommonInfo commonInfo, long videoId, String videoUrl, byte isLocalCache, ArrayList<String> reasonList, String other)
    {
        this.commonInfo = commonInfo;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.isLocalCache = isLocalCache;
        this.reasonList = reasonList;
        this.other = other;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        jceoutputstream.write(videoId, 1);
        if(videoUrl != null)
            jceoutputstream.write(videoUrl, 2);
        jceoutputstream.write(isLocalCache, 3);
        if(reasonList != null)
            jceoutputstream.write(reasonList, 4);
        if(other != null)
            jceoutputstream.write(other, 5);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        // Passing the current value as the default means an absent tag leaves videoId as it was,
        // for example 0 after the no-arg constructor.
        videoId = jceinputstream.read(videoId, 1, false);
        videoUrl = jceinputstream.readString(2, false);
        isLocalCache = jceinputstream.read(isLocalCache, 3, false);
        reasonList = (ArrayList)jceinputstream.read(cache_reasonList, 4, false);
        other = jceinputstream.readString(5, false);
    }

    public CommonInfo commonInfo;
    public long videoId;
    public String videoUrl;
    public byte isLocalCache;
    public ArrayList<String> reasonList;
    public String other;
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList cache_reasonList;

    static 
    {
        // The list holds one empty string so the decoder can tell that tag 4 is a list of strings;
        // only the element type matters, not the value.
        cache_reasonList = new ArrayList();
        cache_reasonList.add("");
    }
}
