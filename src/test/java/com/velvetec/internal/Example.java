/*
 * Prints results instead of asserting them: first a CustomFields round trip through JSON, then
 * three runs of one CancelReason named example, with a one-second timeout on one executor. The
 * third run has an empty name, which reaches the listener as a Result carrying an error.
 */
package com.velvetec.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the jobs of the library as a caller in the package would: {@code mvn -B test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        CustomFields fields = new CustomFields();
        fields.setCustomCode(7);
        fields.setValue(40);
        fields.setLimit(100);
        // With code 7, value 40 and limit 100 this prints 60 left and true, matching the
        // expectations in CustomFieldsTest.
        System.out.println("amount left: " + fields.getAmountLeft() + ", below the limit: " + fields.valueOf());
        System.out.println("as JSON: " + fields.toJson());
        CustomFields read = CustomFields.fromJson(fields.toJson());
        System.out.println("read back: code " + read.getCustomCode() + ", value " + read.getValue()
                + ", limit " + read.getLimit());

        ExecutorService executor = Executors.newSingleThreadExecutor();
        CancelReason task = new CancelReason();
        // setName returns the task, so setTimeout chains onto it; the tests time the timeout in
        // milliseconds.
        task.setName("example").setTimeout(1000);
        task.setExecutor(executor);
        ILogger$Level$21027.Listener listener = result -> System.out.println("listener got: " + result);
        // The same task is reused, and params is replaced before each run.
        task.params = new Object[]{"first", 1, listener};
        task.run();
        task.params = new Object[]{"second", 2, listener};
        task.run();
        task.params = new Object[]{"", 3, listener};
        task.run();
        System.out.println("task: " + task);
        // shutdown lets work already queued finish, unlike shutdownNow in the tests.
        executor.shutdown();
    }
}
