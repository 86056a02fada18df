/*
 * Artist record in the JCE tagged binary format: writeTo writes fields 0 to 10 in tag order and
 * readFrom reads them under the same tags, each read as not required. Null strings and a null logo
 * are not written at all. Numeric fields are always written, even when zero.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An artist: names, logo, description, area (EnumArtistArea), counts and whether the user follows (1).
 */
public final class Artist extends JceStruct
{

    public long artistId = 0;
    public String nameCh = "";
    public String nameEn = "";
    static Photo cache_logo;
    public Photo logo = null;
    public String desc = "";
    public String descUrl = "";
    public int area = 0;
    public int fansCount = 0;
    public int mvCount = 0;
    public int albumCount = 0;
    /**
     * A byte rather than a boolean, so it is written and read under tag 10 as a JCE byte.
     */
    public byte hasFollow = 0;

    public Artist()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(artistId, 0);
        if (nameCh != null)
            os.write(nameCh, 1);
        if (nameEn != null)
            os.write(nameEn, 2);
        // The nested Photo is written under tag 3 only when set, so the reader sees the tag as
        // absent instead of getting an empty logo.
        if (logo != null)
            os.write(logo, 3);
        if (desc != null)
            os.write(desc, 4);
        if (descUrl != null)
            os.write(descUrl, 5);
        os.write(area, 6);
        os.write(fansCount, 7);
        os.write(mvCount, 8);
        os.write(albumCount, 9);
        os.write(hasFollow, 10);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        artistId = is.read(artistId, 0, false);
        nameCh = is.readString(1, false);
        nameEn = is.readString(2, false);
        // cache_logo, built once in the static block, is the Photo template handed to the stream
        // for tag 3.
        logo = (Photo) is.read(cache_logo, 3, false);
        desc = is.readString(4, false);
        descUrl = is.readString(5, false);
        area = is.read(area, 6, false);
        fansCount = is.read(fansCount, 7, false);
        mvCount = is.read(mvCount, 8, false);
        albumCount = is.read(albumCount, 9, false);
        hasFollow = is.read(hasFollow, 10, false);
    }

    static
    {
        cache_logo = new Photo();
    }
}
