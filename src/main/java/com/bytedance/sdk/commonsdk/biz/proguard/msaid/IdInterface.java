/*
 * Wraps a binder object as an IdInterface: asInterface returns the same-process implementation
 * registered under the given descriptor, or else a Proxy that only holds the binder and hands it
 * back from asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.msaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdInterface extends IInterface{

  abstract class Stub extends Binder implements IdInterface {
      public static IdInterface asInterface(IBinder obj) {
          if (obj == null) {
              return null;
          }
          IInterface iInterface = obj.queryLocalInterface("com.bun.lib.MsaIdInterface");
          if (iInterface != null && iInterface instanceof IdInterface) {
              return (IdInterface) iInterface;
          }
          // Also reached when a local interface exists but is not an IdInterface.
          return new IdInterface.Stub.Proxy(obj);
      }

      public static class Proxy implements IdInterface {
          public IBinder remote;

          public Proxy(IBinder remote) {
              this.remote = remote;
          }

          @Override
          public IBinder asBinder() {
              return remote;
          }

      }
  }

}
