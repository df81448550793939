package com.hz.lib.xui.widget.guidview;

/**
 * Told when a GuideCaseView goes away: onDismiss after the highlighted area was tapped or the view
 * was removed, onSkipped when a tap outside closed it.
 */
public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
