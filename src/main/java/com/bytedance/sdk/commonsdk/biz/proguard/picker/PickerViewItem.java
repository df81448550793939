/*
 * Requires implementers to supply their display text through getPickerViewText.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picker;

public interface PickerViewItem {
    String getPickerViewText();
}
