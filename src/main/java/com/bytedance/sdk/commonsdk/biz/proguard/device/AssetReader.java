package com.bytedance.sdk.commonsdk.biz.proguard.device;

import com.solvenex.risk.core.utils.RiskSDKUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.bytedance.sdk.commonsdk.biz.proguard.streams.StreamCopier;

/**
 * Reads a text file from the app's assets.
 */
public class AssetReader {

    public static String readAssetText(String fileName) throws Exception {
        try (InputStream in = RiskSDKUtils.mContext.get().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamCopier.copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
