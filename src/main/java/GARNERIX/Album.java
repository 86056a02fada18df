/*
 * Album record in the JCE tagged binary format: writeTo puts each field under a fixed numeric tag
 * from 0 to 3 and readFrom reads the same tags back. The tag numbers must match between the two
 * methods and with whatever peer exchanges this struct.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An artist's album: id, title, cover and upload time (seconds).
 */
public final class Album extends JceStruct
{

    public long albumId = 0;
    public String title = "";
    static Photo cache_cover;
    public Photo cover = null;
    public long uploadTime = 0;

    public Album()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(albumId, 0);
        if (title != null)
            os.write(title, 1);
        if (cover != null)
            os.write(cover, 2);
        os.write(uploadTime, 3);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        albumId = is.read(albumId, 0, false);
        title = is.readString(1, false);
        // The static cache_cover instance is passed in as the template for the Photo at tag 2, and
        // the field is read as not required.
        cover = (Photo) is.read(cache_cover, 2, false);
        uploadTime = is.read(uploadTime, 3, false);
    }

    static
    {
        cache_cover = new Photo();
    }
}
