/*
 * Computes points on a quadratic Bezier curve from an animator's start and end PointF values and a
 * fixed control point.
 */
package com.hz.wzsdk.core.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Quadratic Bezier evaluator through a single control point.
 */
public class ControlEvaluator implements TypeEvaluator<PointF> {
    private PointF pointCur;
    private PointF mControlPoint;

    public ControlEvaluator(PointF controlPoint) {
        super();
        this.mControlPoint = controlPoint;
        this.pointCur = new PointF();
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // The same PointF is returned on every call, so a caller that keeps a point must copy it.
        pointCur.x=(1-t)*(1-t)*startValue.x + 2*t*(1-t)* mControlPoint.x + t*t*endValue.x;
        pointCur.y=(1-t)*(1-t)*startValue.y + 2*t*(1-t)* mControlPoint.y + t*t*endValue.y;
        return pointCur;
    }
}
