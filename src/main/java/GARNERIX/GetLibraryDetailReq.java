/*
 * Request naming one library item by source type, id, sort order, parent id and title, sent as JCE
 * tags 0 to 5. The numeric fields are always written, while commonInfo and title are written only
 * when non-null.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 我的音乐详情
 */
public final class GetLibraryDetailReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 数据来源类别
     */
    public int sourceType = 0;

    /**
     * 对应id
     */
    public long id = 0L;

    /**
     * 排序依据
     */
    public byte sortType = 0;

    /**
     * 父类别id,默认为0
     */
    public long parentId = 0L;

    /**
     * 标题文字
     */
    public String title = "";

    public GetLibraryDetailReq() {
    }

    public GetLibraryDetailReq(CommonInfo commonInfo, int sourceType, long id, byte sortType, long parentId, String title) {
        this.commonInfo = commonInfo;
        this.sourceType = sourceType;
        this.id = id;
        this.sortType = sortType;
        this.parentId = parentId;
        this.title = title;
    }

    /**
     * With the no-arg constructor, commonInfo is null and tag 0 is skipped, but tags 1 to 4 go out
     * as zeros and tag 5 as an empty string.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        _os.write(sourceType, 1);
        _os.write(id, 2);
        _os.write(sortType, 3);
        _os.write(parentId, 4);

        if (null != title) {
            _os.write(title, 5);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static int cache_sourceType = 0;

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        // Each primitive read passes the current field value as the fallback, so a missing tag
        // leaves the field unchanged.
        sourceType = _is.read(sourceType, 1, false);

        id = _is.read(id, 2, false);

        sortType = _is.read(sortType, 3, false);

        parentId = _is.read(parentId, 4, false);

        title = _is.readString(5, false);
    }

}
