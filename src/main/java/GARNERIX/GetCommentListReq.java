/*
 * Comment-list request for one video, encoded as a JCE struct with common info at tag 0 and the
 * video id at tag 1; readFrom reads the same tags back in the same order.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommentListReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;
	public long videoId = 0;

	public GetCommentListReq() {
	}

	public GetCommentListReq(CommonInfo commonInfo, long videoId) {
		this.commonInfo = commonInfo;
		this.videoId = videoId;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		// The video id is written every time, even when it is zero.
		oos.write(this.videoId, 1);
		
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.videoId = iis.read(this.videoId, 1, false);
	}

}
