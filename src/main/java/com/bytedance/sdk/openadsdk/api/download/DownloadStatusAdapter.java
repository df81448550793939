/*
 * Forwards each download status callback as a numbered event through the inherited dispatchEvent:
 * 223600 for idle, 223601 for start, then up to 223606 for finished. The info callbacks wrap the
 * DownloadShortInfo in a new DownloadInfoBridge under key 223607. Active and paused also carry the
 * percent under 223608. Start wraps the model and controller in holders under the same keys
 * ItemClickAdapter uses. When shouldSkipValues() is true, events other than idle go out with no
 * payload.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetWrapper;
import com.bytedance.sdk.openadsdk.api.BaseEventApi;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;

import java.util.function.Function;

public class DownloadStatusAdapter extends BaseEventApi implements DownloadStatusChangeListener {
   public DownloadStatusAdapter(EventListener eventListener) {
      this.eventListener = eventListener;
   }

   public DownloadStatusAdapter(Function<SparseArray<Object>, Object> callbackFunction) {
      this.callbackFunction = callbackFunction;
   }

   @Override
   public void onDownloadActive(DownloadShortInfo info, int percent) {
      // A new bridge is made for each call, so a null info still reaches the receiver as an object
      // whose getters return defaults. The percent is passed on unchanged.
      this.dispatchEvent(
         223602,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223607, new DownloadInfoBridge(info))
                        .putInt(223608, percent)
                     .build()
               )
            .build()
      );
   }

   @Override
   public void onDownloadFailed(DownloadShortInfo info) {
      // No percent is sent here; the receiver reads the failure reason through the bridge's fail
      // status.
      this.dispatchEvent(
         223604,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223607, new DownloadInfoBridge(info)).build()
               )
            .build()
      );
   }

   @Override
   public void onDownloadFinished(DownloadShortInfo info) {
      this.dispatchEvent(
         223606,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223607, new DownloadInfoBridge(info)).build()
               )
            .build()
      );
   }

   @Override
   public void onDownloadPaused(DownloadShortInfo info, int percent) {
      // The payload has the same shape as the active event, so receivers tell the two apart only
      // by 223603 versus 223602.
      this.dispatchEvent(
         223603,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223607, new DownloadInfoBridge(info))
                        .putInt(223608, percent)
                     .build()
               )
            .build()
      );
   }

   @Override
   public void onDownloadStart(@NonNull DownloadModel model, @Nullable DownloadController controller) {
      // The controller may be null but is still wrapped in a ControllerHolder, so a built payload
      // always holds an object under 223203.
      this.dispatchEvent(
         223601,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223201, new ModelHolder(model))
                        .putObject(223203, new ControllerHolder(controller))
                     .build()
               )
            .build()
      );
   }

   @Override
   public void onIdle() {
      // Idle carries no payload, whatever shouldSkipValues() returns.
      this.dispatchEvent(223600);
   }

   @Override
   public void onInstalled(DownloadShortInfo info) {
      // Installed reuses the single-info payload shape of the failed and finished events.
      this.dispatchEvent(
         223605,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(
                  ValueSetBuilder.create().putObject(223607, new DownloadInfoBridge(info)).build()
               )
            .build()
      );
   }
}
