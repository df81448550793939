// Stand-in for ApmInsight's crash upload result callback.
package com.apm.insight;

public interface IUploadCallback {
    void afterUpload(boolean success);
}
