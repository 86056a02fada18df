/*
 * Response message bundling a CommonInfo, a Profile and three lists (Video, VideoSet, Artist)
 * under JCE tags 0 to 4. writeTo skips any null field, so a reader of that output finds the tag
 * absent. readFrom decodes each tag using the static templates built in the static block. All five
 * fields start null in the default constructor, so a default instance writes nothing.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserProfileRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static Profile cache_profile;
    public Profile profile;
    static ArrayList<Video> cache_videoList;
    public ArrayList<Video> videoList;
    static ArrayList<VideoSet> cache_videoSetList;
    public ArrayList<VideoSet> videoSetList;
    static ArrayList<Artist> cache_artistList;
    public ArrayList<Artist> artistList;

    public GetUserProfileRsp()
    {
        commonInfo = null;
        profile = null;
        videoList = null;
        videoSetList = null;
        artistList = null;
    }

    public GetUserProfileRsp(CommonInfo commonInfo, Profile profile, ArrayList<Video> videoList, ArrayList<VideoSet> videoSetList, ArrayList<Artist> artistList)
    {
        this.commonInfo = null;
        this.profile = null;
        this.videoList = null;
        this.videoSetList = null;
        this.artistList = null;
        this.commonInfo = commonInfo;
        this.profile = profile;
        this.videoList = videoList;
        this.videoSetList = videoSetList;
        this.artistList = artistList;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (profile != null)
            _os.write(profile, 1);
        if (videoList != null)
            _os.write(videoList, 2);
        if (videoSetList != null)
            _os.write(videoSetList, 3);
        if (artistList != null)
            _os.write(artistList, 4);
    }

    /**
     * Tag numbers here must match those in writeTo. The casts assume the stream carries the types
     * described by the templates.
     */
    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        profile = (Profile)_is.read(cache_profile, 1, false);
        videoList = (ArrayList)_is.read(cache_videoList, 2, false);
        videoSetList = (ArrayList)_is.read(cache_videoSetList, 3, false);
        artistList = (ArrayList)_is.read(cache_artistList, 4, false);
    }

    /**
     * Each template list holds exactly one element of its own type, because the reader needs a
     * concrete instance to learn the element type that Java generics erase. The Profile and
     * CommonInfo templates serve the same purpose for the struct fields.
     */
    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_profile = new Profile();
        cache_videoList = new ArrayList();
        Video video = new Video();
        cache_videoList.add(video);
        cache_videoSetList = new ArrayList();
        VideoSet videoSet = new VideoSet();
        cache_videoSetList.add(videoSet);
        cache_artistList = new ArrayList();
        Artist artist = new Artist();
        cache_artistList.add(artist);
    }
}
