/*
 * Holds one suggestion: an int resultType under tag 0, plus Artist, Profile and Video structs
 * under tags 1 to 3. writeTo always writes resultType and skips any null struct. readFrom decodes
 * each struct by passing a static instance of its type as a template. Nothing here ties resultType
 * to which struct is filled in, so any combination may be sent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 搜索联想结果
 */
public final class SearchAssociation extends JceStruct
{

    public SearchAssociation()
    {
        resultType = 0;
        artist = null;
        user = null;
        video = null;
    }

    public SearchAssociation(int resultType, Artist artist, Profile user, Video video)
    {
        this.resultType = 0;
        this.artist = null;
        this.user = null;
        this.video = null;
        this.resultType = resultType;
        this.artist = artist;
        this.user = user;
        this.video = video;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(resultType, 0);
        
        if(artist != null)
            os.write(artist, 1);
        
        if(user != null)
            os.write(user, 2);
        
        if(video != null)
            os.write(video, 3);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        resultType = is.read(resultType, 0, false);
        // Each template is created once at class load and shared by every readFrom call.
        artist = (Artist)is.read(cache_artist, 1, false);
        user = (Profile)is.read(cache_user, 2, false);
        video = (Video)is.read(cache_video, 3, false);
    }

    
    public int resultType;
    public Artist artist;
    public Profile user;
    public Video video;
    static int cache_resultType;
    static Artist cache_artist;
    static Profile cache_user;
    static Video cache_video;

    static 
    {
        cache_resultType = 0;
        cache_artist = new Artist();
        cache_user = new Profile();
        cache_video = new Video();
    }
}
