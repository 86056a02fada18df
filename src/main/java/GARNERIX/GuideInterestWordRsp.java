/*
 * Response that returns two lists of Tag, tagList under JCE tag 1 and artistList under tag 2, plus
 * CommonInfo under tag 0. writeTo omits any null field, and readFrom decodes all three tags as
 * optional. Both lists share the element type Tag, but each has its own prototype list.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GuideInterestWordRsp extends JceStruct
{
	static CommonInfo cache_commonInfo;

	public GuideInterestWordRsp()
	{
		this.commonInfo = null;
		this.tagList = null;
		this.artistList = null;
	}

	public GuideInterestWordRsp(CommonInfo commonInfo, ArrayList<Tag> tagList, ArrayList<Tag> artistList)
	{
		this.commonInfo = null;
		this.tagList = null;
		this.artistList = null;
		this.commonInfo = commonInfo;
		this.tagList = tagList;
		this.artistList = artistList;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
		if (this.tagList != null)
			outputStream.write(this.tagList, 1);
		if (this.artistList != null)
			outputStream.write(this.artistList, 2);
	}

	/**
	 * Each list read takes its element type from the single Tag held in its prototype list.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = ((CommonInfo)inputStream.read(cache_commonInfo, 0, false));
		this.tagList = ((ArrayList)inputStream.read(cache_tagList, 1, false));
		this.artistList = ((ArrayList)inputStream.read(cache_artistList, 2, false));
	}

	public CommonInfo commonInfo;
	public ArrayList<Tag> tagList;
	public ArrayList<Tag> artistList;
	static ArrayList<Tag> cache_tagList;
	static ArrayList<Tag> cache_artistList;

	/**
	 * Built once at class load; the Tag added to each list is what marks its element type for the
	 * decoder.
	 */
	static
	{
		cache_commonInfo = new CommonInfo();
		cache_tagList = new ArrayList();
		cache_tagList.add(new Tag());
		cache_artistList = new ArrayList();
		cache_artistList.add(new Tag());
	}
}
