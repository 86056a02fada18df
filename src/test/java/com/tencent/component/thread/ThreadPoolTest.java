/*
 * Tests ThreadPool job submission, the completion callback and cancellation. A Job receives a
 * JobContext: it polls isCancelled, registers a CancelListener, and calls setMode, which waits for
 * a resource and returns whether the job got it. The test thread and the pool threads meet through
 * CountDownLatch objects with 5 s timeouts. The last test keeps two jobs holding network mode so
 * that a third job blocks in setMode, and then checks that cancelling the third job ends that wait
 * without running the job's network part.
 */
package com.tencent.component.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadPoolTest {
    @Test
    public void runsJobsAndReportsCompletion() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        Future<String> future = new ThreadPool("test", 2).submit(new Job<String>() {
            @Override
            public String run(JobContext jc) {
                return "result";
            }
        }, new TaskCallback<String>() {
            @Override
            public void onComplete(Future<String> f) {
                done.countDown();
            }
        });
        // get blocks until the job returns its value.
        assertEquals("result", future.get());
        // The callback can run after get has returned, so the test waits on its latch rather than
        // checking at once.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(future.isDone());
    }

    @Test
    public void cancelReachesTheRunningJob() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final AtomicBoolean listenerCalled = new AtomicBoolean();
        Future<String> future = new ThreadPool("test", 1).submit(new Job<String>() {
            @Override
            public String run(JobContext jc) {
                // The listener is set before started is released, so the cancel issued after
                // started.await always finds it registered.
                jc.setCancelListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        listenerCalled.set(true);
                    }
                });
                started.countDown();
                // The job ends only when it sees the cancel flag, and then it returns normally, so
                // get yields "cancelled" instead of failing.
                while (!jc.isCancelled())
                    Thread.yield();
                return "cancelled";
            }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        future.cancel();
        assertEquals("cancelled", future.get());
        assertTrue(future.isCancelled());
        assertTrue(listenerCalled.get());
    }

    @Test
    public void aJobCancelledWhileWaitingForItsResourceDoesNotRun() throws Exception {
        ThreadPool pool = new ThreadPool("test", 3);
        final CountDownLatch hold = new CountDownLatch(1);
        final CountDownLatch taken = new CountDownLatch(2);
        final AtomicBoolean ranNetworkPart = new AtomicBoolean();
        // The same job object runs twice: each run takes network mode, counts down taken, then
        // waits on hold for up to 5 s.
        Job<Object> holder = new Job<Object>() {
            @Override
            public Object run(JobContext jc) {
                jc.setMode(JobContext.MODE_NETWORK);
                taken.countDown();
                try {
                    hold.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // ends the job
                }
                return null;
            }
        };
        // two network slots taken, so the third job waits in setMode until cancelled
        Future<Object> a = pool.submit(holder);
        Future<Object> b = pool.submit(holder);
        // c is submitted only after both holders have taken network mode, so its setMode must
        // wait.
        assertTrue(taken.await(5, TimeUnit.SECONDS));
        Future<Object> c = pool.submit(new Job<Object>() {
            @Override
            public Object run(JobContext jc) {
                if (jc.setMode(JobContext.MODE_NETWORK))
                    ranNetworkPart.set(true);
                return null;
            }
        });
        // The 200 ms sleep relies on timing to let c reach the blocked setMode before it is
        // cancelled.
        Thread.sleep(200);
        c.cancel();
        // get returns once the cancelled setMode gives up and c's run returns.
        c.get();
        // Releasing hold lets the two holders finish, so a.get and b.get return.
        hold.countDown();
        a.get();
        b.get();
        assertTrue(c.isCancelled());
        // setMode returned false for the cancelled job, so the flag stayed unset.
        assertTrue(!ranNetworkPart.get());
    }
}
