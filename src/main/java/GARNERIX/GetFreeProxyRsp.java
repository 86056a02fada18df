/*
 * Free-proxy response as a JCE struct with common info at tag 0, an int status at tag 1, then
 * three lists of NetPoint entries at tags 2, 3 and 4. writeTo always writes the status and skips
 * null lists. readFrom decodes each tag as optional, in the same order.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetFreeProxyRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_status = 0;
	static ArrayList<NetPoint> cache_wnsNetPointList = new ArrayList<NetPoint>();
	static ArrayList<NetPoint> cache_videoNetPointList;
	static ArrayList<NetPoint> cache_imageNetPointList;
	
	static {
		NetPoint point = new NetPoint();
		cache_wnsNetPointList.add(point);
		
		cache_videoNetPointList = new ArrayList<NetPoint>();
		point = new NetPoint();
		cache_videoNetPointList.add(point);
		
		cache_imageNetPointList = new ArrayList<NetPoint>();
		point = new NetPoint();
		cache_imageNetPointList.add(point);
	}
	
	public CommonInfo commonInfo = null;
	public int status = 0;
	public ArrayList<NetPoint> wnsNetPointList = null;
	public ArrayList<NetPoint> videoNetPointList = null;
	public ArrayList<NetPoint> imageNetPointList = null;


	public GetFreeProxyRsp() {
	}

	public GetFreeProxyRsp(CommonInfo commonInfo, int status,
			ArrayList<NetPoint> wnsNetPointList,
			ArrayList<NetPoint> videoNetPointList,
			ArrayList<NetPoint> imageNetPointList) {
		this.commonInfo = commonInfo;
		this.status = status;
		this.wnsNetPointList = wnsNetPointList;
		this.videoNetPointList = videoNetPointList;
		this.imageNetPointList = imageNetPointList;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.status, 1);
		
		if (null != this.wnsNetPointList)
		{
			oos.write(this.wnsNetPointList, 2);
		}
		
		if (null != this.videoNetPointList)
		{
			oos.write(this.videoNetPointList, 3);
		}
		
		if (null != this.imageNetPointList)
		{
			oos.write(this.imageNetPointList, 4);
		}
		
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		// The status keeps its current value if tag 1 is missing, which is zero on a fresh object.
		this.status = iis.read(this.status, 1, false);
		this.wnsNetPointList = (ArrayList<NetPoint>) iis.read(cache_wnsNetPointList, 2, false);
		this.videoNetPointList = (ArrayList<NetPoint>) iis.read(cache_videoNetPointList, 3, false);
		this.imageNetPointList = (ArrayList<NetPoint>) iis.read(cache_imageNetPointList, 4, false);
	}

}
