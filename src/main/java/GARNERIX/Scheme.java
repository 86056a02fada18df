/*
 * Holds four strings, appID, schemeURL, storeURL and webURL, under JCE tags 0 to 3. Each is
 * written only when it is non-null and read back by the same tag number.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Scheme定义
 */
public final class Scheme extends JceStruct
{

    /**
     * All four defaults are non-null, so a fresh Scheme writes every tag; only fields later set to
     * null are dropped.
     */
    public Scheme()
    {
        appID = "";
        schemeURL = "";
        storeURL = "";
        webURL = "";
    }

    public Scheme(String appID, String schemeURL, String storeURL, String webURL)
    {
        this.appID = "";
        this.schemeURL = "";
        this.storeURL = "";
        this.webURL = "";
        this.appID = appID;
        this.schemeURL = schemeURL;
        this.storeURL = storeURL;
        this.webURL = webURL;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(appID != null)
            os.write(appID, 0);
        
        if(schemeURL != null)
            os.write(schemeURL, 1);
        
        if(storeURL != null)
            os.write(storeURL, 2);
        
        if(webURL != null)
            os.write(webURL, 3);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        // Reads follow tag order 0 to 3, the same order writeTo uses.
        appID = is.readString(0, false);
        schemeURL = is.readString(1, false);
        storeURL = is.readString(2, false);
        webURL = is.readString(3, false);
    }

    
    public String appID;
    public String schemeURL;
    public String storeURL;
    public String webURL;
}
