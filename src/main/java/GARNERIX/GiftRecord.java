/*
 * Pairs a status code with a gift count as two ints under JCE tags 0 and 1; LoginGift carries a
 * list of these records.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftRecord extends JceStruct
{
	public GiftRecord()
	{
		this.status = 0;
		this.giftCount = 0;
	}

	public GiftRecord(int status, int giftCount)
	{
		this.status = 0;
		this.giftCount = 0;
		this.status = status;
		this.giftCount = giftCount;
	}

	/**
	 * Both ints are always written because primitives have no null state, so a default record
	 * encodes two zeros.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.status, 0);
		outputStream.write(this.giftCount, 1);
	}

	/**
	 * Each read passes the current value as its fallback, so an absent tag leaves that field
	 * unchanged.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.status = inputStream.read(this.status, 0, false);
		this.giftCount = inputStream.read(this.giftCount, 1, false);
	}

	public int status;
	public int giftCount;
	static int cache_status = 0;
}
