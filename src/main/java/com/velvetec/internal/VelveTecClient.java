package com.velvetec.internal;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base class to asynchronous tasks designated to run in an {@link ExecutorService}.
 *
 * @param <Params> Generic arguments type for asynchronous component.
 */
public abstract class VelveTecClient<Params> implements Runnable {

    // Keys of the string decoder, set in setKeys()
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;

    static {
        setKeys();
        decrypt("\0\0\0\0\0\0\0\0\0\0", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10);
    }

    private String name = decrypt("\0\0\0\0\0\0", AndroidCharacter.getMirror('0') - 42).intern(); // Component name, available at runtime
    private int timeout = 30000; // Execution timeout in milliseconds
    public Params[] params; // Generic arguments type for asynchronous component.


    private ExecutorService executor; // Manages resources like threads and time

    private Callable<Result> task; // The actual asynchronous task


    /**
     * Main class constructor
     *
     * @param params Variable arguments object
     */
    @SafeVarargs
    public VelveTecClient(Params... params) {
        setParams(params);
    }

    /**
     * @param name     Value to override default name.
     */
    public final VelveTecClient<Params> setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
            return this;
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            throw new IllegalArgumentException(
                    decrypt("\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0", (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 33).intern());
        }
    }

    private String displayName() {
        return name.equalsIgnoreCase(decrypt("\0\0\0\0\0\0", 6 - View.resolveSizeAndState(0, 0, 0)).intern())
                ? name + decrypt("\0\0", -TextUtils.lastIndexOf("", '0', 0, 0)).intern() + hashCode() : name;
    }

    /**
     * @param timeout  Value to override default timeout.
     */
    public final VelveTecClient<Params> setTimeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        } else
            throw new IllegalArgumentException(
                    decrypt("\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0", (ViewConfiguration.getJumpTapTimeout() >> 16) + 37).intern());
        return this;
    }

    private int getTimeout() {
        return timeout;
    }

    /**
     * @param params The parameters that the asynchronous task will use for execution.
     * @return This instance.
     */
    private VelveTecClient setParams(Params... params) {
        this.params = params;
        return this;
    }

    /**
     * Sets the {@link ExecutorService} the task is submitted to.
     *
     * @param executor Instance of {@link java.util.concurrent.ExecutorService}.
     */
    final void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }


    /**
     * Helper method to initialize Callable object.
     *
     * @return Instance of {@link java.util.concurrent.Callable}.
     */
    private Callable<Result> getTask() {
        if (task == null)
            task = new Callable<Result>() {
                @Override
                public final Result call() throws Exception {
                    return VelveTecClient.this.doWork();
                }
            };
        return task;
    }

    public abstract Result doWork();

    /**
     * Result of {@link #doWork()}.
     */
    public static final class Result {
        private boolean flag = false;
    }

    @Override
    public final synchronized void run() {
        try {
            Future<Result> future = executor.submit(getTask());
            try {
                future.get(getTimeout(), TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                // A task running past the timeout is left alone
            } catch (Exception e) {
                // Failures of the task are ignored
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append(decrypt("\0\0\0\0\0\0\0\0", Gravity.getAbsoluteGravity(0, 0) + 7).intern());
        text.append(displayName());
        return text.toString();
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (DecryptState.lock) {
            char[] output = new char[input.length];
            DecryptState.index = 0;
            char[] block = new char[2];
            while (DecryptState.index < input.length) {
                block[0] = input[DecryptState.index];
                block[1] = input[DecryptState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key0 ^ (block[0] >>> 5) + key1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key2 ^ (block[1] >>> 5) + key3;
                    sum -= 40503;
                }
                output[DecryptState.index] = block[0];
                output[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    static void setKeys() {
        key2 = '\u6f7b';
        key1 = '\u3b13';
        key3 = '\uc72f';
        key0 = '\u8d95';
    }
}
