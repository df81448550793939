// Stand-in for ApmInsight's obfuscated header builder `b`: basic device and OS fields.
package com.apm.insight.entity;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class b {
    public static Map<String, Object> b() {
        Map<String, Object> header = new HashMap<>();
        header.put("os", "Android");
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("device_model", Build.MODEL);
        return header;
    }
}
