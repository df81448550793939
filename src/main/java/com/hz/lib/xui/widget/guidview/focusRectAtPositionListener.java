package com.hz.lib.xui.widget.guidview;

/**
 * Told when the user taps the highlighted area of a GuideCaseView.
 */
public interface focusRectAtPositionListener {
    void onClicklistener();
}
