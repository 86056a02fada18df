/*
 * Holds a string-to-string cookie map and two byte flags, isRefresh and hasMore, encoded as JCE
 * tags 0, 1 and 2. The map is omitted when null, while both bytes are always written and, when
 * missing on read, keep their current values.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CommonInfo extends JceStruct
{

	public CommonInfo()
	{
		cookie = null;
		isRefresh = 0;
		hasMore = 0;
	}

	public CommonInfo(Map<String, String> cookie, byte isRefresh, byte hasMore)
	{
		this.cookie = null;
		this.isRefresh = 0;
		this.hasMore = 0;
		this.cookie = cookie;
		this.isRefresh = isRefresh;
		this.hasMore = hasMore;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(cookie != null)
			outputStream.write(cookie, 0);
		outputStream.write(isRefresh, 1);
		outputStream.write(hasMore, 2);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		// cache_cookie carries one sample entry so the reader knows the map's key and value types
		// are both strings.
		cookie = (Map)inputStream.read(cache_cookie, 0, false);
		isRefresh = inputStream.read(isRefresh, 1, false);
		hasMore = inputStream.read(hasMore, 2, false);
	}

	public Map<String, String> cookie;
	public byte isRefresh;
	public byte hasMore;
	static Map<String, String> cache_cookie = new HashMap<String, String>();

	static 
	{
		// The entry serves only as a type sample; its contents are never handed out as data.
		cache_cookie.put("", "");
	}

}
