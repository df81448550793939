/*
 * An immutable request built from a builder. The builder collects URLs, a listener and an index,
 * checks them, then passes a new Request2 copied from its fields to the requester: asynchronously
 * through submit, or synchronously through process, whose boolean result execute returns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class Request2 {

    public static class RequestBuilder {

        public String[] urls;

        public SplashLoadListener callback;

        public int index;

        public ActivityPermissionRequester queue;

        public RequestBuilder(ActivityPermissionRequester workQueue) {
            this.queue = workQueue;
        }

        public RequestBuilder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }


        /**
         * A negative index, a null callback, or a null or empty url array each throw before any
         * field is assigned, so a failed call leaves the builder unchanged.
         */
        public void enqueue(int index, SplashLoadListener callback) {
            if (index < 0) throw new IllegalStateException(StringDecoder.decode("sfrvftuDpef!nvtu!cf!?>1"));
            if (callback == null) throw new NullPointerException(StringDecoder.decode("poSfrvftuDbmmcbdl>>ovmm"));
            if (urls == null || urls.length == 0) throw new IllegalStateException(StringDecoder.decode("qfsnjttjpot!nvtu!cf!opu!ovmm!ps!fnquz"));
            this.callback = callback;
            this.index = index;
            queue.submit(new Request2(RequestBuilder.this));
        }

        /**
         * Only urls is checked and nothing is assigned, so the request carries the callback and
         * index left by an earlier enqueue (null and 0 on a fresh builder).
         */
        public boolean execute() {
            if (urls == null || urls.length == 0) throw new IllegalStateException(StringDecoder.decode("qfsnjttjpot!nvtu!cf!opu!ovmm!ps!fnquz"));
            return queue.process(new Request2(RequestBuilder.this));
        }

        /**
         * Static accessors read by the Request2 constructor to copy the builder's state.
         */
        public static String[] getUrls(RequestBuilder requestBuilder) {
            return requestBuilder.urls;
        }

        public static SplashLoadListener getCallback(RequestBuilder requestBuilder) {
            return requestBuilder.callback;
        }

        public static int getIndex(RequestBuilder requestBuilder) {
            return requestBuilder.index;
        }
    }

    /**
     * Copied once at construction, so later builder calls do not change these fields; the urls
     * array itself is shared with the builder, not copied.
     */
    public final SplashLoadListener callback;
    public final String[] urls;
    public final int index;

    public Request2(RequestBuilder builder) {
        callback = RequestBuilder.getCallback(builder);
        urls = RequestBuilder.getUrls(builder);
        index = RequestBuilder.getIndex(builder);
    }
}
