/*
 * A single callback that reports a draw ad click and whether the click succeeded.
 */
package com.hz.ad.sdk.api.draw;

public interface OnHZDrawClickListener {

    void onDrawClicked(boolean isSuccessful);
}
