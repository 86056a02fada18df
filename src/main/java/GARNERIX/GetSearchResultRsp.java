/*
 * Response message pairing a CommonInfo with a list of SearchResult entries, encoded as JCE tags 0
 * and 1. A null list is not written, and readFrom decodes the list from tag 1 when it is present.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSearchResultRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static ArrayList<SearchResult> cache_resultList;
    public ArrayList<SearchResult> resultList;

    public GetSearchResultRsp()
    {
        commonInfo = null;
        resultList = null;
    }

    public GetSearchResultRsp(CommonInfo commonInfo, ArrayList<SearchResult> resultList)
    {
        this.commonInfo = null;
        this.resultList = null;
        this.commonInfo = commonInfo;
        this.resultList = resultList;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (resultList != null)
            _os.write(resultList, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        resultList = (ArrayList)_is.read(cache_resultList, 1, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        // One placeholder SearchResult in the template list gives the reader the element type that
        // generic erasure hides at runtime.
        cache_resultList = new ArrayList();
        SearchResult result = new SearchResult();
        cache_resultList.add(result);
    }
}
