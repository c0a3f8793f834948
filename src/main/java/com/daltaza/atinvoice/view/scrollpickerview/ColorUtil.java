/*
 * Blends two ARGB colors channel by channel for a given fraction.
 */
package com.daltaza.atinvoice.view.scrollpickerview;

import android.graphics.Color;

public class ColorUtil {
	/**
	 * 计算渐变颜色
	 * 
	 * @param startColor
	 *            起始颜色
	 * @param endColor
	 *            终止颜色
	 * @param fraction
	 *            渐变百分比(0.0f-1.0f)
	 */
	public static int computeGradientColor(int startColor, int endColor, float fraction) {

		// The fraction is clamped to the range 0 to 1, so the result never falls outside the two
		// colors.
		if (fraction < 0) {
			fraction = 0f;
		}
		if (fraction > 1) {
			fraction = 1f;
		}

		int colorA = Color.alpha(endColor) - Color.alpha(startColor);
		int redA = Color.red(endColor) - Color.red(startColor);
		int greenA = Color.green(endColor) - Color.green(startColor);
		int blueA = Color.blue(endColor) - Color.blue(startColor);

		// Each channel is the start value plus the fraction times the difference, then rounded.
		// For example, black to white at 0.5 gives red 0 + 255 × 0.5 = 127.5, which rounds to 128,
		// so the result is 0xFF808080.
		int a = Math.round(Color.alpha(startColor) + colorA * fraction);
		int r = Math.round(Color.red(startColor) + redA * fraction);
		int g = Math.round(Color.green(startColor) + greenA * fraction);
		int b = Math.round(Color.blue(startColor) + blueA * fraction);
		return Color.argb(a, r, g, b);
	}
}
