/*
 * Carries a user's basic profile: an id, nickname, timestamp, logo, gender, several int counters,
 * a byte flag and a list of Tag entries, mapped to JCE tags 0 through 10. writeTo always writes
 * the numeric fields and leaves out the three reference fields when they are null. readFrom reads
 * the same tags back and decodes the list through a static one-element template. A field must keep
 * the same tag number in both methods, since the peer matches fields by tag, not by position.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 用户基本资料
 */
public final class Profile extends JceStruct
{

    public Profile()
    {
        uid = 0L;
        nickname = "";
        timestamp = 0;
        logo = "";
        gender = 0;
        giftCount = 0;
        videoCount = 0;
        videoSetCount = 0;
        artistCount = 0;
        hasGuide = 0;
        guideInterestTagList = null;
    }

    /**
     * Each field is first set to its default and then overwritten by the argument, so a null
     * nickname, logo or list passed here stays null and writeTo later skips it.
     */
    public Profile(long uid, String nickname, int timestamp, String logo, int gender, int giftCount, int videoCount, int videoSetCount, int artistCount, byte hasGuide, ArrayList<Tag> guideInterestTagList)
    {
        this.uid = 0L;
        this.nickname = "";
        this.timestamp = 0;
        this.logo = "";
        this.gender = 0;
        this.giftCount = 0;
        this.videoCount = 0;
        this.videoSetCount = 0;
        this.artistCount = 0;
        this.hasGuide = 0;
        this.guideInterestTagList = null;
        this.uid = uid;
        this.nickname = nickname;
        this.timestamp = timestamp;
        this.logo = logo;
        this.gender = gender;
        this.giftCount = giftCount;
        this.videoCount = videoCount;
        this.videoSetCount = videoSetCount;
        this.artistCount = artistCount;
        this.hasGuide = hasGuide;
        this.guideInterestTagList = guideInterestTagList;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(uid, 0);
        
        if(nickname != null)
            os.write(nickname, 1);
        os.write(timestamp, 2);
        
        if(logo != null)
            os.write(logo, 3);
        os.write(gender, 4);
        os.write(giftCount, 5);
        os.write(videoCount, 6);
        os.write(videoSetCount, 7);
        os.write(artistCount, 8);
        os.write(hasGuide, 9);
        
        if(guideInterestTagList != null)
            os.write(guideInterestTagList, 10);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        uid = is.read(uid, 0, false);
        // Unlike the numeric reads around them, the string reads pass no current value, so the
        // field's existing value is not offered as a fallback.
        nickname = is.readString(1, false);
        timestamp = is.read(timestamp, 2, false);
        logo = is.readString(3, false);
        gender = is.read(gender, 4, false);
        giftCount = is.read(giftCount, 5, false);
        videoCount = is.read(videoCount, 6, false);
        videoSetCount = is.read(videoSetCount, 7, false);
        artistCount = is.read(artistCount, 8, false);
        hasGuide = is.read(hasGuide, 9, false);
        guideInterestTagList = (ArrayList<Tag>)is.read(cache_guideInterestTagList, 10, false);
    }

    
    public long uid;
    public String nickname;
    
    public int timestamp;
    public String logo;
    public int gender;
    
    public int giftCount;
    
    public int videoCount;
    
    public int videoSetCount;
    
    public int artistCount;
    
    public byte hasGuide;
    public ArrayList<Tag> guideInterestTagList;
    static int cache_gender;
    static ArrayList<Tag> cache_guideInterestTagList;

    static 
    {
        cache_gender = 0;
        // The list holds one Tag so the stream can tell which element type tag 10 contains.
        cache_guideInterestTagList = new ArrayList<Tag>();
        Tag tag = new Tag();
        cache_guideInterestTagList.add(tag);
    }
}
