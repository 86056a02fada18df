/*
 * Describes one video spec (url, size, name, specIndex, width and height) as JCE tags 0 to 5.
 * writeTo writes these tags and readFrom reads them back with the same numbers.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSpec extends JceStruct
{

    public String url = "";
    public long size = 0L;
    public String name = "";
    public int specIndex = 0;
    public int width = 0;
    public int height = 0;

    public VideoSpec() {
    }

    public VideoSpec(String url, long size, String name, int specIndex,
            int width, int height) {
        this.url = url;
        this.size = size;
        this.name = name;
        this.specIndex = specIndex;
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (this.url != null)
            _os.write(this.url, 0);
        _os.write(this.size, 1);

        if (this.name != null)
            _os.write(this.name, 2);
        _os.write(this.specIndex, 3);
        _os.write(this.width, 4);
        _os.write(this.height, 5);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.url = _is.readString(0, false);
        this.size = _is.read(this.size, 1, false);
        this.name = _is.readString(2, false);
        this.specIndex = _is.read(this.specIndex, 3, false);
        this.width = _is.read(this.width, 4, false);
        this.height = _is.read(this.height, 5, false);
    }
}
