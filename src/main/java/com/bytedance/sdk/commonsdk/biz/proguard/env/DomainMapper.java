package com.bytedance.sdk.commonsdk.biz.proguard.env;

import com.bytedance.sdk.commonsdk.biz.proguard.device.NetworkUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves each domain and pairs it with the address the local DNS gave for it.
 */
public class DomainMapper {

    public static List<Map<String, Object>> toMaps(List<String> domains) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (String domain : domains) {
            Map<String, Object> map = new HashMap<>();
            map.put("domain", domain);
            String ip = NetworkUtils2.resolveHostAddress(domain);
            map.put("ip", ip == null ? "" : ip);
            maps.add(map);
        }
        return maps;
    }
}
