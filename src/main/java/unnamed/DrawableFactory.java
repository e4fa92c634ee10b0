/*
 * Builds Android drawables for the UI from app-wide state in AbstractBaseApplication: its
 * resources, screen density and active session colours. Every method is static and returns a new
 * or mutated drawable, covering rounded ripples, tinted icons, two-layer gradient fades and market
 * status icons.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.veldefen.core.config.user.workspace.InstrumentInfoStatus;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Arrays;

public abstract class DrawableFactory {

	public static Drawable createRipple(final int bgColor, final int rippleColor) {
		final Drawable mask = createRoundedBackground(bgColor);
		// The ripple has no content layer; bgColor only fills the rounded mask that bounds the
		// ripple, and rippleColor is the visible colour.
		return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, mask);
	}

	/**
	 * Loads the resource and tints it through tintDrawable.
	 */
	public static Drawable getTintedDrawable(final int drawableRes, final int tintColor) {
		final Drawable drawable = AbstractBaseApplication.appResources.getDrawable(drawableRes);
		return tintDrawable(drawable, tintColor);
	}

	public static Drawable tintDrawable(final Drawable drawable, final int tintColor) {
		// mutate keeps the tint from reaching other drawables that share the same loaded state.
		// The passed drawable is changed in place and returned.
		drawable.mutate();
		drawable.setAlpha(255);
		// SRC_ATOP paints the tint over the drawable's non-transparent pixels, so the icon keeps
		// its shape.
		drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
		return drawable;
	}

	/**
	 * up selects BOTTOM_TOP, so each layer starts with its colour at the bottom and fades to
	 * transparent at the top; otherwise TOP_BOTTOM reverses this.
	 */
	public static LayerDrawable createFadeLayers(final boolean up) {

		final float downWeight = 20;

		if (up) {
			final GradientDrawable layerTopBg, layerBottomBg;

			int c = Color.parseColor("#55666666");
			int c1 = Color.parseColor("#ff000000");
			// The fixed colours apply only when there is no active session; otherwise the
			// session's upper-limit and background colours replace them.
			if (AbstractBaseApplication.getActiveSession() != null) {
				c = AbstractBaseApplication.getActiveSession().getUpperLimit();
				c1 = AbstractBaseApplication.getActiveSession().getBackgroundColor();
			}

			layerBottomBg = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] {
					c,
					0 });
			layerBottomBg.setDither(true);
			// The centre's y value is density times downWeight, for example 40 at density 2.
			layerBottomBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			layerTopBg = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] {
					c1,
					0 });
			layerTopBg.setDither(true);
			layerTopBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			// LayerDrawable draws index 0 first, so the c1 gradient lies under the c gradient.
			return new LayerDrawable(new Drawable[] {
					layerTopBg,
					layerBottomBg });
		} else {
			final GradientDrawable layerTopBg, layerBottomBg;

			int c = Color.parseColor("#55666666");
			int c1 = Color.parseColor("#ff000000");
			if (AbstractBaseApplication.getActiveSession() != null) {
				c = AbstractBaseApplication.getActiveSession().getUpperLimit();
				c1 = AbstractBaseApplication.getActiveSession().getBackgroundColor();
			}

			layerBottomBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
					c,
					0 });
			layerBottomBg.setDither(true);
			layerBottomBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			layerTopBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
					c1,
					0 });
			layerTopBg.setDither(true);
			layerTopBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			return new LayerDrawable(new Drawable[] {
					layerTopBg,
					layerBottomBg });
		}
	}

	/**
	 * Builds the same layers as createFadeLayers, with new instances on each call.
	 */
	public static LayerDrawable createFadeLayersCopy(final boolean up) {

		float downWeight = 20;

		if (up) {
			GradientDrawable layerTopBg, layerBottomBg;

			int c = Color.parseColor("#55666666");
			int c1 = Color.parseColor("#ff000000");
			if (AbstractBaseApplication.getActiveSession() != null) {
				c = AbstractBaseApplication.getActiveSession().getUpperLimit();
				c1 = AbstractBaseApplication.getActiveSession().getBackgroundColor();
			}

			layerBottomBg = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] {
					c,
					0 });
			layerBottomBg.setDither(true);
			layerBottomBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			layerTopBg = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] {
					c1,
					0 });
			layerTopBg.setDither(true);
			layerTopBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			return new LayerDrawable(new Drawable[] {
					layerTopBg,
					layerBottomBg });
		} else {
			GradientDrawable layerTopBg, layerBottomBg;

			int c = Color.parseColor("#55666666");
			int c1 = Color.parseColor("#ff000000");
			if (AbstractBaseApplication.getActiveSession() != null) {
				c = AbstractBaseApplication.getActiveSession().getUpperLimit();
				c1 = AbstractBaseApplication.getActiveSession().getBackgroundColor();
			}

			layerBottomBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
					c,
					0 });
			layerBottomBg.setDither(true);
			layerBottomBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			layerTopBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
					c1,
					0 });
			layerTopBg.setDither(true);
			layerTopBg.setGradientCenter(0, AbstractBaseApplication.density * downWeight);

			return new LayerDrawable(new Drawable[] {
					layerTopBg,
					layerBottomBg });
		}
	}

	public static Drawable createRoundedBackground(final int clr) {

		// Eight radii give an x and a y radius for each of the four corners, all density times 3,
		// for example 6 pixels at density 2. The null inner shape makes a filled rectangle.
		final float[] outerR = new float[8];
		Arrays.fill(outerR, AbstractBaseApplication.density * 3);
		final RoundRectShape rr = new RoundRectShape(outerR, null, null);
		final ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(clr);
		return drawable;
	}

	public static Drawable createLightingIcon(final int color) {
		final Drawable iconRef = AbstractBaseApplication.appResources.getDrawable(IconIds.lightingIcon);
		iconRef.mutate();
		// LightingColorFilter multiplies each channel by mul and adds add. With the multiplier's
		// colour channels at zero, every pixel's colour becomes the given colour, and alpha is
		// left as it was.
		iconRef.setColorFilter(new LightingColorFilter(0xff000000, color));
		return iconRef;
	}

	public static Drawable createLightingIconFor(final ChartStyle style) {
		// Uses the style's upper-limit colour as the icon colour.
		return createLightingIcon(style.getUpperLimit());
	}

	public static Drawable getStatusIcon(final InstrumentInfoStatus s, final int color) {
		if (s != null) {
			// ClosedMarket and EOD share the closed icon. A null status or any other code returns
			// null, so callers must handle null.
			switch (s.getStatusCode()) {
			case ClosedMarket:
			case EOD:
				return tintDrawable(AbstractBaseApplication.appResources.getDrawable(IconIds.closedIcon), color);
			case NotAllowed:
				return tintDrawable(AbstractBaseApplication.appResources.getDrawable(IconIds.notAllowedIcon), color);
			case Delayed:
				return tintDrawable(AbstractBaseApplication.appResources.getDrawable(IconIds.delayedIcon), color);
			default:
				break;
			}
		}
		return null;
	}
}
