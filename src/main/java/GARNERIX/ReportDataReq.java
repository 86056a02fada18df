/*
 * Wraps a batch of ReportData events with a CommonInfo header and a CommpassData block under JCE
 * tags 0, 1 and 2. Each field is written only when it is non-null, and readFrom decodes each one
 * with a static template created once when the class loads.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 客户端埋点上报
 */
public final class ReportDataReq extends JceStruct
{

    public ReportDataReq()
    {
        commonInfo = null;
        dataList = null;
        compassData = null;
    }

    public ReportDataReq(CommonInfo commonInfo, ArrayList<ReportData> dataList, CommpassData compassData)
    {
        this.commonInfo = null;
        this.dataList = null;
        this.compassData = null;
        this.commonInfo = commonInfo;
        this.dataList = dataList;
        this.compassData = compassData;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(commonInfo != null)
            os.write(commonInfo, 0);
        
        // A list that is empty but not null is still written under tag 1, while a null list leaves
        // the tag out.
        if(dataList != null)
            os.write(dataList, 1);
        
        if(compassData != null)
            os.write(compassData, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo)is.read(cache_commonInfo, 0, false);
        // Tag 1 holds the whole event list; the template's one ReportData tells the stream which
        // struct type the elements are.
        dataList = (ArrayList<ReportData>)is.read(cache_dataList, 1, false);
        compassData = (CommpassData)is.read(cache_compassData, 2, false);
    }

    
    public CommonInfo commonInfo;
    public ArrayList<ReportData> dataList;
    public CommpassData compassData;
    static CommonInfo cache_commonInfo;
    static ArrayList<ReportData> cache_dataList;
    static CommpassData cache_compassData;

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_dataList = new ArrayList<ReportData>();
        ReportData reportdata = new ReportData();
        cache_dataList.add(reportdata);
        cache_compassData = new CommpassData();
    }
}
