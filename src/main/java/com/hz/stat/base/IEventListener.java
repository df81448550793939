package com.hz.stat.base;

/**
 * Result of one stat upload; called on the uploading thread.
 */
public interface IEventListener {

    void onSuccess(String result);

    void onFail(String errMsg);
}
