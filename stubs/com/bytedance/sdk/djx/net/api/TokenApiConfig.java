// Stand-in for the Pangle short-drama SDK's token API settings: device ids, host, site and the request builder.
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.net.req.NetBuilder;

import java.util.Map;

public class TokenApiConfig {
    public String did;
    public String localDid;
    public String devInfoAppid;
    public String bindDidSpName;
    public String hostWithPath;
    public String siteId;
    public NetBuilder postBuilder;
    public Map<String, String> netClientCommonParams;
}
