/*
 * Describes a login reward: a description text, a list of GiftRecord entries in giftCountEveryday,
 * and two int counters, totalCollectCount and subjoinGiftCountWeekly, under JCE tags 0 to 3.
 * writeTo emits the fields in tag order, and readFrom decodes the same tags. Each GiftRecord in
 * the list encodes its own fields.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LoginGift extends JceStruct
{
	public LoginGift()
	{
		this.desc = "";
		this.giftCountEveryday = null;
		this.totalCollectCount = 0;
		this.subjoinGiftCountWeekly = 0;
	}

	public LoginGift(String desc, ArrayList<GiftRecord> giftCountEveryday, int totalCollectCount, int subjoinGiftCountWeekly)
	{
		this.desc = "";
		this.giftCountEveryday = null;
		this.totalCollectCount = 0;
		this.subjoinGiftCountWeekly = 0;
		this.desc = desc;
		this.giftCountEveryday = giftCountEveryday;
		this.totalCollectCount = totalCollectCount;
		this.subjoinGiftCountWeekly = subjoinGiftCountWeekly;
	}

	/**
	 * desc and the list are skipped when null, while the two counters are ints and are always
	 * written, even at 0.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		if (this.desc != null)
			outputStream.write(this.desc, 0);
		if (this.giftCountEveryday != null)
			outputStream.write(this.giftCountEveryday, 1);
		outputStream.write(this.totalCollectCount, 2);
		outputStream.write(this.subjoinGiftCountWeekly, 3);
	}

	/**
	 * The counters pass their current values as fallbacks, so a missing tag 2 or 3 keeps the
	 * existing number.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.desc = inputStream.readString(0, false);
		this.giftCountEveryday = ((ArrayList)inputStream.read(cache_giftCountEveryday, 1, false));
		this.totalCollectCount = inputStream.read(this.totalCollectCount, 2, false);
		this.subjoinGiftCountWeekly = inputStream.read(this.subjoinGiftCountWeekly, 3, false);
	}

	public String desc;
	public ArrayList<GiftRecord> giftCountEveryday;
	public int totalCollectCount;
	public int subjoinGiftCountWeekly;
	static ArrayList<GiftRecord> cache_giftCountEveryday = new ArrayList();

	/**
	 * The one default GiftRecord in the prototype list tells the decoder the type of each element
	 * of tag 1.
	 */
	static
	{
		cache_giftCountEveryday.add(new GiftRecord());
	}
}
