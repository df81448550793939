// Stand-in for the mediation SDK's CMCNativePrepareExInfo: prepare info plus the creative (download) click views.
package com.velvovel.crestgain.nativead.api;

import android.view.View;

import java.util.List;

public class CMCNativePrepareExInfo extends CMCNativePrepareInfo {
    private List<View> creativeClickViewList;

    public void setCreativeClickViewList(List<View> views) {
        creativeClickViewList = views;
    }

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }
}
