/*
 * Pairs a Profile with an int giftCount and encodes them as JCE tags 0 and 1. The profile is
 * skipped when null, while giftCount is always written; when tag 1 is absent on read, giftCount
 * keeps its current value.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Contributor extends JceStruct
{

	public Contributor()
	{
		user = null;
		giftCount = 0;
	}

	public Contributor(Profile user, int giftCount)
	{
		this.user = null;
		this.giftCount = 0;
		this.user = user;
		this.giftCount = giftCount;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(user != null)
			outputStream.write(user, 0);
		outputStream.write(giftCount, 1);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		user = (Profile)inputStream.read(cache_user, 0, false);
		giftCount = inputStream.read(giftCount, 1, false);
	}

	public Profile user;
	public int giftCount;
	static Profile cache_user = new Profile();

}
