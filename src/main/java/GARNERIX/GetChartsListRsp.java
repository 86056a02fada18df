/*
 * Carries a charts-list response as a JCE struct. writeTo encodes common info at tag 0, the chart
 * list at tag 2 and the update elapse time at tag 3. readFrom decodes the same tags, using the
 * static cache objects as type templates.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChartsListRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * Holds one placeholder Chart so the decoder has an element from which to learn the list's
	 * element type.
	 */
	static ArrayList<Chart> cache_chartList = new ArrayList<Chart>();
	
	static {
		Chart chart = new Chart();
		cache_chartList.add(chart);
	}
	
	public CommonInfo commonInfo = null;
	public ArrayList<Chart> chartList = null;
	public long updateElapseTime = 0;

	public GetChartsListRsp() {
	}

	public GetChartsListRsp(CommonInfo commonInfo, ArrayList<Chart> chartList,
			long updateElapseTime) {
		this.commonInfo = commonInfo;
		this.chartList = chartList;
		this.updateElapseTime = updateElapseTime;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}

		if (null != this.chartList) {
			oos.write(this.chartList, 2);
		}

		oos.write(this.updateElapseTime, 3);
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.chartList = (ArrayList<Chart>) iis.read(cache_chartList, 2, false);
		this.updateElapseTime = iis.read(this.updateElapseTime, 3, false);
	}

}
