/*
 * Comment-list response as a JCE struct with common info at tag 0 and the list of comments at tag
 * 1. writeTo writes each only when it is non-null, and readFrom decodes both as optional fields.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCommentListRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * One placeholder Comment is added below so the reader has an element type to decode list
	 * entries into.
	 */
	static ArrayList<Comment> cache_commentList = new ArrayList<Comment>();
	
	static {
		Comment comment = new Comment();
		cache_commentList.add(comment);
	}
	
	public CommonInfo commonInfo = null;
	public ArrayList<Comment> commentList = null;


	public GetCommentListRsp() {
	}

	public GetCommentListRsp(CommonInfo commonInfo,
			ArrayList<Comment> commentList) {
		this.commonInfo = commonInfo;
		this.commentList = commentList;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		if (null != this.commentList)
		{
			oos.write(this.commentList, 1);
		}
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.commentList = (ArrayList<Comment>) iis.read(cache_commentList, 1, false);
	}

}
