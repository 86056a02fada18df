/*
 * Response carrying the common block and a list of Video entries under JCE tags 0 and 1; writeTo
 * drops null fields and readFrom decodes both through static templates.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetLibraryDetailRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 详情MV列表
     */
    public ArrayList<Video> videoList = null;

    public GetLibraryDetailRsp() {
    }

    public GetLibraryDetailRsp(CommonInfo commonInfo, ArrayList<Video> videoList) {
        this.commonInfo = commonInfo;
        this.videoList = videoList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != videoList) {
            _os.write(videoList, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Holds one sample Video so the stream knows which type to build for each list element; it is
     * shared by all instances.
     */
    static ArrayList<Video> cache_videoList = new ArrayList<Video>();

    static {
        Video _tmp0 = new Video();
        cache_videoList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        videoList = (ArrayList<Video>)(_is.read(cache_videoList, 1, false));
    }

}
