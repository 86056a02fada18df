/*
 * Callback interface that receives a crash count's old and new values whenever the count changes.
 */
package com.tencent.safemode;

public interface CrashCountListener
{

    public void onCountChanged(int oldValue, int newValue);

}
