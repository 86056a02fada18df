/*
 * JCE struct pairing an Artist (tag 0) with a list of Video (tag 1). Both fields are written only
 * when non-null and read back as not required, using the static templates.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * An artist with some of the artist's videos.
 */
public final class ArtistVideo extends JceStruct
{

    static Artist cache_artist;
    public Artist artist = null;
    static ArrayList<Video> cache_videoList;
    public ArrayList<Video> videoList = null;

    public ArtistVideo()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        // The artist is skipped when null, so a reader may see only a video list.
        if (artist != null)
            os.write(artist, 0);
        if (videoList != null)
            os.write(videoList, 1);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        artist = (Artist) is.read(cache_artist, 0, false);
        videoList = (ArrayList<Video>) is.read(cache_videoList, 1, false);
    }

    static
    {
        cache_artist = new Artist();
        cache_videoList = new ArrayList<Video>();
        // The single Video element marks the list's element type for readFrom.
        cache_videoList.add(new Video());
    }
}
