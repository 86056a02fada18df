/*
 * Asks for one album's detail. The common parameters go under JCE tag 0 and are written only when
 * set; the album id goes under tag 1 and is written on every call.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetAlbumDetailReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /** 专辑id */
    public long albumId = 0L;

    public GetAlbumDetailReq()
    {
    }

    public GetAlbumDetailReq(CommonInfo commonInfo, long albumId)
    {
        this.commonInfo = commonInfo;
        this.albumId = albumId;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        // albumId is a primitive and is always sent, so an unset id goes out as 0L rather than
        // being omitted.
        os.write(albumId, 1);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        albumId = is.read(albumId, 1, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
