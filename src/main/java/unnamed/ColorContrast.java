/*
 * Picks a display color that stays distinct from the background and from colors already in use. If
 * the candidate has contrast 2 or lower with the background or with any used color, or equals a
 * used color, it is swapped for the series palette color that the used colors match least often.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class ColorContrast {
	
	/**
	 * Each luminance gets 0.05 added, then the larger is divided by the smaller, so the result is
	 * at least 1 in either argument order; black on white gives 1.05 / 0.05 = 21.
	 */
	public static double contrastRatio(Color2 foreground, Color2 background) {
		
		double a = relativeLuminance(foreground) + .05f;
		double b = relativeLuminance(background) + .05f;
		
		if(a>b) {
			return a / b;
		} else {
			return b / a;
		}

	}
	
	/**
	 * Weighted RGB distance in which the red and blue weights depend on the average red level. For
	 * 0–255 channels a one-step difference in any channel already gives at least √2, so the 0.15
	 * thresholds below hold only for identical RGB values.
	 */
	public static double colorDistance(Color2 color1, Color2 color2) {
		long rmean = ((long)color1.getRed() + (long)color2.getRed() ) / 2;
		long r = (long)color1.getRed() - (long)color2.getRed();
		long g = (long)color1.getGreen() - (long)color2.getGreen();
		long b = (long)color1.getBlue() - (long)color2.getBlue();
		
		
		return Math.sqrt( (((512+rmean)*r*r)>>8) + 4*g*g + (((767-rmean)*b*b)>>8) );
	}
	
	/**
	 * Maps one sRGB channel in 0–1 to linear light: a straight division at or below the threshold,
	 * a 2.4 power curve above it.
	 */
	public static double linearize(double channel) {
		
		if(channel <= 0.03928000107407570) {
			return channel / 12.92000007629394500;
		} else {
			return (Math.pow((channel + 0.054999999701976776 ) / 1.0549999475479126,2.4000000953674316));
		}
	}
	
	/**
	 * Returns true at the first used color that matches exactly or has contrast 2 or lower against
	 * the candidate; an empty list gives false.
	 */
	public static boolean hasCloseMatch(List<ColorCandidate> colorCandidate, ColorCandidate badCandidate) {
		for(final ColorCandidate candidate : colorCandidate) {
			if(colorDistance(candidate, badCandidate) <= 0.15d) {
				return true;
			} else if(contrastRatio(candidate, badCandidate) <= 2f ){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Splits 0xRRGGBB into {R, G, B} and drops the bits above the low 24, so 0x80336699 gives {51,
	 * 102, 153}.
	 */
	public static int[] toRgbArray(int color) {
		return new int[] {
				(color >> 16) & 0x000ff,
				(color >> 8)  & 0x000ff,
				(color      ) & 0x000ff
		};
		
	}
	
	/**
	 * Counts how often each palette color is already in use; only exact RGB matches count here,
	 * not low contrast.
	 */
	public static void incrementNearby(List<ColorCandidate> colorCandidate, ColorCandidate badCandidate) {
		
		for(final ColorCandidate candidate : colorCandidate) {
			if(colorDistance(candidate, badCandidate) <= 0.15d) {
				candidate.increment();
			}
		}
	}
	
	public static double relativeLuminance(Color2 foreground) {
		double r = (double)((double)foreground.getRed() / 255d);
		double g = (double)((double)foreground.getGreen() / 255d);
		double b = (double)((double)foreground.getBlue() / 255d);
		
		return (double)((0.21260000000000 * linearize(r)) + (0.71520000000000 * linearize(g)) + (0.07220000000000 * linearize(b)));
	}
	
	public static class ColorCandidate extends Color2 implements Comparable<ColorCandidate> {
		/**
		 * Number of used colors matching this one; compareTo orders by it ascending, so the least
		 * used sorts first.
		 */
		public int count;
		public boolean fixed;
		
		public ColorCandidate(final int r, final int g, final int b) {
			super(r, g, b);
			fixed = false;
		}
		
		public ColorCandidate(final int r, final int g, final int b, final int a, final boolean fixedColor) {
			super(r, g, b, a);
			fixed = fixedColor;
		}

		@Override
		public int compareTo(ColorCandidate o) {
			return this.compareCount(o);
		}
		
		@Override
		public ColorCandidate clone() {
			ColorCandidate copy = new ColorCandidate(this.getRed(),this.getGreen(),this.getBlue(),this.getAlpha(), fixed);
			copy.count = this.count;
			return copy;
		}
		
		public int compareCount(ColorCandidate o) {
			return Integer.compare(this.count, o.count);
		}
		
		public void increment() {
			this.count++;
		}
		
		public boolean isFixed() {
			return fixed;
		}

		@Override
		public String toString() {
			return this.getClass().getName() + "[" +
					"r=" + this.getRed() + "," +
					"g=" + this.getGreen() + "," +
					"b=" + this.getBlue() + "," +
					"a=" + this.getAlpha() + "," + 
					"cnt=" + this.count + "," + 
					"fixed=" + this.isFixed() +
					"]";
		}
		
	}
	
	
	
	public static Color2 chooseColor(ColorCandidate newCandidate, List<ColorCandidate> usedColors, List<ColorCandidate> allSeriesColors, Color2 bgColor ) {
		
		final List<ColorCandidate> tempColors = new ArrayList<ColorCandidate>();
		
		for(ColorCandidate seriesColor : allSeriesColors) {
			tempColors.add(seriesColor.clone());
		}
		
		for(ColorCandidate candidate : usedColors) {
			incrementNearby(tempColors, candidate);
		}

		ColorCandidate chosen = newCandidate.clone();
		if(!newCandidate.isFixed()) {

			if(contrastRatio(newCandidate, bgColor) <= 2 || hasCloseMatch(usedColors, newCandidate)) {

				// the least used series color replaces the candidate
				Collections.sort(tempColors);
				
				// If there are no series colors, the candidate is kept.
				if(!tempColors.isEmpty()) {
					// Collections.sort is stable, so among equal counts the earliest palette color
					// wins; counts {2, 1, 0} select the third. Only the clone's count is raised,
					// so allSeriesColors is left unchanged.
					ColorCandidate best = tempColors.get(0);
					best.increment();
					chosen = best.clone();
				}
			} 
		} 
		// The caller's usedColors list grows by one on every call, whichever branch was taken.
		usedColors.add(chosen);
		
		return chosen;
	}
	
	public static Color2 pickColor(int color, List<Integer> legendColors, Set<Integer> fixedColors) {
		
		//foreground color
		int[] rgb = toRgbArray(color);
		// Created with fixed set to false, so chooseColor always applies its replacement test to
		// this candidate.
		ColorCandidate candidate = new ColorCandidate(rgb[0], rgb[1], rgb[2]);
		
		
		//series in use colors
		List<ColorCandidate> allSeriesColors = new ArrayList<ColorCandidate>();
		List<Integer> seriesColors = AppServices.getInstance().getSeriesColors();
		if(seriesColors != null) {
			for(int i = 0; i < seriesColors.size(); i++) {
				rgb = toRgbArray(seriesColors.get(i));
				allSeriesColors.add(new ColorCandidate(rgb[0], rgb[1], rgb[2]));
			}
		}
		
		//background color in use
		int bg = AppServices.getInstance().getBackgroundColor();
		rgb = toRgbArray(bg);

		Color2 bgColor = new Color2(rgb[0], rgb[1], rgb[2]);
		
		//actual used colors from legend
		final List<ColorCandidate> usedColors = new ArrayList<ColorCandidate>();
		
		// Fixed colors join the used list as ordinary candidates, so the new color is kept away
		// from them as well.
		for(int fixed : fixedColors) {
			rgb = toRgbArray(fixed);
			usedColors.add(new ColorCandidate(rgb[0], rgb[1], rgb[2]));
		}
		
		for(int i = 0; i < legendColors.size(); i++) {
			rgb = toRgbArray(legendColors.get(i));
			usedColors.add(new ColorCandidate(rgb[0], rgb[1], rgb[2]));
		}
		
		return chooseColor(candidate, usedColors, allSeriesColors, bgColor);
		
	}
}
