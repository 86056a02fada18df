package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for another set of videos of a group. groupId is an int at tag 1, seed a long at tag 2 and isPreviewMode a byte at tag 3.
 */
public final class ChangeGroupReq extends JceStruct
{

    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo = null;
    public int groupId = 0;
    public long seed = 0;
    public byte isPreviewMode = 0;

    public ChangeGroupReq()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        if (commonInfo != null)
            os.write(commonInfo, 0);
        os.write(groupId, 1);
        os.write(seed, 2);
        os.write(isPreviewMode, 3);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        groupId = is.read(groupId, 1, false);
        seed = is.read(seed, 2, false);
        isPreviewMode = is.read(isPreviewMode, 3, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
