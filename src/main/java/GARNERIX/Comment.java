/*
 * Carries one comment record: an id string, an int commentTime, the text, a commentUser Profile,
 * an atUser Profile, an origCommentID string and a float curVideoTime. These fields are serialized
 * as JCE tags 0 to 6 in field order. writeTo omits null strings and profiles, and readFrom reads
 * every tag as optional, so a partly filled comment comes back with the missing references as
 * null.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Comment extends JceStruct
{

	/**
	 * The no-argument constructor starts the strings as empty rather than null, so a fresh
	 * instance still writes tags 0, 2 and 5; after readFrom of a message lacking them they become
	 * null instead.
	 */
	public Comment()
	{
		commentID = "";
		commentTime = 0;
		commentContent = "";
		commentUser = null;
		atUser = null;
		origCommentID = "";
		curVideoTime = 0.0F;
	}

	public Comment(String commentID, int commentTime, String commentContent, Profile commentUser, Profile atUser, String origCommentID, float curVideoTime)
	{
		this.commentID = "";
		this.commentTime = 0;
		this.commentContent = "";
		this.commentUser = null;
		this.atUser = null;
		this.origCommentID = "";
		this.curVideoTime = 0.0F;
		this.commentID = commentID;
		this.commentTime = commentTime;
		this.commentContent = commentContent;
		this.commentUser = commentUser;
		this.atUser = atUser;
		this.origCommentID = origCommentID;
		this.curVideoTime = curVideoTime;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commentID != null)
			outputStream.write(commentID, 0);
		outputStream.write(commentTime, 1);
		if(commentContent != null)
			outputStream.write(commentContent, 2);
		if(commentUser != null)
			outputStream.write(commentUser, 3);
		if(atUser != null)
			outputStream.write(atUser, 4);
		if(origCommentID != null)
			outputStream.write(origCommentID, 5);
		// curVideoTime goes out as a JCE float at tag 6 whatever its value, including 0.0.
		outputStream.write(curVideoTime, 6);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		commentID = inputStream.readString(0, false);
		commentTime = inputStream.read(commentTime, 1, false);
		commentContent = inputStream.readString(2, false);
		commentUser = (Profile)inputStream.read(cache_commentUser, 3, false);
		atUser = (Profile)inputStream.read(cache_atUser, 4, false);
		origCommentID = inputStream.readString(5, false);
		curVideoTime = inputStream.read(curVideoTime, 6, false);
	}

	public String commentID;
	public int commentTime;
	public String commentContent;
	public Profile commentUser;
	public Profile atUser;
	public String origCommentID;
	public float curVideoTime;
	/**
	 * Two separate Profile prototypes are kept, one per tag; each only names the type to decode
	 * for its field.
	 */
	static Profile cache_commentUser = new Profile();
	static Profile cache_atUser = new Profile();

}
