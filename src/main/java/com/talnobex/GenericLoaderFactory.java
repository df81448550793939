package com.talnobex;

import android.content.Context;

/** The loader registry the generic (file, resource id) loader factories build from. */
public class GenericLoaderFactory extends LoaderFactory {
    public GenericLoaderFactory(Context context) {
        super(context);
    }
}
