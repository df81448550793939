package com.hz.wzsdk.core.entity.dialog;

public class IndexNoticeBean {
    private int id;
    private String noticeTitle;
    private String noticeContent;
    private int isContinueUse;
    private int isRecommendProduct;

    public int getId() {
        return id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getIsContinueUse() {
        return isContinueUse;
    }

    public int getIsRecommendProduct() {
        return isRecommendProduct;
    }
}
