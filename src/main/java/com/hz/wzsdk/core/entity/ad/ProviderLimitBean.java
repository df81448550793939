package com.hz.wzsdk.core.entity.ad;

import java.util.List;

public class ProviderLimitBean {
    private int limitAll;
    private List<String> providers;

    public int getLimitAll() {
        return limitAll;
    }

    public List<String> getProviders() {
        return providers;
    }
}
