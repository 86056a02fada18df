/*
 * Pairs a CommonInfo with a Comment and serializes them as JCE tags 0 and 1. Either is skipped on
 * write when null, and each is read back as an optional struct that comes back null when its tag
 * is absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentVideoRsp extends JceStruct
{

	public CommentVideoRsp()
	{
		commonInfo = null;
		comment = null;
	}

	public CommentVideoRsp(CommonInfo commonInfo, Comment comment)
	{
		this.commonInfo = null;
		this.comment = null;
		this.commonInfo = commonInfo;
		this.comment = comment;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commonInfo != null)
			outputStream.write(commonInfo, 0);
		if(comment != null)
			outputStream.write(comment, 1);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		// These tags must match writeTo; changing one side without the other breaks decoding of
		// messages built by the other side.
		commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
		comment = (Comment)inputStream.read(cache_comment, 1, false);
	}

	public CommonInfo commonInfo;
	public Comment comment;
	static CommonInfo cache_commonInfo = new CommonInfo();
	static Comment cache_comment = new Comment();

}
