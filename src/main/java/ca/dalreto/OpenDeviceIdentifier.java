/*
 * Declares a Binder-based interface whose Stub turns an IBinder into an OpenDeviceIdentifier,
 * returning the in-process implementation directly or wrapping the binder in a Proxy.
 */
package ca.dalreto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenDeviceIdentifier extends IInterface {
   public static abstract class Stub extends Binder implements OpenDeviceIdentifier {
     public static OpenDeviceIdentifier asInterface(IBinder obj) {
         // A null binder yields null rather than a Proxy.
         if (obj == null) return null;
         // Use the local implementation when the service lives in this process, else wrap the remote binder
         IInterface iin = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
         if ((iin != null) && (iin instanceof OpenDeviceIdentifier)) return (OpenDeviceIdentifier) iin;
         return new Proxy(obj);
      }
     public static class Proxy implements OpenDeviceIdentifier
     {
     /**
      * Holds the binder passed at construction, and asBinder returns this same object.
      */
     public IBinder mRemote;
     public Proxy(IBinder remote) {
     mRemote = remote;
     }
     @Override
     public IBinder asBinder() { return mRemote; }
     }
   }
}
