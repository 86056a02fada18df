/*
 * Explorer request as a JCE struct with common info at tag 0, then the seed at tag 1 and the
 * preview-mode byte at tag 2; the seed and the byte are always written.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetExplorerReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;
	public long seed = 0;
	public byte isPreviewMode = 0;

	public GetExplorerReq() {
	}

	public GetExplorerReq(CommonInfo commonInfo, long seed,
			byte isPreviewMode) {
		this.commonInfo = commonInfo;
		this.seed = seed;
		this.isPreviewMode = isPreviewMode;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.seed, 1);
		oos.write(this.isPreviewMode, 2);
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		// Each primitive read passes the field's current value as its fallback, so a fresh object
		// keeps zero for any missing tag.
		this.seed = iis.read(this.seed, 1, false);
		this.isPreviewMode = iis.read(this.isPreviewMode, 2, false);
	}

}
