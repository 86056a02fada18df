/*
 * Callable base that carries the parameter array a task runs with.
 */
package com.tencent.component.thread;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;
}
