/*
 * Wraps the process's Instrumentation so every activity launch from the app passes through
 * execStartActivity first. For intents with data, the URI is URL-decoded and counted in
 * HookContentIntent.uriCount. URIs matching any of a set of fast-app markers are blocked unless
 * they contain "from=hzzt", and all other launches are forwarded to the wrapped instance by
 * reflection. HookContentIntent.attachContext installs this wrapper.
 */
package com.hz.wzsdk.core.utils.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.hz.lib.xutil.system.ClipboardUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

class ApplicationInstrumentation extends Instrumentation {
    /**
     * The original Instrumentation that forwarded launches and activity creation go to.
     */
    public Instrumentation mBase;

    public ApplicationInstrumentation(Instrumentation base) {
        mBase = base;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        Log.d("HookContentIntent", "xxxx: 执行了startActivity, 参数如下: " + "who = [" + who + "], contextThread = [" + contextThread + "], token = [" + token +
                "], target = [" + target + "], intent = [" + intent+"  data:"+intent.getData() + "], requestCode = [" + requestCode + "], options = [" + options + "]");
        // Intents without data skip counting and filtering and go straight to the original launch.
        if (intent.getData() != null) {
            String uri;
            try {
                // If decoding fails, the raw URI string is used, so the same link can be counted
                // under two different keys.
                uri = URLDecoder.decode(intent.getData().toString(), "UTF-8");
            } catch (Exception e) {
                uri = intent.getData().toString();
            }

            // The first sighting stores 1. A later sighting computes 2 from the stored value
            // without storing it, so every repeat yields 2, which copies the URI and removes the
            // key. Example: a link launched three times stores 1, then copies and removes on the
            // second launch, then stores 1 again.
            int count = 1;

            if (HookContentIntent.uriCount.containsKey(uri) && HookContentIntent.uriCount.get(uri) != null) {
                count = HookContentIntent.uriCount.get(uri) + 1;
            } else {
                HookContentIntent.uriCount.put(uri, count);
            }

            //此处判断是否当前URI，是否参数URI重复2次
            if (count >= 2) {
                ClipboardUtils.copyText(uri);
                HookContentIntent.uriCount.remove(uri);
            }

            //拦截快应用URI
            if ((uri.startsWith("hap://")
                    || uri.contains("routerinline.min.js")
                    || uri.contains("router.fastapp.js")
                    || uri.contains("thefatherofsalmon")
                    || uri.contains("fastappjump")
                    || uri.contains("hapjs.org")
                    || uri.contains("fastapp://")
                    || uri.contains("hwfastapp")
                    || uri.contains("hap://")) && !uri.contains("from=hzzt")
            ) {
                Log.d("HookContentIntent", "命中快应用链接");
                // The original execStartActivity is not called, so no activity starts; result code
                // 0 is Activity.RESULT_CANCELED.
                return new ActivityResult(0, intent);
            }
        }
        // The seven-argument execStartActivity is hidden API, so it is invoked on the original
        // instance by reflection. If lookup or invocation fails, the failure is thrown to the
        // caller.
        try { //通过反射执行原execStartActivity（）方法
            Method method = Instrumentation.class.getDeclaredMethod("execStartActivity",
                    new Class[]{
                            Context.class,
                            IBinder.class,
                            IBinder.class,
                            Activity.class,
                            Intent.class,
                            int.class,
                            Bundle.class
                    });
            method.setAccessible(true);
            return (ActivityResult) method.invoke(mBase, who, contextThread, token, target, intent, requestCode, options);
        } catch (InvocationTargetException e) {
            Log.e("HookContentIntent", "execStartActivity failed", e.getCause());
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            Log.e("HookContentIntent", "execStartActivity unavailable", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Creation of activities is left entirely to the original Instrumentation.
        return mBase.newActivity(cl, className, intent);
    }
}
