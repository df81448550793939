package com.ixvovo.openadsdk.entity.insight;

import java.io.Serializable;
import java.util.List;

/** The app an ad downloads, with its tracking urls. */
public class AdApkInfo implements Serializable {
    public String appName;
    public String packageName;
    public String downloadUrl;
    public List<String> downloadStartList;
    public List<String> downloadFinishedList;
}
