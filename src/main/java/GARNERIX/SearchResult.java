/*
 * Holds one search result under JCE tags 0 to 5: a string resultId, an int type, a string
 * moreDesc, Artist and Profile structs and a list of Video entries. writeTo always writes type and
 * writes every reference field only when it is non-null. readFrom reads the same tags, decoding
 * the structs and the list through static templates. Nothing in this code ties type to which of
 * artist, user or videoList is set.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 搜索结果
 */
public final class SearchResult extends JceStruct
{

    public SearchResult()
    {
        resultId = "";
        type = 0;
        moreDesc = "";
        artist = null;
        user = null;
        videoList = null;
    }

    /**
     * Defaults are stored first and then replaced by the arguments, so a null artist, user or
     * videoList passed here is kept and later left out of the output.
     */
    public SearchResult(String resultId, int type, String moreDesc, Artist artist, Profile user, ArrayList<Video> videoList)
    {
        this.resultId = "";
        this.type = 0;
        this.moreDesc = "";
        this.artist = null;
        this.user = null;
        this.videoList = null;
        this.resultId = resultId;
        this.type = type;
        this.moreDesc = moreDesc;
        this.artist = artist;
        this.user = user;
        this.videoList = videoList;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(resultId != null)
            os.write(resultId, 0);
        os.write(type, 1);
        
        if(moreDesc != null)
            os.write(moreDesc, 2);
        
        if(artist != null)
            os.write(artist, 3);
        
        if(user != null)
            os.write(user, 4);
        
        if(videoList != null)
            os.write(videoList, 5);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        resultId = is.readString(0, false);
        type = is.read(type, 1, false);
        moreDesc = is.readString(2, false);
        artist = (Artist)is.read(cache_artist, 3, false);
        user = (Profile)is.read(cache_user, 4, false);
        videoList = (ArrayList<Video>)is.read(cache_videoList, 5, false);
    }

    
    public String resultId;
    
    public int type;
    public String moreDesc;
    public Artist artist;
    public Profile user;
    public ArrayList<Video> videoList;
    static int cache_type;
    static Artist cache_artist;
    static Profile cache_user;
    static ArrayList<Video> cache_videoList;

    static 
    {
        cache_type = 0;
        cache_artist = new Artist();
        cache_user = new Profile();
        // The one Video in this list is the element-type guide for tag 5.
        cache_videoList = new ArrayList<Video>();
        Video video = new Video();
        cache_videoList.add(video);
    }
}
