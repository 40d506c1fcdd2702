package com.velvetec.internal;

/**
 * Asynchronous task that works out a result from its arguments and hands it on.
 */
abstract class onLocationServicesDisabled extends VelveTecClient<Object> {

    /**
     * @param args The arguments of the task.
     * @return The result of the task.
     */
    abstract Object valueOf(Object[] args);

    /**
     * Receives the result of {@link #valueOf(Object[])}; nothing to do here.
     *
     * @param result The result of the task.
     */
    void BuildConfig(Object result) {
    }

    @Override
    public final Result doWork() {
        BuildConfig(valueOf(params));
        return new Result();
    }
}
