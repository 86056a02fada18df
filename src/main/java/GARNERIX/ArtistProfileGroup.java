/*
 * Tagged JCE struct for one group of an artist page, holding an int type plus six optional lists
 * under tags 1 to 7. writeTo skips every null list, so a group normally carries only the lists its
 * type needs. readFrom pulls the same tags back, each list read as not required. Each read uses a
 * static one-element template list, filled in the static block, to give the stream the list's
 * element type.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One group of an artist's page; type is an EnumArtistProfileType value and says which list is filled.
 */
public final class ArtistProfileGroup extends JceStruct
{

    public int type = 0;
    static ArrayList<Video> cache_videoList;
    public ArrayList<Video> videoList = null;
    static ArrayList<ChartVideo> cache_chartVideoList;
    public ArrayList<ChartVideo> chartVideoList = null;
    static ArrayList<Artist> cache_artistList;
    public ArrayList<Artist> artistList = null;
    static ArrayList<Album> cache_albumList;
    public ArrayList<Album> albumList = null;
    static ArrayList<Contributor> cache_contributorList;
    public ArrayList<Contributor> contributorList = null;
    /**
     * Unlike the lists, this int is always written under tag 6, with 0 when unset.
     */
    public int personalRank = 0;
    static ArrayList<Tag> cache_tagList;
    public ArrayList<Tag> tagList = null;

    public ArtistProfileGroup()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        // Tag numbers here and in readFrom must stay paired. For example, albumList is tag 4 on
        // both sides, and moving it would make a peer read albums as another list.
        os.write(type, 0);
        if (videoList != null)
            os.write(videoList, 1);
        if (chartVideoList != null)
            os.write(chartVideoList, 2);
        if (artistList != null)
            os.write(artistList, 3);
        if (albumList != null)
            os.write(albumList, 4);
        if (contributorList != null)
            os.write(contributorList, 5);
        os.write(personalRank, 6);
        if (tagList != null)
            os.write(tagList, 7);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        type = is.read(type, 0, false);
        // The unchecked cast relies on cache_videoList holding a Video, which tells the stream
        // what element to build for tag 1.
        videoList = (ArrayList<Video>) is.read(cache_videoList, 1, false);
        chartVideoList = (ArrayList<ChartVideo>) is.read(cache_chartVideoList, 2, false);
        artistList = (ArrayList<Artist>) is.read(cache_artistList, 3, false);
        albumList = (ArrayList<Album>) is.read(cache_albumList, 4, false);
        contributorList = (ArrayList<Contributor>) is.read(cache_contributorList, 5, false);
        personalRank = is.read(personalRank, 6, false);
        tagList = (ArrayList<Tag>) is.read(cache_tagList, 7, false);
    }

    /**
     * Each cache list gets exactly one sample element. An empty template would give the stream no
     * element type to decode into.
     */
    static
    {
        cache_videoList = new ArrayList<Video>();
        cache_videoList.add(new Video());
        cache_chartVideoList = new ArrayList<ChartVideo>();
        cache_chartVideoList.add(new ChartVideo());
        cache_artistList = new ArrayList<Artist>();
        cache_artistList.add(new Artist());
        cache_albumList = new ArrayList<Album>();
        cache_albumList.add(new Album());
        cache_contributorList = new ArrayList<Contributor>();
        cache_contributorList.add(new Contributor());
        cache_tagList = new ArrayList<Tag>();
        cache_tagList.add(new Tag());
    }
}
