/*
 * Groups a title, a list of RecommendFeedItem entries and a report id under JCE tags 0, 1 and 2.
 * Every field is optional on write, and a null field produces no tag. readFrom restores the list
 * by passing a static single-element list whose item shows the element type.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 精选Feed流数据
 */
public final class RecommendFeedDetail extends JceStruct
{

    public RecommendFeedDetail()
    {
        title = "";
        feedItemList = null;
        reportId = "";
    }

    public RecommendFeedDetail(String title, ArrayList<RecommendFeedItem> feedItemList, String reportId)
    {
        this.title = "";
        this.feedItemList = null;
        this.reportId = "";
        this.title = title;
        this.feedItemList = feedItemList;
        this.reportId = reportId;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(title != null)
            os.write(title, 0);
        
        if(feedItemList != null)
            os.write(feedItemList, 1);
        
        if(reportId != null)
            os.write(reportId, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        title = is.readString(0, false);
        // The cast is unchecked; the element type comes from the template list, not from the
        // generic parameter, which is erased at runtime.
        feedItemList = (ArrayList<RecommendFeedItem>)is.read(cache_feedItemList, 1, false);
        reportId = is.readString(2, false);
    }

    
    public String title;
    public ArrayList<RecommendFeedItem> feedItemList;
    public String reportId;
    static ArrayList<RecommendFeedItem> cache_feedItemList;

    static 
    {
        // Built once at class load and shared by the readFrom of every instance.
        cache_feedItemList = new ArrayList<RecommendFeedItem>();
        RecommendFeedItem recommendfeeditem = new RecommendFeedItem();
        cache_feedItemList.add(recommendfeeditem);
    }
}
