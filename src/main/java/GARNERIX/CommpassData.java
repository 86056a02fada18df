/*
 * Wraps a list of maps from Integer to String and serializes it as the single JCE tag 0, omitted
 * on write when the list is null and read back as null when the tag is absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CommpassData extends JceStruct
{

	public CommpassData()
	{
		compassDataList = null;
	}

	public CommpassData(ArrayList<Map<Integer, String>> compassDataList)
	{
		this.compassDataList = null;
		this.compassDataList = compassDataList;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(compassDataList != null)
			outputStream.write(compassDataList, 0);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		compassDataList = (ArrayList)inputStream.read(cache_compassDataList, 0, false);
	}

	public ArrayList<Map<Integer, String>> compassDataList;
	static ArrayList<Map<Integer, String>> cache_compassDataList = new ArrayList<Map<Integer, String>>();

	/**
	 * Builds a one-element prototype list whose only map holds one Integer-to-String entry. This
	 * gives the reader both the list's element type and the map's key and value types.
	 */
	static 
	{
		cache_compassDataList.add(new HashMap<Integer, String>());
		cache_compassDataList.get(0).put(Integer.valueOf(0), "");
	}

}
