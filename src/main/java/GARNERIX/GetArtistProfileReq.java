/*
 * Request for an artist's profile. The common parameters go at JCE tag 0, followed by artist id,
 * artist type, data type, tag id and parent id at tags 1 to 5. Only the common parameters can be
 * skipped on write; the five primitives are always sent. readFrom reads all six as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取明星（艺人）的简介 
 */ 
public final class GetArtistProfileReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /** 艺人id */
    public long artistId = 0L;

    static int cache_artistType = 0;
    /** 艺人类别 */
    public int artistType = 0;

    static int cache_dataType = 0;
    /** 获取类型 */
    public int dataType = 0;

    /** 标签id */
    public long tagId = 0L;

    /**
     * This field is written under tag 5, the last tag, so it is also the last one read.
     */
    public long parentId = 0L;

    public GetArtistProfileReq()
    {
    }

    public GetArtistProfileReq(CommonInfo commonInfo, long artistId, int artistType, int dataType,
            long tagId, long parentId)
    {
        this.commonInfo = commonInfo;
        this.artistId = artistId;
        this.artistType = artistType;
        this.dataType = dataType;
        this.tagId = tagId;
        this.parentId = parentId;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        // The ids are longs while the two types are ints. Each write picks the overload for its
        // Java type, and readFrom must pass a value of the same type to reach the matching read.
        os.write(artistId, 1);
        os.write(artistType, 2);
        os.write(dataType, 3);
        os.write(tagId, 4);
        os.write(parentId, 5);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        artistId = is.read(artistId, 1, false);
        artistType = is.read(artistType, 2, false);
        dataType = is.read(dataType, 3, false);
        tagId = is.read(tagId, 4, false);
        parentId = is.read(parentId, 5, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
