/*
 * Request to follow or unfollow a target, carrying common data, a target identifier, a user type,
 * a follow flag and compass data as JCE tags 0 to 4. writeTo always emits the three primitives and
 * emits the two structs only when they are set. readFrom reads the same tags, none required, and
 * takes the struct types from the static prototypes.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 关注消息 
 */ 
public final class FollowReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共数据 */
    public CommonInfo commonInfo = null;

    /**
     * This field is written as a JCE long under tag 1. readFrom passes the current value as the
     * default, so an absent tag leaves it unchanged.
     */
    public long identify = 0L;

    static int cache_userType = 0;
    /** 关注类型 */
    public int userType = 0;

    /** 是否关注 */
    public byte isFollow = 0;

    static CommpassData cache_compassData;
    /** 指南针参数 */
    public CommpassData compassData = null;

    public FollowReq()
    {
    }

    public FollowReq(CommonInfo commonInfo, long identify, int userType, byte isFollow, CommpassData compassData)
    {
        this.commonInfo = commonInfo;
        this.identify = identify;
        this.userType = userType;
        this.isFollow = isFollow;
        this.compassData = compassData;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        os.write(identify, 1);
        os.write(userType, 2);
        // The flag goes on the wire as a byte, not a boolean.
        os.write(isFollow, 3);
        if (null != compassData)
        {
            os.write(compassData, 4);
        }
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        identify = is.read(identify, 1, false);
        userType = is.read(userType, 2, false);
        isFollow = is.read(isFollow, 3, false);
        compassData = (CommpassData) is.read(cache_compassData, 4, false);
    }

    /**
     * Both prototypes are built once at class load. Every readFrom call shares them as type
     * templates for tags 0 and 4.
     */
    static
    {
        cache_commonInfo = new CommonInfo();
        cache_compassData = new CommpassData();
    }
}
