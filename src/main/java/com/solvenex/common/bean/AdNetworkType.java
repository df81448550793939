/*
 * Links one provider key to its network ids, kept as decimal strings, which SHNNetwork searches in
 * both directions.
 */
package com.solvenex.common.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdNetworkType {
    private String adProviderKey;
    private List<String> netIds;

    public String getAdProviderKey() {
        return this.adProviderKey;
    }

    public List<String> getNetIds() {
        return this.netIds;
    }

    public void setAdProviderKey(String str) {
        this.adProviderKey = str;
    }

    public void setNetIds(List<String> list) {
        this.netIds = list;
    }
}
