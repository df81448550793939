// Stand-in for the Pangle short-drama SDK's network response.
package com.bytedance.sdk.djx.net.req;

public class NetResponse {
}
