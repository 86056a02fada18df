/*
 * Contributor-list response as a JCE struct holding common info, two gift counters and the
 * contributor list at tags 0 to 3. writeTo skips the null objects but always writes both counters.
 * readFrom reads every tag as optional, in the same ascending order as they were written.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetContributorListRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * Carries one placeholder Contributor so the decoder knows which element type to build for tag
	 * 3.
	 */
	static ArrayList<Contributor> cache_conttributorList = new ArrayList<Contributor>();
	
	static {
		Contributor contributor = new Contributor();
		cache_conttributorList.add(contributor);
	}
	
	public CommonInfo commonInfo = null;
	public int totalGift = 0;
	public int hasSentCnt = 0;
	public ArrayList<Contributor> conttributorList = null;


	public GetContributorListRsp() {
	}

	public GetContributorListRsp(CommonInfo commonInfo, int totalGift,
			int hasSentCnt, ArrayList<Contributor> conttributorList) {
		this.commonInfo = commonInfo;
		this.totalGift = totalGift;
		this.hasSentCnt = hasSentCnt;
		this.conttributorList = conttributorList;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		oos.write(this.totalGift, 1);
		oos.write(this.hasSentCnt, 2);
		if (null != this.conttributorList)
		{
			oos.write(this.conttributorList, 3);
		}
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		// Each counter falls back to its current value when its tag is absent.
		this.totalGift = iis.read(this.totalGift, 1, false);
		this.hasSentCnt = iis.read(this.hasSentCnt, 2, false);
		this.conttributorList = (ArrayList<Contributor>) iis.read(cache_conttributorList, 3, false);
	}

}
