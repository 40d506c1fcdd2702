/*
 * Holds an integer code plus a value and a limit, reports how much room the limit leaves above the
 * value, and reads or writes the three fields as one JSON object. The JSON keys come from decrypt,
 * which turns each constant char array into a string. If a JSON step fails, report hands the
 * exception to a handler class found at runtime, and then the original exception is thrown again.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

/**
 * Holds a custom code together with a value and a limit, and converts them from and to JSON.
 */
public final class CustomFields {

    // Keys of the string decoder
    private static char key0 = '\uadf3';
    /**
     * decrypt mixes key0 and key1 into the second char of each pair and key2 and key3 into the
     * first.
     */
    private static char key1 = '\uf24f';
    private static char key2 = '\u2b42';
    private static char key3 = '\ud10b';

    /**
     * Custom code, -1 when not set.
     */
    private int customCode = -1;


    private long value = 0;


    private long limit = 0;


    /**
     * @return "customCode" as a string, or an empty string when not set.
     */
    public final String getCustomCode() {
        // -1 means not set, so a code of 42 gives "42" and -1 gives "".
        return customCode != -1 ? String.valueOf(customCode) : "";
    }

    public final void setCustomCode(int customCode) {
        this.customCode = customCode;
    }

    public final long getValue() {
        return value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    public final long getLimit() {
        return limit;
    }

    public final void setLimit(long limit) {
        this.limit = limit;
    }

    /**
     * @return Amount left below the limit, or 0 when the limit is not above the value.
     */
    public final long getAmountLeft() {
        if (limitExceedsAmount()) {
            // For example, a limit of 100 and a value of 30 gives 70. A limit of 30 and a value of
            // 100 falls through to 0.
            return limit - value;
        }
        return 0;
    }

    private boolean amountExceedsZeroLimit() {
        // A limit of 0 counts as no limit set, so this is true for any positive value with that
        // limit.
        return limit == 0 && value > limit;
    }

    private boolean limitExceedsAmount() {
        return limit > value;
    }


    public final boolean valueOf() {
        // True when the limit is 0 and the value is positive, or when the limit is above the
        // value. For example, limit 0 and value 0 is false, and limit 10 and value 10 is false.
        return amountExceedsZeroLimit() || limitExceedsAmount();
    }


    /**
     * Builds custom fields JSON object.
     *
     * @return JSON object in key:value format.
     * @throws Exception
     */
    public final JSONObject toJson() throws Exception {
        JSONObject result = new JSONObject();
        try {
            // customCode is written even when it is -1, so a code that was never set is stored as
            // -1.
            result.put(decrypt("\0\0\0\0\0\0\0\0\0\0", ImageFormat.getBitsPerPixel(0) + 11).intern(), customCode);
            result.put(decrypt("\0\0\0\0\0\0\0\0", TextUtils.getOffsetAfter("", 0) + 8).intern(), value);
            result.put(decrypt("\0\0\0\0\0\0", 6 - View.getDefaultSize(0, 0)).intern(), limit);
        } catch (Exception ex) {
            // The exception is rethrown after reporting, so the caller still sees the failure.
            report(ex, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41,
                    10024 - View.resolveSizeAndState(0, 0, 0),
                    (char) (12278 - Color.argb(0, 0, 0, 0)));
            throw ex;
        }
        return result;
    }

    /**
     * Translates from JSON object to a {@link CustomFields}.
     *
     * @param object JSON object.
     * @return Custom fields read from the object.
     */
    public static CustomFields fromJson(JSONObject object) throws Exception {
        CustomFields customFields = new CustomFields();
        try {
            // A missing key leaves that field at its default (-1, 0 or 0).
            if (object.has(decrypt("\0\0\0\0\0\0\0\0\0\0", Gravity.getAbsoluteGravity(0, 0) + 10).intern())) {
                // getInt throws JSONException when the value is not a number, which leads to the
                // catch below.
                customFields.setCustomCode(object.getInt(
                        decrypt("\0\0\0\0\0\0\0\0\0\0", 11 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern()));
            }

            if (object.has(decrypt("\0\0\0\0\0\0\0\0", 9 - Long.signum(SystemClock.elapsedRealtime())).intern())) {
                customFields.setValue(object.getLong(
                        decrypt("\0\0\0\0\0\0\0\0", 8 - (ViewConfiguration.getTouchSlop() >> 8)).intern()));
            }

            if (object.has(decrypt("\0\0\0\0\0\0", TextUtils.getCapsMode("", 0, 0) + 6).intern())) {
                customFields.setLimit(object.getLong(decrypt("\0\0\0\0\0\0", View.resolveSize(0, 0) + 6).intern()));
            }
        } catch (Exception ex) {
            // These values only feed the report arguments.
            float fraction = TypedValue.complexToFloat(0);
            float length = PointF.length(0.0F, 0.0F);
            report(ex, 55 - View.getDefaultSize(0, 0),
                    10569 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    (char) (55035 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
            throw ex;
        }

        return customFields;
    }

    /**
     * Passes the exception to the error handler class resolved at runtime.
     */
    private static void report(Exception ex, int classIndex, int classOffset, char classKey) {
        // report calls the handler with the exception, a string and an array that holds the
        // exception's message.
        Object[] args = {ex, "", new Object[]{ex.getMessage()}};
        try {
            ((Class) com.velvetec.client.getCode.CancelReason(classIndex, classOffset, classKey))
                    .getMethod("", Throwable.class, String.class, Object[].class).invoke(null, args);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            // Any failure while finding or calling the handler is unwrapped to its cause when it
            // has one, then thrown unchecked through rethrow.
            throw rethrow(cause != null ? cause : t);
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        // DecryptState.index is shared static state, so the lock keeps concurrent calls from using
        // it at the same time.
        synchronized (DecryptState.lock) {
            char[] output = new char[input.length];
            DecryptState.index = 0;
            char[] block = new char[2];
            while (DecryptState.index < input.length) {
                block[0] = input[DecryptState.index];
                // Chars are read in pairs, so the input length must be even.
                block[1] = input[DecryptState.index + 1];
                int sum = 58224;
                // Sixteen rounds per pair, each subtracting a keyed mix of the other char while
                // sum steps down.
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key0 ^ (block[0] >>> 5) + key1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key2 ^ (block[1] >>> 5) + key3;
                    sum -= 40503;
                }
                output[DecryptState.index] = block[0];
                output[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }
            // Only the first length chars are kept. A length larger than the input throws.
            result = new String(output, 0, length);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so a checked Throwable passes through undeclared.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
