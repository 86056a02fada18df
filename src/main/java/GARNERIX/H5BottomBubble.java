/*
 * Bubble for the bottom bar that holds a list of icon strings, a text and an int iconStyle,
 * encoded under JCE tags 0 to 2 and decoded back from the same tags.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class H5BottomBubble extends JceStruct
{
	/**
	 * iconStyle defaults to the value of EnumBubbleIconSquare. Ints are always written, so a
	 * default instance emits that value under tag 2.
	 */
	public H5BottomBubble()
	{
		this.iconList = null;
		this.text = "";
		this.iconStyle = EnumBubbleIconStyle.EnumBubbleIconSquare.value();
	}

	public H5BottomBubble(ArrayList<String> iconList, String text, int iconStyle)
	{
		this.iconList = null;
		this.text = "";
		this.iconStyle = EnumBubbleIconStyle.EnumBubbleIconSquare.value();
		this.iconList = iconList;
		this.text = text;
		this.iconStyle = iconStyle;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.iconList != null)
			outputStream.write(this.iconList, 0);
		if (this.text != null)
			outputStream.write(this.text, 1);
		outputStream.write(this.iconStyle, 2);
	}

	/**
	 * iconStyle passes its current value as the fallback, so a missing tag 2 keeps the square
	 * default on a fresh instance.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.iconList = ((ArrayList)inputStream.read(cache_iconList, 0, false));
		this.text = inputStream.readString(1, false);
		this.iconStyle = inputStream.read(this.iconStyle, 2, false);
	}

	public ArrayList<String> iconList;
	public String text;
	public int iconStyle;
	static ArrayList<String> cache_iconList = new ArrayList();
	static int cache_iconStyle = 0;

	/**
	 * The single empty string marks tag 0 as a list of strings for the decoder.
	 */
	static
	{
		cache_iconList.add("");
	}
}
