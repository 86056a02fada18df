package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * What a tap does: type is an EnumActionType value, scheme holds the app and web addresses to open.
 */
public final class Action extends JceStruct
{

    public int type = 0;
    static Scheme cache_scheme;
    public Scheme scheme = null;

    public Action()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(type, 0);
        if (scheme != null)
            os.write(scheme, 1);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        type = is.read(type, 0, false);
        scheme = (Scheme) is.read(cache_scheme, 1, false);
    }

    static
    {
        cache_scheme = new Scheme();
    }
}
