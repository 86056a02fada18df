/*
 * Describes a chart with two strings, cover and icon photos, a list of videos and a one-byte
 * isUserPlayChart, serialized as JCE tags 0 to 5 in field order. writeTo skips null references, so
 * their tags are absent on the wire, while the byte at tag 5 is always written. readFrom reads
 * every tag as optional, using the static prototypes to decode the nested Photo and Video structs.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Chart extends JceStruct
{

	public Chart()
	{
		title = "";
		chartId = "";
		cover = null;
		mvList = null;
		icon = null;
		isUserPlayChart = 0;
	}

	public Chart(String title, String chartId, Photo cover, ArrayList<Video> mvList, Photo icon, byte isUserPlayChart)
	{
		this.title = "";
		this.chartId = "";
		this.cover = null;
		this.mvList = null;
		this.icon = null;
		this.isUserPlayChart = 0;
		this.title = title;
		this.chartId = chartId;
		this.cover = cover;
		this.mvList = mvList;
		this.icon = icon;
		this.isUserPlayChart = isUserPlayChart;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(title != null)
			outputStream.write(title, 0);
		if(chartId != null)
			outputStream.write(chartId, 1);
		if(cover != null)
			outputStream.write(cover, 2);
		if(mvList != null)
			outputStream.write(mvList, 3);
		if(icon != null)
			outputStream.write(icon, 4);
		outputStream.write(isUserPlayChart, 5);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		title = inputStream.readString(0, false);
		chartId = inputStream.readString(1, false);
		cover = (Photo)inputStream.read(cache_cover, 2, false);
		// cache_mvList holds one sample Video so the reader knows the list's element type; the
		// sample itself is never returned as data.
		mvList = (ArrayList)inputStream.read(cache_mvList, 3, false);
		icon = (Photo)inputStream.read(cache_icon, 4, false);
		// Passing the current value as the default means a missing tag 5 leaves isUserPlayChart as
		// it was.
		isUserPlayChart = inputStream.read(isUserPlayChart, 5, false);
	}

	public String title;
	public String chartId;
	public Photo cover;
	public ArrayList<Video> mvList;
	public Photo icon;
	public byte isUserPlayChart;
	static Photo cache_cover = new Photo();
	static ArrayList<Video> cache_mvList = new ArrayList<Video>();
	static Photo cache_icon;

	/**
	 * Runs once at class load after the field initializers above, so cache_mvList already exists
	 * when the sample Video is added.
	 */
	static 
	{
		cache_mvList.add(new Video());
		cache_icon = new Photo();
	}

}
