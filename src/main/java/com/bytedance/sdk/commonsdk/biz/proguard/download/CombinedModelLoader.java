package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** Loads a model through a stream loader and a file descriptor loader at once. */
public final class CombinedModelLoader<A> implements ModelLoader<A, ImageSource> {
    private final ModelLoader<A, InputStream> streamLoader;
    private final ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader;

    public CombinedModelLoader(ModelLoader<A, InputStream> streamLoader, ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new NullPointerException("At least one of streamLoader and fileDescriptorLoader must be non null");
        }
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
    }

    @Override
    public DataFetcher<ImageSource> load(A model, int width, int height) {
        final DataFetcher<InputStream> stream = streamLoader != null ? streamLoader.load(model, width, height) : null;
        final DataFetcher<ParcelFileDescriptor> fd = fileDescriptorLoader != null ? fileDescriptorLoader.load(model, width, height) : null;
        if (stream == null && fd == null) {
            return null;
        }
        return new DataFetcher<ImageSource>() {
            @Override
            public ImageSource loadData() throws Exception {
                InputStream is = null;
                if (stream != null) {
                    try {
                        is = stream.loadData();
                    } catch (Exception e) {
                        if (fd == null) {
                            throw e;
                        }
                    }
                }
                ParcelFileDescriptor pfd = is == null && fd != null ? fd.loadData() : null;
                return new ImageSource(is, pfd);
            }

            @Override
            public void cleanup() {
                if (stream != null) {
                    stream.cleanup();
                }
                if (fd != null) {
                    fd.cleanup();
                }
            }

            @Override
            public String getId() {
                return stream != null ? stream.getId() : fd.getId();
            }
        };
    }
}
