package com.velvetec.internal;

/**
 * Shared state of the string decoder in {@link VelveTecClient} and {@link CustomFields}.
 */
final class DecryptState {

    /**
     * Lock held while a string is decoded.
     */
    static final Object lock = new Object();

    /**
     * Index of the pair of characters being decoded.
     */
    static int index;
}
