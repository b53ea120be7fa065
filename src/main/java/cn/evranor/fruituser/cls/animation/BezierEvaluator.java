/*
 * Gives points on a curved path between two PointF values, for use by a property animator, making
 * a new point on each call.
 */
package cn.evranor.fruituser.cls.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 *
 * 曲线轨迹估值器
 *
 */
public class BezierEvaluator implements TypeEvaluator {
	@Override
	public Object evaluate(float t, Object startValue, Object endValue) {
		return interpolate(t, (PointF) startValue, (PointF) endValue);
	}

	public PointF interpolate(float t, PointF startValue, PointF endValue) {
		float inv = 1 - t;
		PointF result = new PointF();
		PointF mid = new PointF();

		mid.x = (startValue.x + endValue.x) / 2;
		mid.y = endValue.y;

		float startPart = startValue.x * inv;
		// At t=0 this gives the start point and at t=1 the end point. For (0,0) to (100,100) at
		// t=0.5, x is 0.5·50·0.5+0+50=62.5 and y is 25.
		result.x = inv * (mid.x - startValue.x) * t + startPart + endValue.x * t;
		result.y = startValue.y + (endValue.y - startValue.y) * t * t;

		return result;
	}
}
