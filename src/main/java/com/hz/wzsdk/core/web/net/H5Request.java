/*
 * Wraps a web page's request for the shared network layer: the stored JSON text becomes a map that
 * the common HTTP parameter builder turns into request parameters, and the stored URL is the
 * action.
 */
package com.hz.wzsdk.core.web.net;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.wzsdk.common.http.HttpParamsUtil;

import java.util.Map;

public class H5Request extends BaseRequest {

    public String url;
    public String data;

    public H5Request(String data, String url) {
        this.url = url;
        this.data = data;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        // The JSON text is converted only when parameters are asked for, not in the constructor.
        Map postData = HttpParamsUtil.jsonObject2Map(data);
        return HttpParamsUtil.getHttpParamsWebSk1(postData);
    }

    @Override
    public String getAction() {
        return url;
    }
}
