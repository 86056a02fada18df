/*
 * Bottom-bar button with a text label under JCE tag 0 and a one-byte showIcon under tag 1.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class H5BottomBarButton extends JceStruct
{
	public H5BottomBarButton()
	{
		this.text = "";
		this.showIcon = 0;
	}

	public H5BottomBarButton(String text, byte showIcon)
	{
		this.text = "";
		this.showIcon = 0;
		this.text = text;
		this.showIcon = showIcon;
	}

	/**
	 * text is skipped when null, but showIcon is a byte with no null state and is always written,
	 * as 0 by default.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		if (this.text != null)
			outputStream.write(this.text, 0);
		outputStream.write(this.showIcon, 1);
	}

	/**
	 * showIcon passes its current value as the fallback, so an absent tag 1 keeps it unchanged.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.text = inputStream.readString(0, false);
		this.showIcon = inputStream.read(this.showIcon, 1, false);
	}

	public String text;
	public byte showIcon;
}
