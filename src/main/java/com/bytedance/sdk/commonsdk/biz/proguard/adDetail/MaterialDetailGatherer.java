/*
 * Converts an already extracted Material straight into a map with MaterialInfoCollector, with no
 * reflective field lookup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adDetail;

import com.alliance.ssp.ad.bean.Material;
import com.bytedance.sdk.commonsdk.biz.proguard.materialInfo.MaterialInfoCollector;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

/**
 * 直接传输 Material
 * {@link com.alliance.ssp.ad.bean.Material}
 */
public class MaterialDetailGatherer implements IAdsDetailGather<Material> {
    @Override
    public Map gather(Material material) {
        // A null material returns null before any collector is created. An exception from the
        // collector also ends in null.
        if (material == null) return null;
        try {
            MaterialInfoCollector collector = new MaterialInfoCollector();
            collector.collect(material);
            return collector.getAll();
        } catch (Exception e) {

        }
        return null;
    }
}
