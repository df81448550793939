package com.talnobex;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.download.ModelLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ModelLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.download.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

/** Registry of ModelLoaderFactory by model and data class; builds loaders from them. */
public class LoaderFactory {
    public final Context context;
    public final Map<MultiClassKey, ModelLoaderFactory<?, ?>> factories = new HashMap<>();

    public LoaderFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T, Y> ModelLoader<T, Y> build(Class<T> modelClass, Class<Y> dataClass) {
        return buildModelLoader(modelClass, dataClass);
    }

    /** Null when no factory is registered for the pair. */
    @SuppressWarnings("unchecked")
    public <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> dataClass) {
        ModelLoaderFactory<T, Y> factory = (ModelLoaderFactory<T, Y>) factories.get(new MultiClassKey(modelClass, dataClass));
        if (factory == null) {
            return null;
        }
        return this instanceof GenericLoaderFactory ? factory.build(context, (GenericLoaderFactory) this) : factory.build(context, this);
    }
}
