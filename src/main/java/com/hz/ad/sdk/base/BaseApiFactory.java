/*
 * Builds ad objects by reflection from a class name. create loads the class, requires it to be an
 * HZBaseAd subclass, and passes it to internalCreate, which calls its (Activity, String)
 * constructor. createAdapter wraps create, prints any Throwable and returns null. Callers
 * therefore get null for a null name, an unknown class, a class of the wrong type, a missing
 * constructor or a constructor that throws.
 */
package com.hz.ad.sdk.base;

import android.app.Activity;

import com.hz.sdk.core.utils.LogUtils;

import java.lang.reflect.Constructor;

public class BaseApiFactory {

    public static BaseApiFactory instance = new BaseApiFactory();

    public static HZBaseAd create(final String className, Activity activity, String placeHolderID) throws Exception {
        Class<? extends HZBaseAd> adapterClass = null;

        if (className != null) {
            // asSubclass throws ClassCastException if the named class does not extend HZBaseAd, so
            // no wrongly typed object is built.
            adapterClass = Class.forName(className).asSubclass(HZBaseAd.class);
            return instance.internalCreate(adapterClass, activity, placeHolderID);
        }
        return null;
    }

    public static HZBaseAd createAdapter(String adapterClassName, Activity activity, String placeHolder) {
        try {
            return BaseApiFactory.create(adapterClassName, activity, placeHolder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public HZBaseAd internalCreate(final Class<? extends HZBaseAd> nativeClass, Activity activity, String placeId) throws Exception {
        if (nativeClass == null) {
            LogUtils.i("can not find adapter");
        }
        // Only a constructor declared with exactly (Activity, String) parameters is found;
        // setAccessible lets a non-public one be called.
        Constructor<? extends HZBaseAd> constructor = nativeClass.getDeclaredConstructor(Activity.class, String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(activity, placeId);
    }
}
