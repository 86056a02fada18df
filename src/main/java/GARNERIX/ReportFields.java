/*
 * Holds an int sourceid under JCE tag 0 and a recommend string under tag 1. writeTo always writes
 * sourceid but skips a null recommend, and readFrom reads both tags back.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 需要上报的自定义参数
 */
public final class ReportFields extends JceStruct
{

    public ReportFields()
    {
        sourceid = 0;
        recommend = "";
    }

    public ReportFields(int sourceid, String recommend)
    {
        this.sourceid = 0;
        this.recommend = "";
        this.sourceid = sourceid;
        this.recommend = recommend;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        os.write(sourceid, 0);
        
        if(recommend != null)
            os.write(recommend, 1);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        // sourceid passes its current value as the default for a missing tag 0.
        sourceid = is.read(sourceid, 0, false);
        recommend = is.readString(1, false);
    }

    
    public int sourceid;
    public String recommend;
}
