/*
 * Contributor-list request for one video as a JCE struct: common info goes at tag 0 and is skipped
 * when null, and the video id goes at tag 1 and is always written.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetContributorListReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;
	public long videoId = 0;

	public GetContributorListReq() {
	}

	public GetContributorListReq(CommonInfo commonInfo, long videoId) {
		this.commonInfo = commonInfo;
		this.videoId = videoId;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.videoId, 1);
		
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		// Passing the current value lets an absent tag keep the default of zero.
		this.videoId = iis.read(this.videoId, 1, false);
	}

}
