package com.hz.wzsdk.core.entity;

import java.util.List;

public class IpConfigBean {
    private List<IpConfig> list;

    public List<IpConfig> getList() {
        return list;
    }

    public static class IpConfig {
        private String str;

        public String getStr() {
            return str;
        }
    }
}
