/*
 * Holds three strings, title, desc and imageUrl, at tags 0 to 2. Each is written only when
 * non-null and read back with readString in the same tag order. No static prototypes are needed
 * because strings decode without one, and Share uses this struct as its map value type.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareBody extends JceStruct
{

    public ShareBody()
    {
        title = "";
        desc = "";
        imageUrl = "";
    }

    public ShareBody(String title, String desc, String imageUrl)
    {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(title != null)
            jceoutputstream.write(title, 0);
        if(desc != null)
            jceoutputstream.write(desc, 1);
        if(imageUrl != null)
            jceoutputstream.write(imageUrl, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        title = jceinputstream.readString(0, false);
        desc = jceinputstream.readString(1, false);
        imageUrl = jceinputstream.readString(2, false);
    }

    public String title;
    public String desc;
    public String imageUrl;
}
