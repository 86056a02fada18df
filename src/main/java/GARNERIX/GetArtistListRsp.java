/*
 * Response to the artist list request, carrying common parameters, three lists of filter tags, the
 * artists and the artist videos as JCE tags 0 to 5. Each field is written only when non-null and
 * is read as optional. Each list tag is decoded with the help of a one-element prototype list
 * built in the static block. Tags 1 to 3 share the Tag element type but keep separate prototypes.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取明星（艺人）列表 
 */
public final class GetArtistListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /**
     * Like the other cache lists, this holds a single default element that tells the input stream
     * which element type to build. An empty prototype would give the stream no element to copy
     * from.
     */
    static ArrayList<Tag> cache_areaTags;
    /** 地区标签 */
    public ArrayList<Tag> areaTags = null;

    static ArrayList<Tag> cache_attributesTags;
    /** 属性标签列表 */
    public ArrayList<Tag> attributesTags = null;

    static ArrayList<Tag> cache_alphabetTags;
    /** 首字母标签列表 */
    public ArrayList<Tag> alphabetTags = null;

    static ArrayList<Artist> cache_artistList;
    /** 明星列表 */
    public ArrayList<Artist> artistList = null;

    static ArrayList<ArtistVideo> cache_artistVideoList;
    /** 明星视频列表 */
    public ArrayList<ArtistVideo> artistVideoList = null;

    public GetArtistListRsp()
    {
    }

    public GetArtistListRsp(CommonInfo commonInfo, ArrayList<Tag> areaTags, ArrayList<Tag> attributesTags,
            ArrayList<Tag> alphabetTags, ArrayList<Artist> artistList, ArrayList<ArtistVideo> artistVideoList)
    {
        this.commonInfo = commonInfo;
        this.areaTags = areaTags;
        this.attributesTags = attributesTags;
        this.alphabetTags = alphabetTags;
        this.artistList = artistList;
        this.artistVideoList = artistVideoList;
    }

    /**
     * The tag numbers in writeTo must match readFrom one for one. For example, writing areaTags
     * under 2 while reading it at 1 would swap it with attributesTags, which has the same type and
     * so would still decode without error.
     */
    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        if (null != areaTags)
        {
            os.write(areaTags, 1);
        }
        if (null != attributesTags)
        {
            os.write(attributesTags, 2);
        }
        if (null != alphabetTags)
        {
            os.write(alphabetTags, 3);
        }
        if (null != artistList)
        {
            os.write(artistList, 4);
        }
        if (null != artistVideoList)
        {
            os.write(artistVideoList, 5);
        }
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // Each cast is unchecked. Every field is assigned the stream's result unconditionally, so
        // an absent list tag does not preserve an earlier value.
        areaTags = (ArrayList<Tag>) is.read(cache_areaTags, 1, false);
        attributesTags = (ArrayList<Tag>) is.read(cache_attributesTags, 2, false);
        alphabetTags = (ArrayList<Tag>) is.read(cache_alphabetTags, 3, false);
        artistList = (ArrayList<Artist>) is.read(cache_artistList, 4, false);
        artistVideoList = (ArrayList<ArtistVideo>) is.read(cache_artistVideoList, 5, false);
    }

    /**
     * This block runs once at class load, before readFrom can use the prototypes, and gives each
     * list exactly one element.
     */
    static
    {
        cache_commonInfo = new CommonInfo();
        cache_areaTags = new ArrayList<Tag>();
        Tag areaTag = new Tag();
        cache_areaTags.add(areaTag);
        cache_attributesTags = new ArrayList<Tag>();
        Tag attributesTag = new Tag();
        cache_attributesTags.add(attributesTag);
        cache_alphabetTags = new ArrayList<Tag>();
        Tag alphabetTag = new Tag();
        cache_alphabetTags.add(alphabetTag);
        cache_artistList = new ArrayList<Artist>();
        Artist artist = new Artist();
        cache_artistList.add(artist);
        cache_artistVideoList = new ArrayList<ArtistVideo>();
        ArtistVideo artistVideo = new ArtistVideo();
        cache_artistVideoList.add(artistVideo);
    }
}
