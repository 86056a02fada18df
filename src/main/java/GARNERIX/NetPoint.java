/*
 * Holds a string ip and a long port under JCE tags 0 and 1; writeTo and readFrom must use the same
 * tag numbers as the peer, because fields are matched by tag.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 网络点
 */
public final class NetPoint extends JceStruct
{

    public NetPoint()
    {
        ip = "";
        port = 0L;
    }

    public NetPoint(String ip, long port)
    {
        this.ip = "";
        this.port = 0L;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        // A null ip writes no tag 0, while port is always written under tag 1.
        if(ip != null)
            os.write(ip, 0);
        os.write(port, 1);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        ip = is.readString(0, false);
        port = is.read(port, 1, false);
    }

    
    public String ip;
    public long port;
}
