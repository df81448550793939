package com.ixvovo.openadsdk.player;

/** A MediaPlayer error: its what and extra codes. */
public class InsightPlayerError {
    public final String message;
    public final int what;
    public final int extra;

    public InsightPlayerError(String message, int what, int extra) {
        this.message = message;
        this.what = what;
        this.extra = extra;
    }
}
