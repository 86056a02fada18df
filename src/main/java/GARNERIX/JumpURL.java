/*
 * Holds a link name and three target URLs, for PC, H5 and App, as four strings under JCE tags 0 to
 * 3. writeTo skips null strings, and readFrom reads each tag as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JumpURL extends JceStruct
{
	/**
	 * All four strings start empty, so a default instance still writes all four tags.
	 */
	public JumpURL()
	{
		this.urlName = "";
		this.PC = "";
		this.H5 = "";
		this.App = "";
	}

	/**
	 * The parameter names differ from the fields: pcUrl goes to PC, h5Url to H5 and appUrl to App.
	 */
	public JumpURL(String urlName, String pcUrl, String h5Url, String appUrl)
	{
		this.urlName = "";
		this.PC = "";
		this.H5 = "";
		this.App = "";
		this.urlName = urlName;
		this.PC = pcUrl;
		this.H5 = h5Url;
		this.App = appUrl;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.urlName != null)
			outputStream.write(this.urlName, 0);
		if (this.PC != null)
			outputStream.write(this.PC, 1);
		if (this.H5 != null)
			outputStream.write(this.H5, 2);
		if (this.App != null)
			outputStream.write(this.App, 3);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.urlName = inputStream.readString(0, false);
		this.PC = inputStream.readString(1, false);
		this.H5 = inputStream.readString(2, false);
		this.App = inputStream.readString(3, false);
	}

	public String urlName;
	public String PC;
	public String H5;
	public String App;
}
