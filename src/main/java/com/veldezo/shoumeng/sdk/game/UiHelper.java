/*
 * Supplies dip-based sizes, shape drawables and text size numbers for SDK views. DipSizes converts
 * fixed dip values through MetricUtil, while DrawableFactory converts its radius, stroke and size
 * arguments through DisplayUtil before building a GradientDrawable. createDefaultBox is built on
 * createStrokedBox.
 */
package com.veldezo.shoumeng.sdk.game;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.veldezo.shoumeng.sdk.util.DisplayUtil;

import mobi.shoumeng.sdk.util.MetricUtil;

/**
 * UI相关的工具类。
 * 
 * 
 */
public class UiHelper {

	/**
	 * 长度像素单位
	 * 
	 */
	public static class DipSizes {

		/**
		 * Each getter passes its fixed value to MetricUtil.getDip on every call; nothing is
		 * cached.
		 */
		public static int getDip2(Context context) {
			return MetricUtil.getDip(context, 2.0F);
		}

		public static int getDip5(Context context) {
			return MetricUtil.getDip(context, 5.0F);
		}

		public static int getDip10(Context context) {
			return MetricUtil.getDip(context, 10.0F);

		}

		public static int getDip15(Context context) {
			return MetricUtil.getDip(context, 15.0F);

		}

		public static int getDip20(Context context) {
			return MetricUtil.getDip(context, 20.0F);

		}

		public static int getDip25(Context context) {
			return MetricUtil.getDip(context, 25.0F);
		}

	}

	/**
	 * Drawable的工厂类
	 * 
	 * 
	 */
	public static class DrawableFactory {

		/**
		 * 创建一个单色背景圆角Drawable
		 * 
		 * @param context
		 *            上下文
		 * @param color
		 *            颜色
		 * @param radius
		 *            圆角
		 * @return
		 */
		public static GradientDrawable createRoundedBox(final Context context,
				final int color, final int radius) {
			// A new drawable is made per call, so a caller can change one without affecting boxes
			// handed out elsewhere.
			GradientDrawable box = new GradientDrawable();
			box.setColor(color);
			box.setShape(GradientDrawable.RECTANGLE);// 长方形
			// The radius goes through DisplayUtil.getDip and is not used as raw pixels.
			box.setCornerRadius(DisplayUtil.getDip(context, radius));
			return box;
		}

		/**
		 * 处理按钮Drawable的创建。
		 */
		public static GradientDrawable createStrokedBox(final Context context,
				final int innerColor, final int radius,
				final int strokeColor, final int strokeWidth) {
			GradientDrawable box = new GradientDrawable();
			box.setColor(innerColor);
			box.setShape(GradientDrawable.RECTANGLE);
			box.setCornerRadius(DisplayUtil.getDip(context, radius));
			// The stroke width goes through the same conversion as the radius, and strokeColor is
			// applied as a full ARGB int.
			box.setStroke(DisplayUtil.getDip(context, strokeWidth), strokeColor);
			return box;
		}

		public static GradientDrawable createSizedStrokedBox(final Context context,
				final int innerColor, final int radius,
				final int strokeColor, final int strokeWidth, final int width,
				final int height) {
			GradientDrawable box = new GradientDrawable();
			box.setColor(innerColor);
			box.setShape(GradientDrawable.RECTANGLE);// 长方形
			box.setCornerRadius(DisplayUtil.getDip(context, radius));
			box.setStroke(DisplayUtil.getDip(context, strokeWidth), strokeColor);
			// setSize gives the drawable an intrinsic size from the converted width and height,
			// which views may use when wrapping content; the other factories leave it unset.
			box.setSize(DisplayUtil.getDip(context, width),
					DisplayUtil.getDip(context, height));
			return box;
		}

		/**
		 * 统一的默认Drawable外观
		 * 
		 * @param context
		 * @return
		 */
		public static GradientDrawable createDefaultBox(final Context context) {
			// Worked call: white fill, radius 0 for square corners, and a stroke of 0xFFEBEBEB, an
			// opaque light gray, with a width of 1 before conversion.
			return createStrokedBox(context,
					SdkResources.ColorValues.WHITE, 0,
					0xFFEBEBEB, 1);
		}
	}

	/**
	 * 字体大小枚举类型
	 * 
	 * 
	 */
	public static final class TextSizes {

		/** 14号字 */
		public static final int TEXT_SIZE_14 = 14;
		/** 12号字 */
		public static final int TEXT_SIZE_12 = 12;
		/** 16号字 */
		public static final int TEXT_SIZE_16 = 16;
		/** 18号字 */
		public static final int TEXT_SIZE_18 = 18;
		/** 20号字 */
		public static final int TEXT_SIZE_20 = 20;
		/** 22号字 */
		public static final int TEXT_SIZE_22 = 22;

	}

}
