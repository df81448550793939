/*
 * Mutable container for an app version code, a risk id, one adGroup string and several string
 * lists. Every list is null until its setter runs. Setters store the given reference without
 * copying, so later changes by the caller show through the getters.
 */
package com.solvenex.risk.core.sdk.entity;

import java.util.List;

public class RiskData {
    /**
     * Stays 0 until set.
     */
    private int appVersionCode;
    private List<String> cidList;
    private List<String> subCidList;
    private List<String> sourceIdList;
    private List<String> riskDeviceList;
    private List<String> noInstallList;
    private List<String> sslList;
    private List<String> riskAppList;
    private List<String> adLimitList;
    private List<String> dnsDomainList;
    /**
     * The only single-string field among the lists, and null until set.
     */
    private String adGroup;
    private List<String> errorCodeList;
    /**
     * Stays 0 until set, so an unset id reads as zero.
     */
    private int riskId;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public List<String> getCidList() {
        return cidList;
    }

    /**
     * The list is kept by reference, so the caller and this object share it.
     */
    public void setCidList(List<String> cidList) {
        this.cidList = cidList;
    }

    public List<String> getSubCidList() {
        return subCidList;
    }

    public void setSubCidList(List<String> subCidList) {
        this.subCidList = subCidList;
    }

    public List<String> getSourceIdList() {
        return sourceIdList;
    }

    public void setSourceIdList(List<String> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }

    public List<String> getRiskDeviceList() {
        return riskDeviceList;
    }

    public void setRiskDeviceList(List<String> riskDeviceList) {
        this.riskDeviceList = riskDeviceList;
    }

    public List<String> getNoInstallList() {
        return noInstallList;
    }

    public void setNoInstallList(List<String> noInstallList) {
        this.noInstallList = noInstallList;
    }

    public List<String> getSslList() {
        return sslList;
    }

    public void setSslList(List<String> sslList) {
        this.sslList = sslList;
    }

    public List<String> getRiskAppList() {
        return riskAppList;
    }

    public void setRiskAppList(List<String> riskAppList) {
        this.riskAppList = riskAppList;
    }

    public List<String> getAdLimitList() {
        return adLimitList;
    }

    public void setAdLimitList(List<String> adLimitList) {
        this.adLimitList = adLimitList;
    }

    public List<String> getDnsDomainList() {
        return dnsDomainList;
    }

    public void setDnsDomainList(List<String> dnsDomainList) {
        this.dnsDomainList = dnsDomainList;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public List<String> getErrorCodeList() {
        return errorCodeList;
    }

    public void setErrorCodeList(List<String> errorCodeList) {
        this.errorCodeList = errorCodeList;
    }

    public int getRiskId() {
        return riskId;
    }

    public void setRiskId(int riskId) {
        this.riskId = riskId;
    }
}
