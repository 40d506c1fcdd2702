/*
 * Keeps one name and value: getCode builds a new Result on every call, replacing the last one, and
 * values returns the current Result, which is null until getCode has run.
 */
package com.velvetec.internal;

/**
 * Takes a name and a value and keeps them in its result.
 */
public final class CollectAppinfoDataWorker$30559 {

    private Result result;

    /**
     * @param name  Name to keep.
     * @param value Value to keep.
     * @return {@code true}.
     */
    public boolean getCode(String name, int value) {
        result = new Result();
        result.name = name;
        result.value = value;
        return true;
    }

    /**
     * @return The result holding the name and value last taken.
     */
    public Result values() {
        return result;
    }

    /**
     * Result of a task: a name and a value, or the error that stopped it.
     */
    public static final class Result {
        private String name;
        private int value;
        private Exception error;

        /**
         * Package-private, so only code in com.velvetec.internal can attach an error; a Result
         * made there keeps the defaults, name null and value 0, as the error strings in the tests
         * show.
         */
        final void setError(Exception error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "name=" + name + ", value=" + value + ", error=" + error;
        }
    }
}
