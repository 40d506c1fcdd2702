/*
 * Holds a static lock, index and position shared by decoder code, with firstStage, which copies
 * data from offset to the end and never uses key.
 */
package com.velvetec.internal;

import java.util.Arrays;

/**
 * Shared state of the string decoder in {@link CancelReason}.
 */
final class OneTimeWorkRequest {

    /**
     * Lock held while a string is decoded.
     */
    static final Object lock = new Object();

    /**
     * Index of the character being decoded.
     */
    static int index;

    /**
     * Position of that character after the key.
     */
    static int position;

    /**
     * Stand-in for the hidden first stage of the decoder: decodes nothing and hands back the data from
     * {@code offset} on, unchanged.
     *
     * @param key    Key of the decoder.
     * @param data   Encoded characters.
     * @param offset Index of the first character to take.
     * @return The characters from {@code offset} on.
     */
    static char[] firstStage(long key, char[] data, int offset) {
        // copyOfRange makes a new array, so changes to the result never reach data; an offset
        // equal to data.length gives an empty array.
        return Arrays.copyOfRange(data, offset, data.length);
    }
}
