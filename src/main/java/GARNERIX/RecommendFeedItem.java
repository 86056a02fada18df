/*
 * Pairs one Video with two lists of Barrage entries under JCE tags 0, 1 and 2. writeTo writes each
 * field only when it is non-null. readFrom decodes each tag with its own static template; these
 * templates are built once when the class loads and shared by all instances.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 精选Feed流条目
 */
public final class RecommendFeedItem extends JceStruct
{

    public RecommendFeedItem()
    {
        video = null;
        barrageList = null;
        starBarrageList = null;
    }

    public RecommendFeedItem(Video video, ArrayList<Barrage> barrageList, ArrayList<Barrage> starBarrageList)
    {
        this.video = null;
        this.barrageList = null;
        this.starBarrageList = null;
        this.video = video;
        this.barrageList = barrageList;
        this.starBarrageList = starBarrageList;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        // An item whose three fields are all null writes no tags at all.
        if(video != null)
            os.write(video, 0);
        
        if(barrageList != null)
            os.write(barrageList, 1);
        
        if(starBarrageList != null)
            os.write(starBarrageList, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        video = (Video)is.read(cache_video, 0, false);
        barrageList = (ArrayList<Barrage>)is.read(cache_barrageList, 1, false);
        starBarrageList = (ArrayList<Barrage>)is.read(cache_starBarrageList, 2, false);
    }

    
    public Video video;
    public ArrayList<Barrage> barrageList;
    public ArrayList<Barrage> starBarrageList;
    static Video cache_video;
    static ArrayList<Barrage> cache_barrageList;
    static ArrayList<Barrage> cache_starBarrageList;

    static 
    {
        cache_video = new Video();
        // Each list carries one Barrage so the stream knows the element type; the two templates
        // are separate objects even though their contents match.
        cache_barrageList = new ArrayList<Barrage>();
        Barrage barrage = new Barrage();
        cache_barrageList.add(barrage);
        cache_starBarrageList = new ArrayList<Barrage>();
        Barrage barrage1 = new Barrage();
        cache_starBarrageList.add(barrage1);
    }
}
