package com.hz.wzsdk.core.entity.home;

import java.util.List;

public class AntiFraudBean {
    private String title;
    private List<String> contents;

    public String getTitle() {
        return title;
    }

    public List<String> getContents() {
        return contents;
    }
}
