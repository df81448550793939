package com.hz.wzsdk.ui.entity.task;

/**
 * One wheel slot: its index on the wheel and the amount it pays.
 */
public class TaskTurnBean {
    private int index;
    private String amount;

    public TaskTurnBean(int index, String amount) {
        this.index = index;
        this.amount = amount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAmount() {
        return amount;
    }
}
