/*
 * Receives a finished TinTask with its ErrorInfo; ResponseRunnable calls it on a dispatcher worker
 * thread.
 */
package com.tencent.mv.base.business;

import com.tencent.component.annotation.Public;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.protocol.global.ErrorInfo;

@Public
public interface ITinServiceListener {
    @Public
    void onTaskResponse(TinTask tinTask, ErrorInfo errorInfo);
}
