/*
 * Holds the load listener shared by the ad listener bases; it is set at construction and can be
 * replaced through setLoadListener.
 */
package com.hz.adapter.unionad.listener;

import com.velvovel.crestgain.core.api.CMCCustomLoadListener;

public class UnionBaseAdListener {
    public CMCCustomLoadListener loadListener;

    public UnionBaseAdListener(CMCCustomLoadListener loadListener){
        this.loadListener = loadListener;
    }

    public void setLoadListener(CMCCustomLoadListener loadListener){
        this.loadListener = loadListener;
    }
}
