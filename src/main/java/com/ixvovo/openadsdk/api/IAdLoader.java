package com.ixvovo.openadsdk.api;

/** Loads ads. */
public interface IAdLoader {
    /** Told when template ads have loaded. */
    interface OnTemplateAdLoadListener {
    }
}
