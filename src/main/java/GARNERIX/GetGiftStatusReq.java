/*
 * Gift-status request as a JCE struct with common info at tag 0, skipped when null, and the clear
 * flag at tag 1.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetGiftStatusReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_clearFlag = 0;
	
	public CommonInfo commonInfo = null;
	/**
	 * Defaults to the FlagClearUndealCount value. readFrom keeps that value when tag 1 is absent,
	 * because the current value is passed as the fallback.
	 */
	public int clearFlag = EnumClearUndealCountFlag.FlagClearUndealCount
			.value();


	public GetGiftStatusReq() {
	}

	public GetGiftStatusReq(CommonInfo commonInfo, int clearFlag) {
		this.commonInfo = commonInfo;
		this.clearFlag = clearFlag;
	}


	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.clearFlag, 1);
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.clearFlag = iis.read(this.clearFlag, 1, false);
	}

}
