/*
 * Wraps a DownloadShortInfo, which may be null, so its fields can cross the bridge as a ValueSet
 * keyed by numbers or be queried by action code. Queries arrive through call(int, ValueSet, Class)
 * or through apply, which forwards to invoke(SparseArray). Every getter returns a default when the
 * wrapped info is null, and equality and hashing delegate to the wrapped info.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.ss.android.download.api.model.DownloadShortInfo;

import java.util.function.Function;

public class DownloadInfoBridge implements Function, Bridge {
   private DownloadShortInfo info;

   public DownloadInfoBridge(DownloadShortInfo info) {
      this.info = info;
   }

   /**
    * With null info this returns 0, while id, byte counts and status return -1 and the file name
    * returns an empty string.
    */
   public int getFailStatus() {
      DownloadShortInfo shortInfo = this.info;
      int result;
      if (shortInfo != null) {
         result = shortInfo.failStatus;
      } else {
         result = 0;
      }

      return result;
   }

   public String getFileName() {
      DownloadShortInfo shortInfo = this.info;
      String result;
      if (shortInfo != null) {
         result = shortInfo.fileName;
      } else {
         result = "";
      }

      return result;
   }

   public long getId() {
      DownloadShortInfo shortInfo = this.info;
      long result;
      if (shortInfo != null) {
         result = shortInfo.id;
      } else {
         result = -1L;
      }

      return result;
   }

   public long getTotalBytes() {
      DownloadShortInfo shortInfo = this.info;
      long result;
      if (shortInfo != null) {
         result = shortInfo.totalBytes;
      } else {
         result = -1L;
      }

      return result;
   }

   public long getCurrentBytes() {
      DownloadShortInfo shortInfo = this.info;
      long result;
      if (shortInfo != null) {
         result = shortInfo.currentBytes;
      } else {
         result = -1L;
      }

      return result;
   }

   public int getStatus() {
      DownloadShortInfo shortInfo = this.info;
      int result;
      if (shortInfo != null) {
         result = shortInfo.status;
      } else {
         result = -1;
      }

      return result;
   }

   public boolean isOnlyWifi() {
      DownloadShortInfo shortInfo = this.info;
      boolean result;
      if (shortInfo != null) {
         result = shortInfo.onlyWifi;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Only two keys get an answer: 223700 compares this bridge with the object stored under 223709,
    * and 223701 returns the hash code. Any other key yields null, and the type argument is never
    * checked before the cast.
    */
   @Override
   public <T> T call(int key, ValueSet values, Class<T> type) {
      switch(key) {
      case 223700:
         return (T) Boolean.valueOf(this.equals(values.objectValue(223709, Object.class)));
      case 223701:
         return (T) Integer.valueOf(this.hashCode());
      default:
         return null;
      }
   }

   /**
    * The argument is passed as it is to DownloadShortInfo.equals, so the result depends on what
    * that method accepts. With null info every comparison is false, even against this same object.
    */
   @Override
   public boolean equals(Object other) {
      DownloadShortInfo shortInfo = this.info;
      boolean result;
      if (shortInfo != null) {
         result = shortInfo.equals(other);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Returns 0 for null info, so it stays consistent with equals, which returns false in that
    * case.
    */
   @Override
   public int hashCode() {
      DownloadShortInfo shortInfo = this.info;
      int result;
      if (shortInfo != null) {
         result = shortInfo.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public ValueSet values() {
      return ValueSetBuilder.create().putLong(223702, this.getId()).putInt(223703, this.getStatus()).putLong(223704, this.getTotalBytes()).putLong(223705, this.getCurrentBytes()).putString(223706, this.getFileName()).putInt(223707, this.getFailStatus()).putBoolean(223708, this.isOnlyWifi()).build();
   }

   /**
    * A null argument reaches invoke and returns null. An argument that is not a SparseArray throws
    * ClassCastException here.
    */
   @Override
   public Object apply(Object array) {
      return this.invoke((SparseArray)array);
   }

   // Handles a bridge request whose action code is stored under key -99999987.
   public Object invoke(SparseArray<Object> array) {
      if (array == null) {
         return null;
      } else {
         ValueSet request = ValueSetBuilder.from(array).build();
         // Action -99999986 returns the values() snapshot as a sparse array. Actions 223700 and
         // 223701 give the same answers as call().
         switch(request.intValue(-99999987)) {
         case -99999986:
            return this.values().sparseArray();
         case 223700:
            return this.equals(request.objectValue(223709, Object.class));
         case 223701:
            return this.hashCode();
         default:
            return null;
         }
      }
   }
}
