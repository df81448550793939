package com.ixvovo.openadsdk.image;

import com.ixvovo.openadsdk.image.util.ImageConfig;

public interface IImageLoader {
    void load(ImageConfig config, IImageCallBack callBack);
}
