/*
 * Holds a tag entity that JCE serializes under tags 0 to 6, in one order shared by writeTo and
 * readFrom. The two long ids and the two ints are always written, while title, icon and iconUrl
 * are written only when non-null. iconUrl holds a Photo struct rather than a string and is decoded
 * through the static cache_iconUrl prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Tag extends JceStruct
{
    public Tag()
    {
        tagId = 0L;
        parentId = 0L;
        title = "";
        type = 0;
        icon = "";
        numMv = 0;
        iconUrl = null;
    }

    public Tag(long tagId, long parentId, String title, int type, String icon, int numMv, Photo iconUrl)
    {
        this.tagId = tagId;
        this.parentId = parentId;
        this.title = title;
        this.type = type;
        this.icon = icon;
        this.numMv = numMv;
        this.iconUrl = iconUrl;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(tagId, 0);
        jceoutputstream.write(parentId, 1);
        if(title != null)
            jceoutputstream.write(title, 2);
        // type and numMv are ints written unconditionally, unlike the guarded string and struct
        // fields around them.
        jceoutputstream.write(type, 3);
        if(icon != null)
            jceoutputstream.write(icon, 4);
        jceoutputstream.write(numMv, 5);
        if(iconUrl != null)
            jceoutputstream.write(iconUrl, 6);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        tagId = jceinputstream.read(tagId, 0, false);
        parentId = jceinputstream.read(parentId, 1, false);
        title = jceinputstream.readString(2, false);
        type = jceinputstream.read(type, 3, false);
        icon = jceinputstream.readString(4, false);
        numMv = jceinputstream.read(numMv, 5, false);
        // The cast is needed because the struct overload of read returns a JceStruct; it assumes
        // tag 6 holds a Photo-shaped struct.
        iconUrl = (Photo)jceinputstream.read(cache_iconUrl, 6, false);
    }

    public long tagId;
    public long parentId;
    public String title;
    public int type;
    public String icon;
    public int numMv;
    public Photo iconUrl;
    static int cache_type = 0;
    static Photo cache_iconUrl = new Photo();

}
