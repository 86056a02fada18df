/*
 * Bundles a Comment with a long videoId, a CommonInfo and a CommpassData, serialized as JCE tags 0
 * to 3. writeTo skips null struct references but always writes videoId, and readFrom restores each
 * tag as optional, decoding nested structs through the static prototypes.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentVideoReq extends JceStruct
{

	public CommentVideoReq()
	{
		commonInfo = null;
		videoId = 0L;
		comment = null;
		compassData = null;
	}

	public CommentVideoReq(CommonInfo commonInfo, long videoId, Comment comment, CommpassData compassData)
	{
		this.commonInfo = null;
		this.videoId = 0L;
		this.comment = null;
		this.compassData = null;
		this.commonInfo = commonInfo;
		this.videoId = videoId;
		this.comment = comment;
		this.compassData = compassData;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commonInfo != null)
			outputStream.write(commonInfo, 0);
		// videoId is written even when zero, so a receiver cannot tell an unset id from id 0.
		outputStream.write(videoId, 1);
		if(comment != null)
			outputStream.write(comment, 2);
		if(compassData != null)
			outputStream.write(compassData, 3);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
		videoId = inputStream.read(videoId, 1, false);
		// Decoding the nested Comment runs its own readFrom, which reads its Profile fields from
		// tags 3 and 4 inside that nested struct, not from this message's tags.
		comment = (Comment)inputStream.read(cache_comment, 2, false);
		compassData = (CommpassData)inputStream.read(cache_compassData, 3, false);
	}

	public CommonInfo commonInfo;
	public long videoId;
	public Comment comment;
	public CommpassData compassData;
	static CommonInfo cache_commonInfo = new CommonInfo();
	static Comment cache_comment = new Comment();
	static CommpassData cache_compassData = new CommpassData();

}
