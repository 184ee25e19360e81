/*
 * Converts between fling velocity and fling distance with a logarithmic deceleration model, built
 * from the platform scroll friction and a coefficient that scales with screen density.
 * getFlingDistance maps a velocity to a distance. getScrollDeltaForDistance inverts that, so a
 * distance fed back yields a velocity whose fling covers about that distance.
 */
package com.velrodor.common.widget.scrollview;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Util class for calculating fling distance
 **/

public class FlingCalculator {
	private static float scrollFriction = ViewConfiguration.getScrollFriction();
	private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

	private static double getVelocityForDistance(Context context, double distance) {
		return (decelerationRate - 1.0) * Math.log(distance /
				(scrollFriction * getPhysicalCoefficient(context))) / decelerationRate;
	}

	private static double getLogDeceleration(Context context, int velocity) {
		// Math.abs gives the same distance in either direction. A velocity of 0 makes this log
		// negative infinity, so getFlingDistance returns 0.
		return Math.log(0.35f * Math.abs(velocity) / (scrollFriction * getPhysicalCoefficient(context)));
	}

	public static int getScrollDeltaForDistance(Context context, double distance) {
		return Math.abs((int)(Math.exp(getVelocityForDistance(context, distance)) * scrollFriction *
				getPhysicalCoefficient(context) / 0.35f));
	}

	private static double getPhysicalCoefficient(Context context) {
		float GRAVITY_EARTH = 386.0878f;
		float inch = 0.84f;
		return context.getResources().getDisplayMetrics().density * 160.0f * GRAVITY_EARTH * inch;
	}

	public static double getFlingDistance(Context context, int velocity) {
		double l = getLogDeceleration(context, velocity);
		double decelMinusOne = decelerationRate - 1.0;
		return scrollFriction * getPhysicalCoefficient(context) * Math.exp(decelerationRate / decelMinusOne * l);
	}
}
