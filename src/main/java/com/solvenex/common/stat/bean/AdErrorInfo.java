package com.solvenex.common.stat.bean;

/**
 * One ad error as reported to the risk server: where it happened and what the error said.
 */
public class AdErrorInfo {
    public String adSpaceType;
    public String errorCode;
    public String errorMsg;
    public String adSource;
    public String placeId;
    public String placementId;
    public long timestamp;
}
