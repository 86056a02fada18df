/*
 * Carries one url string with its width and height under JCE tags 0, 1 and 2. writeTo skips a null
 * url but always writes width and height, and readFrom restores all three by the same tags.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 图片URL
 */
public final class PhotoURL extends JceStruct
{

    public PhotoURL()
    {
        url = "";
        width = 0L;
        height = 0L;
    }

    public PhotoURL(String url, long width, long height)
    {
        this.url = "";
        this.width = 0L;
        this.height = 0L;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(url != null)
            os.write(url, 0);
        os.write(width, 1);
        os.write(height, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        url = is.readString(0, false);
        // The current width is passed to the read as its default for a missing tag 1.
        width = is.read(width, 1, false);
        height = is.read(height, 2, false);
    }

    
    public String url;
    public long width;
    public long height;
}
