/*
 * Holds an entrance's name, icon, action and subtitle and serializes them as JCE tagged fields 0
 * to 3. writeTo and readFrom must use the same tag for each field. Null fields are left out of the
 * stream, and every read is optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExplorerSolidEntrance extends JceStruct
{
    public String name = "";
    public String icon = "";
    /**
     * This is a shared prototype that tells the input stream which struct type to build for tag 2.
     * It is created once in the static block.
     */
    static Action cache_action;
    public Action action = null;
    public String subtitle = "";

    public ExplorerSolidEntrance()
    {
    }

    public ExplorerSolidEntrance(String name, String icon, Action action, String subtitle)
    {
        this.name = name;
        this.icon = icon;
        this.action = action;
        this.subtitle = subtitle;
    }

    /**
     * A skipped null field looks absent to the receiver. The string fields start out empty rather
     * than null, so a freshly built object writes all three of them.
     */
    public void writeTo(JceOutputStream os)
    {
        if (null != name)
        {
            os.write(name, 0);
        }
        if (null != icon)
        {
            os.write(icon, 1);
        }
        if (null != action)
        {
            os.write(action, 2);
        }
        if (null != subtitle)
        {
            os.write(subtitle, 3);
        }
    }

    public void readFrom(JceInputStream is)
    {
        name = is.readString(0, false);
        icon = is.readString(1, false);
        action = (Action) is.read(cache_action, 2, false);
        subtitle = is.readString(3, false);
    }

    static
    {
        cache_action = new Action();
    }
}
