/*
 * Tests CancelReason under Robolectric: each test puts a name, an int and a listener into params,
 * runs the task on a single-thread executor, then checks what the listener got, which thread it
 * ran on and what ShadowLog caught under VelveTec. The listener runs on the executor thread, so it
 * writes to volatile fields that the test thread then reads.
 */
package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CancelReasonTest {

    /**
     * shutdownNow in stop interrupts any task still running, so no test leaves a thread behind.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final CancelReason task = new CancelReason();
    private volatile CollectAppinfoDataWorker$30559.Result result;
    private volatile Thread thread;
    private final ILogger$Level$21027.Listener listener = got -> {
        result = got;
        thread = Thread.currentThread();
    };

    @After
    public void stop() {
        executor.shutdownNow();
    }

    /**
     * The executor is set before run, and params is assigned directly because it is a field of the
     * task.
     */
    private void run(Object... args) {
        task.setExecutor(executor);
        task.params = args;
        // Each test checks results right after this call, so it relies on run waiting for the
        // listener or for the timeout.
        task.run();
    }

    /**
     * Fails unless exactly one entry was logged under the tag, which also proves nothing was
     * logged twice.
     */
    private static ShadowLog.LogItem onlyLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VelveTec");
        assertEquals(1, logs.size());
        return logs.get(0);
    }

    @Test
    public void runHandsNameAndIntToListenerOnExecutor() {
        run("first", 1, listener);
        assertEquals("name=first, value=1, error=null", result.toString());
        assertNotSame(Thread.currentThread(), thread);
    }

    @Test
    public void emptyNameIsLoggedAndGivenToListener() {
        run("", 1, listener);
        // An empty name still reaches the listener, as a Result with default name and value and an
        // IllegalArgumentException as its error; the message argument prints the whole string on
        // failure.
        assertTrue(result.toString(), result.toString().startsWith("name=null, value=0, error=java.lang.IllegalArgumentException"));
        ShadowLog.LogItem log = onlyLog();
        assertEquals(Log.WARN, log.type);
        assertTrue(log.throwable instanceof IllegalArgumentException);
    }

    @Test
    public void wrongNumberOfArgumentsIsLogged() {
        // With only two arguments there is no listener to call, so only the log entry is checked.
        run("first", 1);
        assertTrue(onlyLog().throwable instanceof IllegalArgumentException);
    }

    @Test
    public void runReturnsAfterTimeoutWhileTaskIsBusy() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // 100 ms timeout, while the listener blocks on the latch until the end of the test.
        task.setTimeout(100);
        long start = System.nanoTime();
        run("busy", 1, (ILogger$Level$21027.Listener) got -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        long elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // At least 100 ms shows run waited out the timeout, under 5000 ms that it did not wait for
        // the listener; a count of 1 shows the listener is still blocked.
        assertTrue(elapsed + " ms", elapsed >= 100 && elapsed < 5000);
        assertEquals(1, release.getCount());
        // Releasing the latch lets the executor thread finish before stop shuts the executor down.
        release.countDown();
    }

    @Test
    public void emptyNameAndZeroTimeoutAreRefused() {
        // An empty name and a zero timeout are both refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> task.setName(""));
        assertThrows(IllegalArgumentException.class, () -> task.setTimeout(0));
    }

    @Test
    public void toStringShowsName() {
        // With no name set, toString ends with the hash code; setName returns the task, so
        // toString can follow it directly.
        assertTrue(task.toString().endsWith(String.valueOf(task.hashCode())));
        assertTrue(task.setName("example").toString().endsWith("example"));
    }
}
