/*
 * Home-page header request as a JCE struct whose only field is the common info at tag 0. writeTo
 * emits nothing when it is null, and readFrom decodes it as an optional field using the static
 * template.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetHomePageHeaderReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;

	public GetHomePageHeaderReq() {
	}

	public GetHomePageHeaderReq(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
	}

}
