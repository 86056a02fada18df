/*
 * Tests routing in the EventCenter singleton: an observer subscribes to a source name and event
 * codes, with a thread mode. record logs each delivery as mode:source:what:params together with
 * the delivering thread. Post-thread deliveries happen inside post, so assertions can follow post
 * directly. Main-thread deliveries wait until the Robolectric main looper is idled, and background
 * deliveries are awaited through the latch. tearDown unsubscribes the observer because the
 * singleton outlives each test.
 */
package com.tencent.component.utils.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventCenterTest {
    /**
     * log and threads are only appended inside the synchronized record, because background
     * deliveries arrive on other threads.
     */
    private final List<String> log = new ArrayList<String>();
    private final List<Thread> threads = new ArrayList<Thread>();
    /**
     * The first delivery in any mode releases this latch, and only the background test waits on
     * it.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    private final Observer observer = new Observer() {
        @Override
        public void onEventAsync(Event event) {
            record("async", event);
        }

        @Override
        public void onEventBackgroundThread(Event event) {
            record("background", event);
        }

        @Override
        public void onEventMainThread(Event event) {
            record("main", event);
        }

        @Override
        public void onEventPostThread(Event event) {
            record("post", event);
            // Code 9 makes the observer post three code-1 events while the code-9 delivery is
            // still in progress.
            if (event.what == 9) {
                // posted while delivering: wait in the thread's queue, the higher rank first
                EventCenter.instance.post(new EventSource("test"), 1, Event.EventRank.NORMAL, "normal");
                EventCenter.instance.post(new EventSource("test"), 1, Event.EventRank.SYSTEM, "system");
                EventCenter.instance.post(new EventSource("test"), 1, Event.EventRank.CORE, "core");
            }
        }
    };

    private synchronized void record(String mode, Event event) {
        log.add(mode + ":" + event.source.getName() + ":" + event.what + ":" + event.params);
        threads.add(Thread.currentThread());
        latch.countDown();
    }

    @After
    public void tearDown() {
        // Without this, the subscription would stay on the singleton and catch events from later
        // tests in the same JVM.
        EventCenter.instance.removeObserver(observer);
    }

    @Test
    public void deliversOnlySubscribedCodesOfTheSource() {
        // This overload delivers in post-thread mode, which is why the log entries below begin
        // with post.
        EventCenter.instance.addObserver(observer, "test", 1, 2);
        EventCenter.instance.post(new EventSource("test"), 1, Event.EventRank.NORMAL, "a");
        // Code 3 is not subscribed, and the next post comes from the unsubscribed source name
        // other, so neither one is logged.
        EventCenter.instance.post(new EventSource("test"), 3, Event.EventRank.NORMAL, "b");
        EventCenter.instance.post(new EventSource("other"), 1, Event.EventRank.NORMAL, "c");
        // A source built with a second argument still matches by its name test, and an event
        // without params is logged as null.
        EventCenter.instance.post(new EventSource("test", this), 2, Event.EventRank.NORMAL);
        assertEquals("[post:test:1:a, post:test:2:null]", log.toString());

        // Removing the observer for the source test ends its subscription there, so d is never
        // logged and the log keeps 2 entries.
        EventCenter.instance.removeObserver(observer, new EventSource("test"));
        EventCenter.instance.post(new EventSource("test"), 1, Event.EventRank.NORMAL, "d");
        assertEquals(2, log.size());
    }

    @Test
    public void eventsPostedDuringDeliveryGoByRank() {
        EventCenter.instance.addObserver(observer, new EventSource("test"), ThreadMode.PostThread, 9, 1);
        Event event = Event.obtain(9, new EventSource("test"));
        EventCenter.instance.post(event);
        // Trace: 9 is delivered first, and the nested posts, made in the order normal, system,
        // core, arrive as system, core, normal, so SYSTEM goes before CORE and CORE before NORMAL.
        assertEquals("[post:test:9:null, post:test:1:system, post:test:1:core, post:test:1:normal]", log.toString());
    }

    @Test
    public void uiObserversGetEventsOnTheMainThread() throws Exception {
        EventCenter.instance.addUIObserver(observer, "test", 4);
        Thread poster = new Thread() {
            @Override
            public void run() {
                EventCenter.instance.post(new EventSource("test"), 4, Event.EventRank.NORMAL, "x");
            }
        };
        poster.start();
        poster.join();
        // The poster thread has finished, but nothing is logged yet because the delivery waits on
        // the main looper.
        assertTrue(log.isEmpty());
        // Idling the main looper runs the queued delivery on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[main:test:4:x]", log.toString());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void backgroundObserversAreNotCalledOnTheMainThread() throws Exception {
        EventCenter.instance.addObserver(observer, "test", ThreadMode.BackgroundThread, 5);
        EventCenter.instance.post(new EventSource("test"), 5, Event.EventRank.NORMAL, "y");
        // Background delivery is asynchronous, so the test waits up to 5 s for the latch before it
        // reads the log.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("[background:test:5:y]", log.toString());
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
