/*
 * Response with an artist's profile: common parameters, an artist struct, a list of profile groups
 * and the data type, at JCE tags 0 to 3. The three reference fields are written only when
 * non-null, and the int is always written. readFrom decodes the struct and the list through
 * prototypes built once in the static block.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetArtistProfileRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    static Artist cache_artist;
    /** 明星艺人信息 */
    public Artist artist = null;

    /**
     * This is a one-element prototype list; its ArtistProfileGroup element tells the stream what
     * to build for each entry under tag 2.
     */
    static ArrayList<ArtistProfileGroup> cache_groupList;
    /** 艺人简介列表 */
    public ArrayList<ArtistProfileGroup> groupList = null;

    static int cache_dataType;
    /** 获取数据的类型 */
    public int dataType = 0;

    public GetArtistProfileRsp()
    {
    }

    public GetArtistProfileRsp(CommonInfo commonInfo, Artist artist, ArrayList<ArtistProfileGroup> groupList,
            int dataType)
    {
        this.commonInfo = commonInfo;
        this.artist = artist;
        this.groupList = groupList;
        this.dataType = dataType;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        if (null != artist)
        {
            os.write(artist, 1);
        }
        if (null != groupList)
        {
            os.write(groupList, 2);
        }
        // dataType is always sent, so a response whose data type was never set carries 0.
        os.write(dataType, 3);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        artist = (Artist) is.read(cache_artist, 1, false);
        groupList = (ArrayList<ArtistProfileGroup>) is.read(cache_groupList, 2, false);
        // The current dataType is the fallback, so a stream without tag 3 leaves it as it was.
        dataType = is.read(dataType, 3, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
        cache_artist = new Artist();
        cache_groupList = new ArrayList<ArtistProfileGroup>();
        ArtistProfileGroup group = new ArtistProfileGroup();
        cache_groupList.add(group);
        cache_dataType = 0;
    }
}
