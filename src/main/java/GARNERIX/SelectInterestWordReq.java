/*
 * Sends a CommonInfo header with two lists of Tag entries under JCE tags 0, 1 and 2; artistList
 * also holds Tag, not Artist. Each field is written only when it is non-null. readFrom decodes
 * each field through its own static template, built when the class loads.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 选兴趣请求
 */
public final class SelectInterestWordReq extends JceStruct
{

    public SelectInterestWordReq()
    {
        commonInfo = null;
        tagList = null;
        artistList = null;
    }

    public SelectInterestWordReq(CommonInfo commonInfo, ArrayList<Tag> tagList, ArrayList<Tag> artistList)
    {
        this.commonInfo = null;
        this.tagList = null;
        this.artistList = null;
        this.commonInfo = commonInfo;
        this.tagList = tagList;
        this.artistList = artistList;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        if(commonInfo != null)
            os.write(commonInfo, 0);
        
        if(tagList != null)
            os.write(tagList, 1);
        
        if(artistList != null)
            os.write(artistList, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo)is.read(cache_commonInfo, 0, false);
        // Tags 1 and 2 have the same element type, so only the tag number separates the two lists;
        // swapping the tags in writeTo or readFrom would exchange them without any decoding error.
        tagList = (ArrayList<Tag>)is.read(cache_tagList, 1, false);
        artistList = (ArrayList<Tag>)is.read(cache_artistList, 2, false);
    }

    
    public CommonInfo commonInfo;
    public ArrayList<Tag> tagList;
    public ArrayList<Tag> artistList;
    static CommonInfo cache_commonInfo;
    static ArrayList<Tag> cache_tagList;
    static ArrayList<Tag> cache_artistList;

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_tagList = new ArrayList<Tag>();
        Tag tag = new Tag();
        cache_tagList.add(tag);
        cache_artistList = new ArrayList<Tag>();
        Tag tag1 = new Tag();
        cache_artistList.add(tag1);
    }
}
