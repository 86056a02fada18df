/*
 * Group-detail request as a JCE struct with common info at tag 0, then group id, tag id, seed and
 * preview-mode byte at tags 1 to 4. Only the common info is optional on write; the four primitives
 * are always emitted. readFrom falls back to each field's current value when a tag is absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetGroupDetailReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;
	public int groupId = 0;
	public long tagId = 0;
	public long seed = 0;
	public byte isPreviewMode = 0;

	public GetGroupDetailReq() {
	}

	public GetGroupDetailReq(CommonInfo commonInfo, int groupId, long tagId,
			long seed, byte isPreviewMode) {
		this.commonInfo = commonInfo;
		this.groupId = groupId;
		this.tagId = tagId;
		this.seed = seed;
		this.isPreviewMode = isPreviewMode;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.groupId, 1);
		oos.write(this.tagId, 2);
		oos.write(this.seed, 3);
		oos.write(this.isPreviewMode, 4);
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.groupId = iis.read(this.groupId, 1, false);
		this.tagId = iis.read(this.tagId, 2, false);
		this.seed = iis.read(this.seed, 3, false);
		this.isPreviewMode = iis.read(this.isPreviewMode, 4, false);
	}

}
