/*
 * Carries one reporting event across JCE tags 0 through 25: a CommonInfo block, an event id, the
 * longs sdate and cdate, app and SDK version strings, a user id, a long run of device and network
 * strings, a root byte, a bundle id, a string-to-string map and two trailing strings. writeTo
 * walks the fields in tag order. It always writes sdate, cdate, uid and root, and writes each
 * reference field only when it is non-null. readFrom reads the same 26 tags back, using static
 * templates for the CommonInfo and the map.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 单个埋点数据
 */
public final class ReportData extends JceStruct
{

    public ReportData()
    {
        commonInfo = null;
        eventID = "";
        sdate = 0L;
        cdate = 0L;
        appkey = "";
        appVersion = "";
        sdkVersion = "";
        uid = 0L;
        MAC = "";
        IMSI = "";
        manufacturer = "";
        model = "";
        SDCard = "";
        ip = "";
        ISP = "";
        network = "";
        reachablily = "";
        OS = "";
        language = "";
        resolution = "";
        timeZone = "";
        root = 0;
        bundleID = "";
        data = null;
        remark = "";
        reportVersion = "";
    }

    /**
     * Takes all 26 fields in tag order; defaults are stored first and then replaced by the
     * arguments, so any null argument survives and makes writeTo leave that tag out.
     */
    public ReportData(CommonInfo commonInfo, String eventID, long sdate, long cdate, String appkey, String appVersion, String sdkVersion, long uid, String MAC, 
            String IMSI, String manufacturer, String model, String SDCard, String ip, String ISP, String network, String reachablily, 
            String OS, String language, String resolution, String timeZone, byte root, String bundleID, Map<String, String> data, String remark, 
            String reportVersion)
    {
        this.commonInfo = null;
        this.eventID = "";
        this.sdate = 0L;
        this.cdate = 0L;
        this.appkey = "";
        this.appVersion = "";
        this.sdkVersion = "";
        this.uid = 0L;
        this.MAC = "";
        this.IMSI = "";
        this.manufacturer = "";
        this.model = "";
        this.SDCard = "";
        this.ip = "";
        this.ISP = "";
        this.network = "";
        this.reachablily = "";
        this.OS = "";
        this.language = "";
        this.resolution = "";
        this.timeZone = "";
        this.root = 0;
        this.bundleID = "";
        this.data = null;
        this.remark = "";
        this.reportVersion = "";
        this.commonInfo = commonInfo;
        this.eventID = eventID;
        this.sdate = sdate;
        this.cdate = cdate;
        this.appkey = appkey;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.uid = uid;
        this.MAC = MAC;
        this.IMSI = IMSI;
        this.manufacturer = manufacturer;
        this.model = model;
        this.SDCard = SDCard;
        this.ip = ip;
        this.ISP = ISP;
        this.network = network;
        this.reachablily = reachablily;
        this.OS = OS;
        this.language = language;
        this.resolution = resolution;
        this.timeZone = timeZone;
        this.root = root;
        this.bundleID = bundleID;
        this.data = data;
        this.remark = remark;
        this.reportVersion = reportVersion;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        // The null check on each reference field keeps an unset field out of the output instead of
        // passing it to the stream.
        if(commonInfo != null)
            os.write(commonInfo, 0);
        
        if(eventID != null)
            os.write(eventID, 1);
        // sdate and cdate are primitives, so they are always written, as 0 when never set.
        os.write(sdate, 2);
        os.write(cdate, 3);
        
        if(appkey != null)
            os.write(appkey, 4);
        
        if(appVersion != null)
            os.write(appVersion, 5);
        
        if(sdkVersion != null)
            os.write(sdkVersion, 6);
        os.write(uid, 7);
        
        if(MAC != null)
            os.write(MAC, 8);
        
        if(IMSI != null)
            os.write(IMSI, 9);
        
        if(manufacturer != null)
            os.write(manufacturer, 10);
        
        if(model != null)
            os.write(model, 11);
        
        if(SDCard != null)
            os.write(SDCard, 12);
        
        if(ip != null)
            os.write(ip, 13);
        
        if(ISP != null)
            os.write(ISP, 14);
        
        if(network != null)
            os.write(network, 15);
        
        if(reachablily != null)
            os.write(reachablily, 16);
        
        if(OS != null)
            os.write(OS, 17);
        
        if(language != null)
            os.write(language, 18);
        
        if(resolution != null)
            os.write(resolution, 19);
        
        if(timeZone != null)
            os.write(timeZone, 20);
        // root is a byte and is always written, so tag 21 is present in every encoding produced
        // here.
        os.write(root, 21);
        
        if(bundleID != null)
            os.write(bundleID, 22);
        
        // The whole map goes under tag 23; a map that is empty but not null is still written.
        if(data != null)
            os.write(data, 23);
        
        if(remark != null)
            os.write(remark, 24);
        
        if(reportVersion != null)
            os.write(reportVersion, 25);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        // Each read uses the tag that writeTo used for the same field; a mismatch would mix up
        // values, for example swapping 13 and 14 would put the ISP string into ip.
        commonInfo = (CommonInfo)is.read(cache_commonInfo, 0, false);
        eventID = is.readString(1, false);
        // Numeric reads pass the field's current value as the default for a missing tag, whereas
        // the string reads between them pass none.
        sdate = is.read(sdate, 2, false);
        cdate = is.read(cdate, 3, false);
        appkey = is.readString(4, false);
        appVersion = is.readString(5, false);
        sdkVersion = is.readString(6, false);
        uid = is.read(uid, 7, false);
        MAC = is.readString(8, false);
        IMSI = is.readString(9, false);
        manufacturer = is.readString(10, false);
        model = is.readString(11, false);
        SDCard = is.readString(12, false);
        ip = is.readString(13, false);
        ISP = is.readString(14, false);
        network = is.readString(15, false);
        reachablily = is.readString(16, false);
        OS = is.readString(17, false);
        language = is.readString(18, false);
        resolution = is.readString(19, false);
        timeZone = is.readString(20, false);
        root = is.read(root, 21, false);
        bundleID = is.readString(22, false);
        // The cast restores the generic type; the key and value types actually decoded come from
        // the template's single String-to-String entry.
        data = (Map<String, String>)is.read(cache_data, 23, false);
        remark = is.readString(24, false);
        reportVersion = is.readString(25, false);
    }

    
    public CommonInfo commonInfo;
    public String eventID;
    
    public long sdate;
    
    public long cdate;
    public String appkey;
    public String appVersion;
    public String sdkVersion;
    public long uid;
    public String MAC;
    public String IMSI;
    public String manufacturer;
    public String model;
    public String SDCard;
    public String ip;
    public String ISP;
    public String network;
    public String reachablily;
    public String OS;
    public String language;
    public String resolution;
    public String timeZone;
    public byte root;
    public String bundleID;
    public Map<String, String> data;
    public String remark;
    public String reportVersion;
    static CommonInfo cache_commonInfo;
    static Map<String, String> cache_data;

    static 
    {
        // Both templates are built once at class load and shared by every instance; readFrom
        // passes them to the stream only as type guides for tags 0 and 23.
        cache_commonInfo = new CommonInfo();
        cache_data = new HashMap<String, String>();
        cache_data.put("", "");
    }
}
