package com.hz.ad.sdk.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Plain JSON bean with no Room table, unlike AdBizInfo and AdResourceInfo.
 */
public class AdCrInfo extends JObject {

    @JField(name = "sign")
    public String  sign;
    @JField(name = "errorsFlag")
    public int     errorsFlag;
    @JField(name = "word")
    public String word;
    @JField(name = "img")
    public String img;
}
