/*
 * Formats a message and writes it to the Android log under the tag VelveTec, with the throwable
 * attached, at error or warning level; also declares the callback that receives a finished Result.
 */
package com.velvetec.internal;

import android.util.Log;

/**
 * Logs the errors of the package.
 */
public final class ILogger$Level$21027 {

    private static final String TAG = "VelveTec";

    /**
     * @param thrown The error.
     * @param error  {@code true} to log at error level, {@code false} at warning level.
     * @param format Format of the message.
     * @param args   Arguments of the format.
     */
    public static void values(Throwable thrown, boolean error, String format, Object[] args) {
        // String.format throws IllegalFormatException if args do not fit format, and then nothing
        // is logged.
        String message = String.format(format, args);
        if (error) {
            Log.e(TAG, message, thrown);
        } else {
            Log.w(TAG, message, thrown);
        }
    }

    /**
     * Listener that receives the result of a task.
     */
    public interface Listener {
        void onResult(CollectAppinfoDataWorker$30559.Result result);
    }
}
