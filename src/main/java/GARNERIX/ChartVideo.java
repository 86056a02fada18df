/*
 * Pairs a Video with a Chart, plus two ints and a byte, and serializes them as JCE tags 0 to 4.
 * The nested Video and Chart are encoded by their own writeTo and decoded through the static
 * prototypes, so a ChartVideo carries a whole chart, including its video list, inside each
 * message.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChartVideo extends JceStruct
{

	public ChartVideo()
	{
		video = null;
		chart = null;
		rankInChart = 0;
		riseRankInChart = 0;
		firstTimesInChart = 0;
	}

	public ChartVideo(Video video, Chart chart, int rankInChart, int riseRankInChart, byte firstTimesInChart)
	{
		this.video = null;
		this.chart = null;
		this.rankInChart = 0;
		this.riseRankInChart = 0;
		this.firstTimesInChart = 0;
		this.video = video;
		this.chart = chart;
		this.rankInChart = rankInChart;
		this.riseRankInChart = riseRankInChart;
		this.firstTimesInChart = firstTimesInChart;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		// Only the two references are guarded; the int and byte fields at tags 2 to 4 are always
		// written, even when zero.
		if(video != null)
			outputStream.write(video, 0);
		if(chart != null)
			outputStream.write(chart, 1);
		outputStream.write(rankInChart, 2);
		outputStream.write(riseRankInChart, 3);
		outputStream.write(firstTimesInChart, 4);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		video = (Video)inputStream.read(cache_video, 0, false);
		chart = (Chart)inputStream.read(cache_chart, 1, false);
		// Each primitive read passes the field's current value as the default. On an instance
		// reused for several reads, a missing tag therefore keeps the previous value rather than
		// resetting to zero.
		rankInChart = inputStream.read(rankInChart, 2, false);
		riseRankInChart = inputStream.read(riseRankInChart, 3, false);
		firstTimesInChart = inputStream.read(firstTimesInChart, 4, false);
	}

	public Video video;
	public Chart chart;
	public int rankInChart;
	public int riseRankInChart;
	public byte firstTimesInChart;
	static Video cache_video = new Video();
	/**
	 * Creating this prototype runs Chart's static initializer, which builds its own Video and
	 * Photo prototypes.
	 */
	static Chart cache_chart = new Chart();

}
