/*
 * A RecyclerView that wraps every adapter it is given in a RecyclerAdapterBase, so getAdapter
 * returns that wrapper rather than the caller's adapter.
 */
package com.tencent.mv.view.module.classification.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tencent.mv.widget.recyclerview.RecyclerAdapterBase;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class HeaderRecyclerView extends RecyclerView
{

    private static final String TAG = HeaderRecyclerView.class.getSimpleName();
    /**
     * Holds the wrapper last passed to super.setAdapter, and stays null until the first setAdapter
     * call.
     */
    private RecyclerAdapterBase headerAdapter;

    public HeaderRecyclerView(Context context)
    {
        super(context);
        headerAdapter = null;
        init(context);
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public HeaderRecyclerView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        headerAdapter = null;
        init(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public HeaderRecyclerView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        headerAdapter = null;
        init(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init(Context context)
    {
    }

    /**
     * Each call builds a fresh wrapper. Callers that need the inner adapter must unwrap it, for
     * example with AdapterUnwrapper.findWrappedAdapter, which peels off RecyclerAdapterBase
     * layers.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter)
    {
        headerAdapter = new RecyclerAdapterBase(adapter);
        super.setAdapter(headerAdapter);
    }

}
