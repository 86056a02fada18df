/*
 * Carries a long videoId and a commentID string together with a CommonInfo and a CommpassData,
 * serialized as JCE tags 0 to 3. writeTo skips null references and always writes videoId; readFrom
 * reads every tag as optional, decoding the two nested structs through the static prototypes.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteCommentReq extends JceStruct
{

	public DeleteCommentReq()
	{
		commonInfo = null;
		videoId = 0L;
		commentID = "";
		compassData = null;
	}

	public DeleteCommentReq(CommonInfo commonInfo, long videoId, String commentID, CommpassData compassData)
	{
		this.commonInfo = null;
		this.videoId = 0L;
		this.commentID = "";
		this.compassData = null;
		this.commonInfo = commonInfo;
		this.videoId = videoId;
		this.commentID = commentID;
		this.compassData = compassData;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commonInfo != null)
			outputStream.write(commonInfo, 0);
		outputStream.write(videoId, 1);
		// A null commentID leaves tag 2 out entirely, while an empty one is still written;
		// readFrom returns null for an absent tag.
		if(commentID != null)
			outputStream.write(commentID, 2);
		if(compassData != null)
			outputStream.write(compassData, 3);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
		videoId = inputStream.read(videoId, 1, false);
		commentID = inputStream.readString(2, false);
		// Loading this class builds the CommpassData prototype, which runs that class's static
		// block and creates its nested list and map samples.
		compassData = (CommpassData)inputStream.read(cache_compassData, 3, false);
	}

	public CommonInfo commonInfo;
	public long videoId;
	public String commentID;
	public CommpassData compassData;
	static CommonInfo cache_commonInfo = new CommonInfo();
	static CommpassData cache_compassData = new CommpassData();

}
