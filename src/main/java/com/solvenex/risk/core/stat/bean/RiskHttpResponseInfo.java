package com.solvenex.risk.core.stat.bean;

/**
 * Reply envelope of the risk server: a status code, a message and the encrypted payload.
 */
public class RiskHttpResponseInfo {
    public String code;
    public String msg;
    public String obj;
}
