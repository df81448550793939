/*
 * Declares the setters a rounded widget offers for corner radii, circle mode and a border stroke,
 * leaving storage and drawing to the implementing class. Radius setters go from all four corners,
 * through the two corners of one side, down to a single corner.
 */
package com.hz.wzsdk.common.widget.round.util;

/**
 * The four-argument setRadius takes corners clockwise from top-left, so bottomRight comes before
 * bottomLeft.
 */
public interface RoundMethodInterface {
    /**
     * 圆角值
     */
    void setRadius(float radius);

    /**
     * 顶部左右两个圆角值
     */
    void setRadiusTop(float radius);

    /**
     * 底部左右两个圆角值
     */
    void setRadiusBottom(float radius);

    /**
     * 左侧两个圆角值
     */
    void setRadiusLeft(float radius);

    /**
     * 右侧两个圆角值
     */
    void setRadiusRight(float radius);

    /**
     * 顶部左侧圆角值
     */
    void setRadiusTopLeft(float radius);

    /**
     * 顶部右侧圆角值
     */
    void setRadiusTopRight(float radius);

    /**
     * 底部左侧圆角值
     */
    void setRadiusBottomLeft(float radius);

    /**
     * 底部右侧圆角值
     */
    void setRadiusBottomRight(float radius);

    /**
     * 顶部左右底部左右四个圆角值
     */
    void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft);

    /**
     * 是否画圆
     */
    void setCircle(boolean isCircle);

    /**
     * 边框宽度
     */
    void setStrokeWidth(float width);

    /**
     * 边框颜色
     */
    void setStrokeColor(int color);

    /**
     * 边框宽度,边框颜色
     */
    void setStrokeWidthColor(float width, int color);
}
