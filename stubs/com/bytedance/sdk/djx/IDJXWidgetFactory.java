// Stand-in for the Pangle short-drama SDK's widget factory: the drama feed and the drama player.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
