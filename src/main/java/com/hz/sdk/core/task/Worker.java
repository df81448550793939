package com.hz.sdk.core.task;

/**
 * A unit of work that carries its arguments; run() hands them to work() in the order given.
 */
public abstract class Worker implements Runnable {

    private final Object[] args;

    public Worker(Object... args) {
        this.args = args;
    }

    public abstract void work(Object... args);

    @Override
    public void run() {
        work(args);
    }
}
