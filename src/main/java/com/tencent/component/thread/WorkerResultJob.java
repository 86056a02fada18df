/*
 * Job that, when run, hands a stored result and its WorkerTask to a ResultCallback and returns
 * null.
 */
package com.tencent.component.thread;

class WorkerResultJob<Result> implements Job<Object> {

    final WorkerTask<Result> task;
    final ResultCallback<Result> callback;
    final Object result;

    WorkerResultJob(WorkerTask<Result> task, ResultCallback<Result> callback, Object result) {
        this.task = task;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public Object run(JobContext jc) {
        // The cast is unchecked, so a wrongly typed result fails inside the callback, not here.
        callback.onResult(task, (Result) this.result);
        return null;
    }
}
