/*
 * Job that marks its WorkerTask through mWorkerThread, runs onExecute with the job context, and
 * passes any throwable to onExecuteException, except the one held in mFinishingException, which is
 * rethrown.
 */
package com.tencent.component.thread;

class WorkerTaskJob<Result> implements Job<Object> {

    final WorkerTask<Result> task;

    WorkerTaskJob(WorkerTask<Result> task) {
        this.task = task;
    }

    @Override
    public Object run(JobContext jc) {
        task.mWorkerThread.set(true);

        try {
            task.onExecute(jc);
        } catch (Throwable e) {
            if (task.mFinishingException.get() == e) {
                throw e;
            }
            task.onExecuteException(e);
        }

        return null;
    }
}
