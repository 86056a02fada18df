/*
 * Describes an image as a map of integer keys to PhotoURL entries, plus a background color, a
 * JumpURL and two float center coordinates, under JCE tags 0 to 4. writeTo leaves out null
 * references. readFrom decodes the map and the JumpURL by handing the stream static templates that
 * are built once when the class loads.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片
 */
public final class Photo extends JceStruct
{

    public Photo()
    {
        urls = null;
        bgColor = 0L;
        jumpUrl = null;
        centerX = 0.0F;
        centerY = 0.0F;
    }

    public Photo(Map<Integer, PhotoURL> urls, long bgColor, JumpURL jumpUrl, float centerX, float centerY)
    {
        this.urls = null;
        this.bgColor = 0L;
        this.jumpUrl = null;
        this.centerX = 0.0F;
        this.centerY = 0.0F;
        this.urls = urls;
        this.bgColor = bgColor;
        this.jumpUrl = jumpUrl;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        // The map and the JumpURL are the only tags that can be left out; the long and float
        // fields are written even when they are zero.
        if(urls != null)
            os.write(urls, 0);
        os.write(bgColor, 1);
        
        if(jumpUrl != null)
            os.write(jumpUrl, 2);
        os.write(centerX, 3);
        os.write(centerY, 4);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        urls = (Map<Integer, PhotoURL>)is.read(cache_urls, 0, false);
        bgColor = is.read(bgColor, 1, false);
        jumpUrl = (JumpURL)is.read(cache_jumpUrl, 2, false);
        centerX = is.read(centerX, 3, false);
        centerY = is.read(centerY, 4, false);
    }

    
    public Map<Integer, PhotoURL> urls;
    public long bgColor;
    public JumpURL jumpUrl;
    public float centerX;
    public float centerY;
    static Map<Integer, PhotoURL> cache_urls;
    static JumpURL cache_jumpUrl;

    static 
    {
        // The single Integer-to-PhotoURL entry tells the stream which key and value types to
        // decode for tag 0.
        cache_urls = new HashMap<Integer, PhotoURL>();
        Integer integer = Integer.valueOf(0);
        PhotoURL photourl = new PhotoURL();
        cache_urls.put(integer, photourl);
        cache_jumpUrl = new JumpURL();
    }
}
