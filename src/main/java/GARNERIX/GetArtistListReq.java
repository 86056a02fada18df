/*
 * Request for the artist list, filtered by area, attribute and first-letter tag ids plus a page
 * data type. The common parameters go under tag 0 and the four filters under JCE tags 1 to 4. The
 * four ints are always written, even when 0, while the common parameters are written only when
 * set. readFrom reads all five as optional, in the same tag order.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取明星（艺人）列表 
 */ 
public final class GetArtistListReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /** 地区标签id */
    public int areaId = 0;

    /** 属性标签id */
    public int attributesId = 0;

    /** 首字母标签 */
    public int alphabetId = 0;

    static int cache_dataType = 0;
    /** 大页面类型 */
    public int dataType = 0;

    public GetArtistListReq()
    {
    }

    public GetArtistListReq(CommonInfo commonInfo, int areaId, int attributesId, int alphabetId, int dataType)
    {
        this.commonInfo = commonInfo;
        this.areaId = areaId;
        this.attributesId = attributesId;
        this.alphabetId = alphabetId;
        this.dataType = dataType;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        // The ids are sent as plain ints, so a filter left at its default goes out as 0 rather
        // than being absent.
        os.write(areaId, 1);
        os.write(attributesId, 2);
        os.write(alphabetId, 3);
        os.write(dataType, 4);
    }

    public void readFrom(JceInputStream is)
    {
        // Each primitive read passes its current value as the fallback, so a missing tag leaves
        // that filter unchanged.
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        areaId = is.read(areaId, 1, false);
        attributesId = is.read(attributesId, 2, false);
        alphabetId = is.read(alphabetId, 3, false);
        dataType = is.read(dataType, 4, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
