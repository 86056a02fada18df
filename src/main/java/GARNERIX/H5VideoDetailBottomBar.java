/*
 * Bottom bar shown with a video detail: an icon string, a title, a button, a bubble and an Action,
 * under JCE tags 0 to 4. writeTo hands the nested structs to the stream, which encodes each
 * through its own writeTo. readFrom uses the three static prototypes to decode tags 2 to 4 as
 * H5BottomBarButton, H5BottomBubble and Action. GetVideoDetailRsp carries this struct under tag
 * 14.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class H5VideoDetailBottomBar extends JceStruct
{
	/**
	 * Type prototypes only, built in the static block below and shared by all instances.
	 */
	static H5BottomBarButton cache_button;
	static H5BottomBubble cache_bubble;
	static Action cache_action;

	/**
	 * Strings start empty and structs start null, so a default bar writes only tags 0 and 1, each
	 * with an empty string.
	 */
	public H5VideoDetailBottomBar()
	{
		this.barIcon = "";
		this.barTitle = "";
		this.button = null;
		this.bubble = null;
		this.action = null;
	}

	public H5VideoDetailBottomBar(String barIcon, String barTitle, H5BottomBarButton button, H5BottomBubble bubble, Action action)
	{
		this.barIcon = "";
		this.barTitle = "";
		this.button = null;
		this.bubble = null;
		this.action = null;
		this.barIcon = barIcon;
		this.barTitle = barTitle;
		this.button = button;
		this.bubble = bubble;
		this.action = action;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.barIcon != null)
			outputStream.write(this.barIcon, 0);
		if (this.barTitle != null)
			outputStream.write(this.barTitle, 1);
		if (this.button != null)
			outputStream.write(this.button, 2);
		if (this.bubble != null)
			outputStream.write(this.bubble, 3);
		if (this.action != null)
			outputStream.write(this.action, 4);
	}

	/**
	 * Every tag is optional; the string reads need only the tag number, with no prototype.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.barIcon = inputStream.readString(0, false);
		this.barTitle = inputStream.readString(1, false);
		this.button = ((H5BottomBarButton)inputStream.read(cache_button, 2, false));
		this.bubble = ((H5BottomBubble)inputStream.read(cache_bubble, 3, false));
		this.action = ((Action)inputStream.read(cache_action, 4, false));
	}

	static
	{
		cache_button = new H5BottomBarButton();
		cache_bubble = new H5BottomBubble();
		cache_action = new Action();
	}

	public String barIcon;
	public String barTitle;
	public H5BottomBarButton button;
	public H5BottomBubble bubble;
	public Action action;
}
