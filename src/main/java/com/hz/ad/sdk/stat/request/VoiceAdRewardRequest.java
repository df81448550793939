/*
 * Sends a voice-ad reward request to the get-reward endpoint: tagId, icpm and the stage number
 * join the common encrypted parameters, which are serialized to JSON and encrypted into "data"
 * next to the common plain parameters.
 */
package com.hz.ad.sdk.stat.request;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class VoiceAdRewardRequest extends BaseRequest {

    private String tagId;
    private float iCPM;
    private int stepNum;

    /**
     * Values are fixed at construction; each getParams call reads the same three fields.
     */
    public VoiceAdRewardRequest(String tagId, float iCPM, int stepNum) {
        this.tagId = tagId;
        this.iCPM = iCPM;
        this.stepNum = stepNum;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bizMap = getCommonEncryptParams();
        bizMap.put("tagId", tagId);
        bizMap.put("icpm", iCPM);
        // The stepNum field goes out under the key "stageNum", and iCPM under "icpm" as a boxed
        // Float.
        bizMap.put("stageNum", stepNum);
        JSONObject jsonObject = new JSONObject(bizMap);
        String s = jsonObject.toString();
        LogUtils.d("[VoiceAdRewardRequest] ," + getUrl() + "  data: " + s);
        params.put("data", getEncryptData(s,"YOUR_ENCRYPT_KEY"));
        return params;
    }

    @Override
    public String getAction() {
        return "/app/api/wz/voice/get-reward";
    }
}
