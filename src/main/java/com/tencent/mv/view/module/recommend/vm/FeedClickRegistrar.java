/*
 * Lets a caller register the listener that receives feed clicks.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface FeedClickRegistrar {

    void setItemClickListener(OnFeedItemClickListener listener);
}
