/*
 * Subclasses supply compute; doWork feeds it the inherited params, passes the value to onResult
 * and is final, so that order holds.
 */
package com.velvetec.internal;

/**
 * Asynchronous task that works out a result from its arguments and hands it on.
 */
abstract class ResultTask extends VelveTecClient<Object> {

    /**
     * @param args The arguments of the task.
     * @return The result of the task.
     */
    abstract Object compute(Object[] args);

    /**
     * Receives the result of {@link #compute(Object[])}; nothing to do here.
     *
     * @param result The result of the task.
     */
    void onResult(Object result) {
    }

    @Override
    public final Result doWork() {
        // An exception from compute leaves doWork before onResult runs.
        onResult(compute(params));
        return new Result();
    }
}
