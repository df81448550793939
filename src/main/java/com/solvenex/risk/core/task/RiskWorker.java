package com.solvenex.risk.core.task;

/**
 * A task for RiskTaskManager: run() hands the arguments given at creation to work().
 */
public abstract class RiskWorker implements Runnable {

    private final Object[] args;

    public RiskWorker(Object... args) {
        this.args = args;
    }

    public abstract void work(Object... args);

    @Override
    public void run() {
        try {
            work(args);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
