/*
 * Explorer response as a JCE struct with six fields at tags 0 to 5: common info, banner list,
 * video group list, login gift, seed and solid entrance list. writeTo emits each object field only
 * when it is non-null and always emits the seed. readFrom decodes every tag as optional, using the
 * static cache objects as type templates.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetExplorerRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static ArrayList<Banner> cache_bannerList = new ArrayList<Banner>();
	static ArrayList<VideoGroup> cache_groupList;
	static LoginGift cache_loginGift;
	static ArrayList<ExplorerSolidEntrance> cache_solidEntraceList;

	static {
		Banner banner = new Banner();
		cache_bannerList.add(banner);
		cache_groupList = new ArrayList<VideoGroup>();
		VideoGroup group = new VideoGroup();
		cache_groupList.add(group);
		cache_loginGift = new LoginGift();
		cache_solidEntraceList = new ArrayList<ExplorerSolidEntrance>();
		ExplorerSolidEntrance entrance = new ExplorerSolidEntrance();
		cache_solidEntraceList.add(entrance);
	}

	public CommonInfo commonInfo = null;
	public ArrayList<Banner> bannerList = null;
	public ArrayList<VideoGroup> groupList = null;
	public LoginGift loginGift = null;
	public long seed = 0;
	public ArrayList<ExplorerSolidEntrance> solidEntraceList = null;

	public GetExplorerRsp() {
	}

	public GetExplorerRsp(CommonInfo commonInfo, ArrayList<Banner> bannerList,
			ArrayList<VideoGroup> groupList, LoginGift loginGift, long seed,
			ArrayList<ExplorerSolidEntrance> solidEntraceList) {
		this.commonInfo = commonInfo;
		this.bannerList = bannerList;
		this.groupList = groupList;
		this.loginGift = loginGift;
		this.seed = seed;
		this.solidEntraceList = solidEntraceList;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		if (null != this.bannerList) {
			oos.write(this.bannerList, 1);
		}

		if (null != this.groupList) {
			oos.write(this.groupList, 2);
		}

		if (null != this.loginGift) {
			oos.write(this.loginGift, 3);
		}

		// The seed is written between tags 3 and 5 so the tags stay in ascending order, matching
		// the order in which readFrom reads them.
		oos.write(this.seed, 4);
		if (null != this.solidEntraceList) {
			oos.write(this.solidEntraceList, 5);
		}
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.bannerList = (ArrayList<Banner>) iis.read(cache_bannerList, 1,
				false);
		// This list uses a template separate from the banner list's, because the two lists hold
		// different element types.
		this.groupList = (ArrayList<VideoGroup>) iis
				.read(cache_groupList, 2, false);
		this.loginGift = (LoginGift) iis.read(cache_loginGift, 3, false);
		this.seed = iis.read(this.seed, 4, false);
		this.solidEntraceList = (ArrayList<ExplorerSolidEntrance>) iis.read(
				cache_solidEntraceList, 5, false);
	}

}
