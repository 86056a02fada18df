/*
 * Free-proxy request as a JCE struct with common info at tag 0, the uuid string at tag 1 and the
 * phone string at tag 2; each is written only when it is non-null.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetFreeProxyReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	
	public CommonInfo commonInfo = null;
	public String uuid = "";
	public String phone = "";

	public GetFreeProxyReq() {
	}

	public GetFreeProxyReq(CommonInfo commonInfo, String uuid, String phone) {
		this.commonInfo = commonInfo;
		this.uuid = uuid;
		this.phone = phone;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		if (null != this.uuid)
		{
			oos.write(this.uuid, 1);
		}
		
		if (null != this.phone)
		{
			oos.write(this.phone, 2);
		}
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		// No fallback value is passed to readString, so the empty-string defaults are not used as
		// fallbacks here.
		this.uuid = iis.readString(1, false);
		this.phone = iis.readString(2, false);
	}

}
