/*
 * Forwards a download item click as event 223200 through the inherited dispatchEvent. The target
 * is an EventListener or a SparseArray callback function, depending on which constructor was used.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetWrapper;
import com.bytedance.sdk.openadsdk.api.BaseEventApi;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import java.util.function.Function;

public class ItemClickAdapter extends BaseEventApi implements OnItemClickListener {
   public ItemClickAdapter(EventListener eventListener) {
      this.eventListener = eventListener;
   }

   public ItemClickAdapter(Function<SparseArray<Object>, Object> callbackFunction) {
      this.callbackFunction = callbackFunction;
   }

   @Override
   public void onItemClick(DownloadModel model, DownloadEventConfig config, DownloadController controller) {
      // The model, event config and controller each go into a new holder under 223201, 223202 and
      // 223203. The model and controller keys match those of DownloadStatusAdapter's start event.
      // When shouldSkipValues() is true, no payload is sent.
      this.dispatchEvent(
         223200,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223201, new ModelHolder(model))
                           .putObject(223202, new EventConfigHolder(config))
                        .putObject(223203, new ControllerHolder(controller))
                     .build()
               )
            .build()
      );
   }
}
