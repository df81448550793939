package com.hz.stat;

public interface HZStatisticInitListener {

    void onSuccess();

    void onFail(String msg);
}
