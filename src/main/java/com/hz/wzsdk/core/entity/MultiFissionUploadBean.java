package com.hz.wzsdk.core.entity;

public class MultiFissionUploadBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
