/*
 * JCE struct for a category: a host Tag at tag 0, a Tag list at tag 1, an icon string at tag 2 and
 * an int color at tag 3. Null objects are not written, and every tag is read as not required.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A category of the MV library: its host tag, its tags, icon and text color.
 */
public final class Category extends JceStruct
{

    static Tag cache_tagHost;
    public Tag tagHost = null;
    static ArrayList<Tag> cache_tagList;
    public ArrayList<Tag> tagList = null;
    public String icon = "";
    public int color = 0;

    public Category()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        if (tagHost != null)
            os.write(tagHost, 0);
        if (tagList != null)
            os.write(tagList, 1);
        if (icon != null)
            os.write(icon, 2);
        // color is a plain int and is always written, so 0 is sent when unset.
        os.write(color, 3);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        tagHost = (Tag) is.read(cache_tagHost, 0, false);
        tagList = (ArrayList<Tag>) is.read(cache_tagList, 1, false);
        icon = is.readString(2, false);
        color = is.read(color, 3, false);
    }

    static
    {
        cache_tagHost = new Tag();
        cache_tagList = new ArrayList<Tag>();
        // The one Tag in this list marks the element type for the tagList read.
        cache_tagList.add(new Tag());
    }
}
