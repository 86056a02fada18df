/*
 * Gift-status response as a JCE struct with no common info: login gift at tag 0, today's records
 * and history records at tags 1 and 2, and two gift totals at tags 3 and 4. Null objects are left
 * out of the output while both totals are always written. readFrom decodes each tag as optional,
 * in that same order.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetGiftStatusRsp extends JceStruct {

	static LoginGift cache_loginGift = new LoginGift();
	static ArrayList<StarGiftRecord> cache_todayRecords = new ArrayList<StarGiftRecord>();
	static ArrayList<StarGiftRecord> cache_historyRecords;
	
	static {
		StarGiftRecord todayRecord = new StarGiftRecord();
		cache_todayRecords.add(todayRecord);
		
		cache_historyRecords = new ArrayList<StarGiftRecord>();
		StarGiftRecord historyRecord = new StarGiftRecord();
		cache_historyRecords.add(historyRecord);
	}
	
	public LoginGift loginGift = null;
	public ArrayList<StarGiftRecord> todayRecords = null;
	public ArrayList<StarGiftRecord> historyRecords = null;
	public int totalGift = 0;
	public int historyTotalGift = 0;

	public GetGiftStatusRsp() {
	}

	public GetGiftStatusRsp(LoginGift loginGift,
			ArrayList<StarGiftRecord> todayRecords,
			ArrayList<StarGiftRecord> historyRecords, int totalGift,
			int historyTotalGift) {
		this.loginGift = loginGift;
		this.todayRecords = todayRecords;
		this.historyRecords = historyRecords;
		this.totalGift = totalGift;
		this.historyTotalGift = historyTotalGift;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.loginGift) {
			oos.write(this.loginGift, 0);
		}
		if (null != this.todayRecords)
		{
			oos.write(this.todayRecords, 1);
		}
		
		if (null != this.historyRecords)
		{
			oos.write(this.historyRecords, 2);
		}
		
		oos.write(this.totalGift, 3);
		oos.write(this.historyTotalGift, 4);
	}

	public void readFrom(JceInputStream iis) {
		this.loginGift = (LoginGift) iis.read(cache_loginGift, 0, false);
		this.todayRecords = (ArrayList<StarGiftRecord>) iis.read(cache_todayRecords, 1, false);
		this.historyRecords = (ArrayList<StarGiftRecord>) iis.read(cache_historyRecords, 2, false);
		// A missing total keeps its prior value, which is zero on a freshly built object.
		this.totalGift = iis.read(this.totalGift, 3, false);
		this.historyTotalGift = iis.read(this.historyTotalGift, 4, false);

	}

}
