/*
 * JCE struct with two nested structs, a Photo at tag 0 and an Action at tag 1. Each is written
 * only when set and read back with a static template instance.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A banner of the explore page: its cover and what a tap on it does.
 */
public final class Banner extends JceStruct
{

    static Photo cache_cover;
    public Photo cover = null;
    static Action cache_action;
    public Action action = null;

    public Banner()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        if (cover != null)
            os.write(cover, 0);
        if (action != null)
            os.write(action, 1);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        cover = (Photo) is.read(cache_cover, 0, false);
        action = (Action) is.read(cache_action, 1, false);
    }

    /**
     * Both templates are created once when the class loads and are shared by every readFrom call.
     */
    static
    {
        cache_cover = new Photo();
        cache_action = new Action();
    }
}
