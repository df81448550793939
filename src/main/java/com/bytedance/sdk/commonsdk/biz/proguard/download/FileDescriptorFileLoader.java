/*
 * Loads a ParcelFileDescriptor for a File by way of a loader that turns a Uri into a
 * ParcelFileDescriptor. The nested Factory obtains that Uri loader from the GenericLoaderFactory
 * and hands it to UriLoaderBase, where the File handling lives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.talnobex.GenericLoaderFactory;

import java.io.File;

public final class FileDescriptorFileLoader extends UriLoaderBase<ParcelFileDescriptor> implements DescriptorLoadable {

    public FileDescriptorFileLoader(ModelLoader<Uri, ParcelFileDescriptor> modelLoader) {
        super(modelLoader);
    }

    public static final class Factory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<File, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiModelLoaderFactory) {
            return new FileDescriptorFileLoader(multiModelLoaderFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

    }


}
