/*
 * Request to like or unlike videos or video sets. It carries CommonInfo, a list of long video ids,
 * the isLike byte, an int type, a list of video set id strings and a CommpassData, under JCE tags
 * 0 to 5. writeTo and readFrom walk the tags in the same order, and the static prototypes give
 * readFrom the element and struct types.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LikeVideoReq extends JceStruct
{
	static CommonInfo cache_commonInfo;

	/**
	 * The lists and struct start null and both numbers start at 0, so a fresh request writes only
	 * tags 2 and 3.
	 */
	public LikeVideoReq()
	{
		this.commonInfo = null;
		this.videoIdList = null;
		this.isLike = 0;
		this.type = 0;
		this.videoSetIdList = null;
		this.compassData = null;
	}

	public LikeVideoReq(CommonInfo commonInfo, ArrayList<Long> videoIdList, byte isLike, int type, ArrayList<String> videoSetIdList, CommpassData compassData)
	{
		this.commonInfo = null;
		this.videoIdList = null;
		this.isLike = 0;
		this.type = 0;
		this.videoSetIdList = null;
		this.compassData = null;
		this.commonInfo = commonInfo;
		this.videoIdList = videoIdList;
		this.isLike = isLike;
		this.type = type;
		this.videoSetIdList = videoSetIdList;
		this.compassData = compassData;
	}

	/**
	 * isLike and type are primitives and are always written. Reference fields are written only
	 * when set, so an empty list is still sent but a null one is not.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
		if (this.videoIdList != null)
			outputStream.write(this.videoIdList, 1);
		outputStream.write(this.isLike, 2);
		outputStream.write(this.type, 3);
		if (this.videoSetIdList != null)
			outputStream.write(this.videoSetIdList, 4);
		if (this.compassData != null)
			outputStream.write(this.compassData, 5);
	}

	/**
	 * isLike and type pass their current values as fallbacks, so absent tags leave them as they
	 * were.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = ((CommonInfo)inputStream.read(cache_commonInfo, 0, false));
		this.videoIdList = ((ArrayList)inputStream.read(cache_videoIdList, 1, false));
		this.isLike = inputStream.read(this.isLike, 2, false);
		this.type = inputStream.read(this.type, 3, false);
		this.videoSetIdList = ((ArrayList)inputStream.read(cache_videoSetIdList, 4, false));
		this.compassData = ((CommpassData)inputStream.read(cache_compassData, 5, false));
	}

	public CommonInfo commonInfo;
	public ArrayList<Long> videoIdList;
	public byte isLike;
	public int type;
	public ArrayList<String> videoSetIdList;
	public CommpassData compassData;
	static ArrayList<Long> cache_videoIdList;
	static int cache_type = 0;
	static ArrayList<String> cache_videoSetIdList;
	static CommpassData cache_compassData;

	/**
	 * Long.valueOf(0L) makes tag 1 decode as a list of longs, and the empty string makes tag 4
	 * decode as a list of strings.
	 */
	static
	{
		cache_commonInfo = new CommonInfo();
		cache_videoIdList = new ArrayList();
		cache_videoIdList.add(Long.valueOf(0L));
		cache_videoSetIdList = new ArrayList();
		cache_videoSetIdList.add("");
		cache_compassData = new CommpassData();
	}
}
