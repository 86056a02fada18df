/*
 * Contract for the search screen's view, implemented by SearchViewImpl. The host uses it to switch
 * page states and to fill the history, tag, association and result lists. It also registers the
 * suggestion, recommend and input listeners that the view calls back. The fragment supplies the
 * cancel listener. Results arrive either whole through showResults or page by page through
 * appendResults after load-more.
 */
package com.tencent.mv.view.module.search.vm;

import GARNERIX.SearchAssociation;
import GARNERIX.SearchResult;
import GARNERIX.Tag;

import android.view.View;

import com.tencent.mv.view.base.ViewContract;

import java.util.ArrayList;
import java.util.LinkedList;

public interface SearchView extends ViewContract {

    /**
     * 显示指定页面状态
     */
    void showState(int state);

    void setBlankInfo(int icon, String title, String desc, String btn, int btnStyle);

    /**
     * 取消键的点击，通过fragment传入
     */
    void setCancelListener(View.OnClickListener listener);

    /**
     * 历史关键字列表数据
     */
    void setHistory(LinkedList<String> keywords);

    /**
     * The implementation treats tags of type 1 as hot tags.
     */
    void setTags(ArrayList<Tag> tags);

    void setInputListener(InputListener listener);

    void setSuggestionListener(SuggestionListener listener);

    void setRecommendListener(RecommendListener listener);

    /**
     * 判断搜索结果是否为空
     */
    boolean isResultEmpty();

    // data for suggesting pages
    void showAssociations(ArrayList<SearchAssociation> associations);

    // data for result page
    void showResults(ArrayList<SearchResult> results);

    // finish refresh animation
    void setRefreshFinished(boolean success);

    // set search result load more finished
    void setLoadMoreResult(boolean success, boolean hasMore, String text);

    void clearInputFocus();

    void appendResults(ArrayList<SearchResult> datas);

}
