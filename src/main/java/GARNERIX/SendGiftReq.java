/*
 * Holds a gift-sending request that JCE serializes field by field under tags 0 to 7, which writeTo
 * and readFrom must keep in step. The four numeric fields are written every time, so a receiver
 * sees them even when they are 0. The struct and list fields are skipped when null. readFrom
 * relies on the static prototypes for the nested struct and list types, which the static
 * initializer builds once per class load.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SendGiftReq extends JceStruct
{

    public SendGiftReq()
    {
        commonInfo = null;
        videoId = 0L;
        giftCount = 0;
        userId = 0L;
        curVideoTime = 0.0F;
        compassData = null;
        artistIdList = null;
        talentIdList = null;
    }

    public SendGiftReq(CommonInfo commonInfo, long videoId, int giftCount, long userId, float curVideoTime, CommpassData compassData, ArrayList<Long> artistIdList, 
            ArrayList<Long> talentIdList)
    {
        this.commonInfo = commonInfo;
        this.videoId = videoId;
        this.giftCount = giftCount;
        this.userId = userId;
        this.curVideoTime = curVideoTime;
        this.compassData = compassData;
        this.artistIdList = artistIdList;
        this.talentIdList = talentIdList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        jceoutputstream.write(videoId, 1);
        jceoutputstream.write(giftCount, 2);
        jceoutputstream.write(userId, 3);
        // curVideoTime goes through the float overload; changing its Java type would change the
        // encoded type at tag 4, which readers of this struct must match.
        jceoutputstream.write(curVideoTime, 4);
        if(compassData != null)
            jceoutputstream.write(compassData, 5);
        if(artistIdList != null)
            jceoutputstream.write(artistIdList, 6);
        if(talentIdList != null)
            jceoutputstream.write(talentIdList, 7);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        videoId = jceinputstream.read(videoId, 1, false);
        giftCount = jceinputstream.read(giftCount, 2, false);
        userId = jceinputstream.read(userId, 3, false);
        curVideoTime = jceinputstream.read(curVideoTime, 4, false);
        compassData = (CommpassData)jceinputstream.read(cache_compassData, 5, false);
        // The raw ArrayList cast is unchecked. The element type comes from the one Long placed in
        // the prototype list, so each element decodes as a Long.
        artistIdList = (ArrayList)jceinputstream.read(cache_artistIdList, 6, false);
        talentIdList = (ArrayList)jceinputstream.read(cache_talentIdList, 7, false);
    }

    public CommonInfo commonInfo;
    public long videoId;
    public int giftCount;
    public long userId;
    public float curVideoTime;
    public CommpassData compassData;
    public ArrayList<Long> artistIdList;
    public ArrayList<Long> talentIdList;
    static CommonInfo cache_commonInfo = new CommonInfo();
    static CommpassData cache_compassData = new CommpassData();
    static ArrayList cache_artistIdList;
    static ArrayList cache_talentIdList;

    static 
    {
        cache_artistIdList = new ArrayList();
        // The value 0 is only a type sample: writeTo never writes these prototype lists, and they
        // only tell the decoder that tags 6 and 7 hold Long elements.
        Long defaultArtistId = Long.valueOf(0L);
        cache_artistIdList.add(defaultArtistId);
        cache_talentIdList = new ArrayList();
        Long defaultTalentId = Long.valueOf(0L);
        cache_talentIdList.add(defaultTalentId);
    }
}
