/*
 * Runnable that calls loadJs on the captured X5JS with the captured script, so a script load can
 * be posted as a task.
 */
package com.hz.wzsdk.core.web;

class X5JS$2 implements Runnable {
    public final com.hz.wzsdk.core.web.X5JS this$0;
    public final java.lang.String val$js;

    public X5JS$2(final com.hz.wzsdk.core.web.X5JS this$0, final java.lang.String val$js) {
        this.this$0 = this$0;
        this.val$js = val$js;
    }

    @Override
    public void run() {
        final X5JS this$0 = this.this$0;
        this$0.loadJs(val$js);
    }
}
