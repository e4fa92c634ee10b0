/*
 * Holds a chart and screen skin made of raw colour ints, several nested style objects, named
 * gradients, a theme name and a label. Most getters return a field, fall back through a chain when
 * the field is 0, or read a nested object. The ...Hex getters format those ints with
 * ColorUtils.toHexArgb, either directly or through another Hex getter. Many screen-facing
 * accessors only forward to these, and getColors, getPalette and the other style accessors return
 * this object itself. The inverted flag swaps which of upColor and downColor is active and which
 * gradient name is looked up.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ChartStyle {
    /**
     * Only stored and returned here, through setSource and getSource.
     */
    public Quote2 source;
    /**
     * Either created on first use by getOrCreateStyleCache or supplied through setStyleCache. The
     * font getters read it through getOrCreateStyleCache, so they never get null.
     */
    public WidgetStyle styleCache;
    /**
     * Raw colour ints. The resolving getters treat 0 in mutedColor, upperLimit, lowerLimit,
     * midColor, highColor, defaultColor and fillColor as unset and fall back, so an explicit
     * colour value of 0 cannot be kept for those fields.
     */
    public int gridColor;
    public int lowerLimit;
    public int mutedColor;
    public int upperLimit;
    public int upColor;
    public int downColor;
    public int midColor;
    public int highColor;
    /**
     * Stored and returned as the same List object without copying, and its element type is not
     * fixed here.
     */
    public List levels;
    public int defaultColor;
    public int minColor;
    public int maxColor;
    public int fillColor;
    public int labelColor;
    public int accentColor;
    /**
     * Fixed starting values with no setter in this class; getSelectedColor reads selectionColor.
     */
    public int selectionColor = -39424;
    public int secondarySelectionColor = -13312;
    /**
     * Stays null until isLightTheme first runs; the boxed type keeps "not computed yet" apart from
     * false.
     */
    public Boolean lightTheme = null;
    /**
     * These nested settings are built eagerly, so they are non-null after construction unless a
     * caller assigns null to the public field. Their getters hand out the live instances, so
     * changes made through them change this skin.
     */
    public ChartColorSettings ticks = new ChartColorSettings();
    public Margins counts = new Margins();
    public SizingValues sizing = new SizingValues();
    public ColorSettings legend = new ColorSettings();
    public ColorScheme scheme = new ColorScheme();
    public NewsStyle scale = new NewsStyle();
    public PaintConfig marginStyle = new PaintConfig();
    public ShadowStyle shadow = new ShadowStyle();
    public ColorSettings2 animation = new ColorSettings2();
    public OverlayStyle overlay = new OverlayStyle();
    public ControlColors tooltip = new ControlColors();
    public LayoutParams font = new LayoutParams();
    public ImportanceColors importanceColors = new ImportanceColors();
    /**
     * Change this through setInverted, which also updates animation. Assigning the field directly
     * leaves the animation swap out of step.
     */
    public boolean inverted = false;
    /**
     * Named gradients that getGradient and getInverseGradient look up. Both constructors create
     * this list, so it starts empty rather than null.
     */
    public List gradients;
    public String theme;
    public String label;
    /**
     * flags also serves as the background colour (getBackgroundColor) and is the input to
     * isLightTheme. weight serves as the text colour (getTextColor).
     */
    public int flags;
    public int weight;

    /**
     * Leaves theme and label null, and counts keeps whatever values a new Margins holds.
     */
    public ChartStyle() {
        this.gradients = new ArrayList();
    }

    public ChartStyle(String theme, String label, int flags, int weight, int countsRight, int countsLeft,
            int countsTop, int countsExtra) {
        this.theme = theme;
        this.label = label;
        this.flags = flags;
        this.weight = weight;
        // Field initialisers run before this body, so counts already exists when these setters
        // write into it. This constructor does not set the bottom count.
        setCountsRight(countsRight);
        setCountsLeft(countsLeft);
        setCountsTop(countsTop);
        setCountsExtra(countsExtra);
        this.gradients = new ArrayList();
    }

    /** The height of a tree list's rows in pixels: 48 units (its check box's size) scaled by the density. */
    public int getRowHeight() {
        return (int) (com.veldefen.ui.AbstractBaseApplication.density * 48);
    }

    /** The height of a tree list's second-level rows: as tall as a row, to hold the same check box. */
    public int getSubRowHeight() {
        return getRowHeight();
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * This getter and the similar getFont...Hex getters each format one int property of the font
     * LayoutParams through ColorUtils.toHexArgb. The call in each body decides which property is
     * read. getFontSmallHex is the exception and returns the background hex instead.
     */
    public String getFontLowLineHex() {
        return ColorUtils.toHexArgb(this.font.getAnchorY());
    }

    public void setLevels(List levels) {
        this.levels = levels;
    }

    /**
     * When inverted is false this gives downColor, and when it is true it gives upColor.
     * getActiveColor is the mirror, so getBuyColor and getSellColor always read opposite fields.
     */
    public int getInactiveColor() {
        if (this.inverted) {
            return this.upColor;
        }
        return this.downColor;
    }

    public int getCountsStart() {
        return this.counts.getStart();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * The up and down hex getters format the raw fields and ignore inverted.
     */
    public String getDownColorHex() {
        return ColorUtils.toHexArgb(this.downColor);
    }

    public String getCountsStartHex() {
        return ColorUtils.toHexArgb(getCountsStart());
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * The name is chosen from inverted: false looks for downGradient and true looks for
     * upGradient. The list is scanned in order, so the first entry with that name wins.
     */
    public NamedIntList getGradient() {
        String str;
        if (this.inverted) {
            str = "upGradient";
        } else {
            str = "downGradient";
        }
        for (int i = 0; i < this.gradients.size(); i++) {
            if (((NamedIntList) this.gradients.get(i)).getName().equals(str)) {
                return (NamedIntList) this.gradients.get(i);
            }
        }
        // No named gradient: use a flat two-stop gradient of the inactive color
        NamedIntList gradientList = new NamedIntList();
        // The fallback list is built fresh on each call, so changes made to it are not kept.
        gradientList.addItem(getInactiveColor());
        gradientList.addItem(getInactiveColor());
        return gradientList;
    }

    public int getCountsEnd() {
        return this.counts.getEnd();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public String getFontBorderHex() {
        return ColorUtils.toHexArgb(this.font.getCellWidth());
    }

    public String getCountsEndHex() {
        return ColorUtils.toHexArgb(getCountsEnd());
    }

    public void setCountsExtra(int extra) {
        this.counts.setExtra(extra);
    }

    public String getFontGridHex() {
        return ColorUtils.toHexArgb(this.font.getCellHeight());
    }

    /**
     * Returns mutedColor if it is set, otherwise the scheme's muted colour. The hint,
     * secondary-text, disabled and upper-limit getters all resolve through here.
     */
    public int getMutedColor() {
        int i = this.mutedColor;
        if (i != 0) {
            return i;
        }
        return getScheme().getMutedColorOrDefault();
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getCountsLeft() {
        return this.counts.getLeft();
    }

    public String getMutedColorHex() {
        return ColorUtils.toHexArgb(getMutedColor());
    }

    public void setUpColor(int upColor) {
        this.upColor = upColor;
    }

    public String getCountsLeftHex() {
        return ColorUtils.toHexArgb(getCountsLeft());
    }

    public int getSecondarySelectionColor() {
        return this.secondarySelectionColor;
    }

    public void setMidColor(int midColor) {
        this.midColor = midColor;
    }

    public int getWeight() {
        return this.weight;
    }

    public List getLevels() {
        return this.levels;
    }

    public void setHighColor(int highColor) {
        this.highColor = highColor;
    }

    public String getWeightHex() {
        return ColorUtils.toHexArgb(this.weight);
    }

    public String getFontCloseLineHex() {
        return ColorUtils.toHexArgb(this.font.getColumnSpan());
    }

    public void setStyleCache(WidgetStyle widgetStyle) {
        this.styleCache = widgetStyle;
    }

    public ChartColorSettings getTicks() {
        return this.ticks;
    }

    public String getFontMarkerHex() {
        return ColorUtils.toHexArgb(this.font.getRowSpan());
    }

    /**
     * The tick getters read the live ticks object. getTabTextColor reads the same text colour as
     * getTickLabelColor.
     */
    public int getTickMajorColor() {
        return this.ticks.getLineColor();
    }

    public String getFontMarkerTextHex() {
        return ColorUtils.toHexArgb(this.font.getPaddingTop());
    }

    public String getTickMajorColorHex() {
        return ColorUtils.toHexArgb(getTickMajorColor());
    }

    /**
     * Returns fillColor, or getDefaultColor when fillColor is 0, and that getter falls back
     * further to a fixed colour. For example, with fillColor 0 and defaultColor 0 the result is
     * the parsed constant.
     */
    public int getFillColor() {
        int i = this.fillColor;
        return i == 0 ? getDefaultColor() : i;
    }

    public int getTickMinorColor() {
        return this.ticks.getGridColor();
    }

    public String getFillColorHex() {
        return ColorUtils.toHexArgb(getFillColor());
    }

    public String getTickMinorColorHex() {
        return ColorUtils.toHexArgb(getTickMinorColor());
    }

    /**
     * Returned as stored, with no fallback. getCrosshairTextColor reads the same value.
     */
    public int getLabelColor() {
        return this.labelColor;
    }

    public int getTickLabelColor() {
        return this.ticks.getTextColor();
    }

    public String getLabelColorHex() {
        return ColorUtils.toHexArgb(getLabelColor());
    }

    public String getTickLabelColorHex() {
        return ColorUtils.toHexArgb(getTickLabelColor());
    }

    public int getAccentColor() {
        return this.accentColor;
    }

    public String getFontAxisHex() {
        return ColorUtils.toHexArgb(this.font.getMaxHeight());
    }

    public String getAccentColorHex() {
        return ColorUtils.toHexArgb(getAccentColor());
    }

    public String getFontAxisLabelHex() {
        return ColorUtils.toHexArgb(this.font.getPaddingBottom());
    }

    public NewsStyle getScale() {
        return this.scale;
    }

    public ImportanceColors getImportanceColors() {
        return this.importanceColors;
    }

    public String getFontCrosshairHex() {
        return ColorUtils.toHexArgb(this.font.getPaddingLeft());
    }

    public String getFontSeparatorHex() {
        return ColorUtils.toHexArgb(this.font.getPaddingRight());
    }

    public int getSelectionColor() {
        return this.selectionColor;
    }

    public String getFontWatermarkHex() {
        return ColorUtils.toHexArgb(this.font.getMarginTop());
    }

    public Margins getCounts() {
        return this.counts;
    }

    public int getCountsExtra() {
        return this.counts.getExtra();
    }

    public String getFontOpenLineHex() {
        return ColorUtils.toHexArgb(this.font.getMarginBottom());
    }

    public String getCountsExtraHex() {
        return ColorUtils.toHexArgb(getCountsExtra());
    }

    public LayoutParams getFont() {
        return this.font;
    }

    /**
     * Two theme names give a fixed parsed colour, and any other theme, including null, gives the
     * scheme's primary colour. equals is called on the literal, so a null theme does not throw.
     */
    public int getContrastColor() {
        if ("Black".equals(this.theme) || "NetstationDark".equals(this.theme)) {
            return Color.parseColor("#ff292929");
        }
        return getScheme().getPrimaryColor();
    }

    public String getTooltipBodyHex() {
        return ColorUtils.toHexArgb(this.tooltip.getMoreButtonColor());
    }

    public PaintConfig getMarginStyle() {
        return this.marginStyle;
    }

    public String getTheme() {
        return this.theme;
    }

    public int getGridColor() {
        return this.gridColor;
    }

    /**
     * Appends without checking names. Lookups take the first match, so a later gradient with an
     * already used name is never returned.
     */
    public void addGradient(NamedIntList gradient) {
        this.gradients.add(gradient);
    }

    public OverlayStyle getOverlay() {
        return this.overlay;
    }

    public String getGridColorHex() {
        return ColorUtils.toHexArgb(getGridColor());
    }

    public ColorScheme getScheme() {
        return this.scheme;
    }

    public int getCountsTop() {
        return this.counts.getTop();
    }

    public int getActiveColor() {
        if (this.inverted) {
            return this.downColor;
        }
        return this.upColor;
    }

    /**
     * Read from the sizing object; getSizeHex and getAlertLineColor both resolve to this value.
     */
    public int getAlertColor() {
        return this.sizing.getAlertColor();
    }

    public String getCountsTopHex() {
        return ColorUtils.toHexArgb(getCountsTop());
    }

    public String getUpColorHex() {
        return ColorUtils.toHexArgb(this.upColor);
    }

    public String getSizeHex() {
        return ColorUtils.toHexArgb(getAlertColor());
    }

    public int getCountsRight() {
        return this.counts.getRight();
    }

    /**
     * Mirror of getGradient. With inverted false it looks for upGradient and falls back to the
     * active colour, so the gradients swap together with the buy and sell colours.
     */
    public NamedIntList getInverseGradient() {
        String str;
        if (this.inverted) {
            str = "downGradient";
        } else {
            str = "upGradient";
        }
        for (int i = 0; i < this.gradients.size(); i++) {
            if (((NamedIntList) this.gradients.get(i)).getName().equals(str)) {
                return (NamedIntList) this.gradients.get(i);
            }
        }
        // No named gradient: use a flat two-stop gradient of the active color
        NamedIntList gradientList = new NamedIntList();
        gradientList.addItem(getActiveColor());
        gradientList.addItem(getActiveColor());
        return gradientList;
    }

    public ColorSettings2 getAnimation() {
        return this.animation;
    }

    public String getCountsRightHex() {
        return ColorUtils.toHexArgb(getCountsRight());
    }

    /**
     * Trace: highColor 0 returns the counts extra value, whatever midColor holds. highColor set
     * with midColor set returns midColor. highColor set with midColor 0 returns getDefaultColor.
     */
    public int getMidColorResolved() {
        if (this.highColor == 0) {
            return getCountsExtra();
        }
        int i = this.midColor;
        if (i != 0) {
            return i;
        }
        return getDefaultColor();
    }

    public int getFlags() {
        return this.flags;
    }

    public String getFontCrosshairLabelHex() {
        return ColorUtils.toHexArgb(this.font.getBorderTop());
    }

    public String getMidColorResolvedHex() {
        return ColorUtils.toHexArgb(getMidColorResolved());
    }

    public String getFontBackgroundHex() {
        return ColorUtils.toHexArgb(this.font.getAnchorX());
    }

    public String getFontCursorHex() {
        return ColorUtils.toHexArgb(this.font.getBorderBottom());
    }

    /**
     * Falls back from highColor to midColor to getDefaultColor. For example, highColor 0 with
     * midColor set returns midColor.
     */
    public int getHighColorResolved() {
        int i = this.highColor;
        if (i != 0) {
            return i;
        }
        int i2 = this.midColor;
        if (i2 != 0) {
            return i2;
        }
        return getDefaultColor();
    }

    /**
     * When defaultColor is 0 the fixed colour string is parsed on every call. A non-zero
     * setDefaultColor overrides it for every getter that falls back here, including fill, mid,
     * high, primary and the default-colour aliases.
     */
    public int getDefaultColor() {
        int defaultColor2 = this.defaultColor;
        if (defaultColor2 != 0) {
            return defaultColor2;
        }
        return Color.parseColor("#ff00ddff");
    }

    public String getFontSelectionHex() {
        return ColorUtils.toHexArgb(this.font.getBorderLeft());
    }

    public String getHighColorResolvedHex() {
        return ColorUtils.toHexArgb(getHighColorResolved());
    }

    public String getDefaultColorHex() {
        return ColorUtils.toHexArgb(getDefaultColor());
    }

    public String getFontHighlightHex() {
        return ColorUtils.toHexArgb(this.font.getMarginRight());
    }

    /**
     * Created lazily on the first call and reused afterwards; setStyleCache can replace it.
     */
    public WidgetStyle getOrCreateStyleCache() {
        if (this.styleCache == null) {
            this.styleCache = new WidgetStyle();
        }
        return this.styleCache;
    }

    public ColorSettings getLegend() {
        return this.legend;
    }

    public String getFontTitleHex() {
        return ColorUtils.toHexArgb(this.font.getMarginLeft());
    }

    /**
     * Whether the background (flags) is light, evaluated once and cached in lightTheme. A later
     * setFlags does not change the result unless lightTheme is set back to null.
     */
    public boolean isLightTheme() {
        if (this.lightTheme == null) {
            this.lightTheme = !ColorUtils.isDark(this.flags);
        }
        return this.lightTheme;
    }

    public ShadowStyle getShadow() {
        return this.shadow;
    }

    public String getFontSubtitleHex() {
        return ColorUtils.toHexArgb(this.font.getBorderRight());
    }

    public boolean isInverted() {
        return this.inverted;
    }

    public SizingValues getSizing() {
        return this.sizing;
    }

    public String getFontLegendHex() {
        return ColorUtils.toHexArgb(this.font.getMaxWidth());
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Returns lowerLimit if it is set, otherwise flags, the background colour. Panel and secondary
     * backgrounds therefore match the background until setLowerLimit is given a non-zero value.
     */
    public int getLowerLimit() {
        int i = this.lowerLimit;
        if (i != 0) {
            return i;
        }
        return getFlags();
    }

    public String getFontLegendTextHex() {
        return ColorUtils.toHexArgb(this.font.getOffsetX());
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getLowerLimitHex() {
        return ColorUtils.toHexArgb(getLowerLimit());
    }

    public String getFontTooltipHex() {
        return ColorUtils.toHexArgb(this.font.getOffsetY());
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public ControlColors getTooltip() {
        return this.tooltip;
    }

    public String getFontTooltipTextHex() {
        return ColorUtils.toHexArgb(this.font.getZIndex());
    }

    public void setMaxColor(int maxColor) {
        this.maxColor = maxColor;
    }

    public String getTooltipTitleHex() {
        return ColorUtils.toHexArgb(this.tooltip.getDialogBackground());
    }

    public String getFontVolumeHex() {
        return ColorUtils.toHexArgb(this.font.getScrollX());
    }

    public void setMinColor(int minColor) {
        this.minColor = minColor;
    }

    public String getTooltipValueHex() {
        return ColorUtils.toHexArgb(this.tooltip.getDropdownBackground());
    }

    public String getFontVolumeUpHex() {
        return ColorUtils.toHexArgb(this.font.getScrollY());
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTooltipCaptionHex() {
        return ColorUtils.toHexArgb(this.tooltip.getDropdownItemBackground());
    }

    public String getFontVolumeDownHex() {
        return ColorUtils.toHexArgb(this.font.getMinWidth());
    }

    public void setDownColor(int downColor) {
        this.downColor = downColor;
    }

    public String getTooltipFooterHex() {
        return ColorUtils.toHexArgb(this.tooltip.getExpandableGroupBackground());
    }

    public String getFontBidLineHex() {
        return ColorUtils.toHexArgb(this.font.getMinHeight());
    }

    public void setCountsLeft(int left) {
        this.counts.setLeft(left);
    }

    public String getTooltipExtraHex() {
        return ColorUtils.toHexArgb(this.tooltip.getRadioCheckedBackground());
    }

    public String getFontAskLineHex() {
        return ColorUtils.toHexArgb(this.font.getWeight());
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTooltipSubHex() {
        return ColorUtils.toHexArgb(this.tooltip.getRadioUncheckedBackground());
    }

    public int getCountsBottom() {
        return this.counts.getBottom();
    }

    /** Up and down colours follow the locale again: swapped where the country is China, as at login. */
    public void refreshColors() {
        // Lower-casing with Locale.ROOT keeps the check independent of the case rules of the
        // device's default locale.
        setInverted(QuoteNavigator.locale.getCountry().toLowerCase(java.util.Locale.ROOT).contains("cn"));
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        ColorSettings2 colorSettings2 = this.animation;
        // animation is a public field that can be set to null, in which case the swap update is
        // skipped. inverted is stored either way.
        if (colorSettings2 != null) {
            colorSettings2.setSwapped(inverted);
        }
    }

    public String getTooltipBorderHex() {
        return ColorUtils.toHexArgb(this.tooltip.getSearchBackground());
    }

    public String getCountsBottomHex() {
        return ColorUtils.toHexArgb(getCountsBottom());
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getMaxColorHex() {
        return ColorUtils.toHexArgb(this.maxColor);
    }

    public Quote2 getSource() {
        return this.source;
    }

    public void setCountsTop(int top) {
        this.counts.setTop(top);
    }

    public String getMinColorHex() {
        return ColorUtils.toHexArgb(this.minColor);
    }

    public String getLegendHex() {
        return ColorUtils.toHexArgb(this.legend.getTextColor());
    }

    public void setCountsRight(int right) {
        this.counts.setRight(right);
    }

    /**
     * getSpacingHex formats this same sizing value.
     */
    public int getDefaultLineColor() {
        return this.sizing.getDefaultLineColor();
    }

    public String getFontLastLineHex() {
        return ColorUtils.toHexArgb(this.font.getGridRow());
    }

    public void setSource(Quote2 source) {
        this.source = source;
    }

    public String getSpacingHex() {
        return ColorUtils.toHexArgb(getDefaultLineColor());
    }

    public String getFontHighLineHex() {
        return ColorUtils.toHexArgb(this.font.getGridColumn());
    }

    public void setMutedColor(int mutedColor) {
        this.mutedColor = mutedColor;
    }

    /** The screen colours under the names the screens use: background, text, hint, link, button. */
    public int getBackgroundColor() {
        // flags holds the background colour, and isLightTheme judges lightness from the same int.
        return getFlags();
    }

    public int getTextColor() {
        return getWeight();
    }

    /** The widget style's fonts: normal text, titles (its header font) and detail text. */
    public Font2 getNormalFont() {
        // Each font getter goes through getOrCreateStyleCache, so calling one creates the style
        // cache if it is missing.
        return getOrCreateStyleCache().getFontNormal();
    }

    public Font2 getTitleFont() {
        return getOrCreateStyleCache().getFontHeader();
    }

    public Font2 getDetailFont() {
        return getOrCreateStyleCache().getDetailFont();
    }

    public int getHintColor() {
        return getMutedColor();
    }

    public int getLinkColor() {
        return getAccentColor();
    }

    public int getLinkTextColor() {
        return getAccentColor();
    }

    public int getButtonColor() {
        return getAccentColor();
    }

    public int getButtonTextColor() {
        return getContrastColor();
    }

    public int getButtonColors() {
        return getButtonColor();
    }

    /**
     * Resolves to the scheme's muted colour through getPressedColor and getHighlightColor.
     */
    public int getButtonPressedColors() {
        return getPressedColor();
    }

    /**
     * The screens' palette is the skin itself: getColors() hands back this style, and the
     * accessors below read the skin's colours under the names the screens use.
     */
    public ChartStyle getColors() {
        // Returns this same object, not a copy, so setters called on the result change this skin.
        return this;
    }

    public ChartStyle getPalette() {
        return this;
    }

    public ChartStyle getTextStyles() {
        return this;
    }

    /** The actionBar colours: bar, bar text, icon, icon secondary, state and separator. */
    public ColorScheme getColorScheme() {
        return getScheme();
    }

    public ColorScheme getStyle() {
        return getScheme();
    }

    public ColorScheme getIconStyle() {
        return getScheme();
    }

    public ColorScheme getIconColors() {
        return getScheme();
    }

    /** The button element's colours (roundButtonColor). */
    public OverlayStyle getCursorValue() {
        return getOverlay();
    }

    /** The analysis element's colours (last, pivot, resistance, support). */
    public ColorSettings2 getAnalysisColors() {
        return getAnimation();
    }

    public String getThemeName() {
        return getTheme();
    }

    public String getSkinName() {
        return getTheme();
    }

    /**
     * Negates the cached isLightTheme answer, so this result is also fixed after the first call
     * until lightTheme is reset.
     */
    public boolean isDarkTheme() {
        return !isLightTheme();
    }

    /** The top bars show the alternate logo on a dark background. */
    public boolean useAlternateLogo() {
        return isDarkTheme();
    }

    /** backgroundcolor. */
    public int getBackground() {
        return getBackgroundColor();
    }

    public String getBackgroundHex() {
        return ColorUtils.toHexArgb(getBackgroundColor());
    }

    public String getFontSmallHex() {
        return getBackgroundHex();
    }

    public int getListBackgroundColor() {
        return getBackgroundColor();
    }

    public int getThemeBrightness() {
        return getBackgroundColor();
    }

    /** material3 surface, the background colour where the skin gives none. */
    public int getSurfaceColor() {
        // A non-zero font offsetX is the surface colour, otherwise the background (flags) is used.
        // getFontLegendTextHex formats the same offsetX value.
        int surface = this.font.getOffsetX();
        return surface != 0 ? surface : getBackgroundColor();
    }

    /** containercolor. */
    public int getPanelColor() {
        return getLowerLimit();
    }

    public int getSecondaryBackgroundColor() {
        return getLowerLimit();
    }

    /** shadowcolor; without one, the muted colour. */
    public int getUpperLimit() {
        // The chain runs upperLimit, then mutedColor, then the scheme's muted colour. With
        // upperLimit and mutedColor both 0 it ends at getMutedColorOrDefault.
        return upperLimit != 0 ? upperLimit : getMutedColor();
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getUpperLimitHex() {
        return ColorUtils.toHexArgb(getUpperLimit());
    }

    /** foregroundcolor. */
    public int getPrimaryTextColor() {
        return getTextColor();
    }

    public int getTitleColor() {
        return getTextColor();
    }

    public int getLabelTextColor() {
        return getTextColor();
    }

    public int getFooterTextColor() {
        return getTextColor();
    }

    /**
     * Same value as getTextColor in hex form, since both read weight.
     */
    public String getTextHex() {
        return getWeightHex();
    }

    /** shadowcolor: secondary, hint and disabled texts. */
    public int getSecondaryTextColor() {
        return getMutedColor();
    }

    public int getTextSecondaryColor() {
        return getMutedColor();
    }

    public int getHintTextColor() {
        return getMutedColor();
    }

    public int getDisabledColor() {
        return getMutedColor();
    }

    /** buttoncolor. */
    public int getDefaultColorValue() {
        return getDefaultColor();
    }

    public int getAccentColorValue() {
        return getAccentColor();
    }

    public String getLinkHex() {
        return getAccentColorHex();
    }

    /** The lines element: normalFontColor, timeFontColor, quoteColor, odd and even rows, separator. */
    public int getCountsIndex() {
        // The counts aliases read the live Margins object, so values set through setCountsTop and
        // the other counts setters show up here at once.
        return getCountsTop();
    }

    public String getCountsIndexHex() {
        return getCountsTopHex();
    }

    public int getCountsLength() {
        return getCountsExtra();
    }

    public int getCountsPad() {
        return getCountsBottom();
    }

    public int getCountsSize() {
        return getCountsRight();
    }

    public int getCountsOffset() {
        return getCountsLeft();
    }

    /**
     * The divider is the counts end value, and getBorderColor reads it too.
     */
    public int getDividerColor() {
        return getCountsEnd();
    }

    public int getDivider() {
        return getCountsEnd();
    }

    /** The lines separator, as the border of framed panels. */
    public int getBorderColor() {
        return getDividerColor();
    }

    /** actionBar actionBarColor, for button bars. */
    public int getBarColor() {
        // Same scheme primary colour as getStatusBarColor and the getContrastColor fallback.
        return getScheme().getPrimaryColor();
    }

    /** headerskin backColor. */
    public int getHeaderColor() {
        // The header colour is the int returned by marginStyle.getWidth(). The panel header,
        // header background, normal and footer colours all return it.
        return this.marginStyle.getWidth();
    }

    public int getPanelHeaderColor() {
        return getHeaderColor();
    }

    /** actionBar iconColor. */
    public int getIconColor() {
        // The icon, icon tint and light colours all come from the scheme's getLightColorOrDefault.
        return getScheme().getLightColorOrDefault();
    }

    public int getIconTintColor() {
        return getIconColor();
    }

    public int getIconTint() {
        return getIconColor();
    }

    public int getLightColor() {
        return getIconColor();
    }

    /** actionBar stateColor: pressed, selected and highlighted items. */
    public int getHighlightColor() {
        // When mutedColor is 0, getMutedColor returns this same scheme value, so the highlight and
        // hint colours coincide until a muted colour is set.
        return getScheme().getMutedColorOrDefault();
    }

    public int getPressedColor() {
        return getHighlightColor();
    }

    public int getSelectorColor() {
        return getHighlightColor();
    }

    /**
     * Unlike the pressed and selector colours, the selected colour is the selectionColor field
     * rather than the scheme's state colour.
     */
    public int getSelectedColor() {
        return getSelectionColor();
    }

    /** actionBar actionBarColor. */
    public int getStatusBarColor() {
        return getScheme().getPrimaryColor();
    }

    /** tabBar tabBarFontColor and tabStateColor. */
    public int getTabTextColor() {
        return this.ticks.getTextColor();
    }

    /**
     * Selected tab text uses the same ticks border colour as the selected tab itself.
     */
    public int getSelectedTabColor() {
        return this.ticks.getBorderColor();
    }

    public int getSelectedTabTextColor() {
        return getSelectedTabColor();
    }

    /** up and down, swapped when inverted. */
    public int getBuyColor() {
        // Trace: with inverted false, buy is upColor and sell is downColor; with inverted true
        // they swap.
        return getActiveColor();
    }

    public int getSellColor() {
        return getInactiveColor();
    }

    /**
     * On fallback, the positive gradient follows getActiveColor and the negative one follows
     * getInactiveColor, matching buy and sell.
     */
    public NamedIntList getPositiveGradient() {
        return getInverseGradient();
    }

    public NamedIntList getNegativeGradient() {
        return getGradient();
    }

    public int getCrosshairTextColor() {
        return getLabelColor();
    }

    /** chart alertColor. */
    public int getAlertLineColor() {
        return getAlertColor();
    }

    public ColorScheme getCurrentActivity() {
        return getScheme();
    }

    /** The controls element; its background is dialogBackground. */
    public ControlColors getDialogTheme() {
        // Returns the live tooltip ControlColors object itself.
        return getTooltip();
    }

    /** buttoncolor. */
    public int getPrimary() {
        return getDefaultColor();
    }

    /** unreadcolor. */
    public int getAccent() {
        return getAccentColor();
    }

    /**
     * Formats the accent colour by way of getLinkHex.
     */
    public String getStartIndexHex() {
        return getLinkHex();
    }

    /** List and header rows: headerskin backColor, and the state colour when pressed. */
    public ChartStyle getListStyle() {
        return this;
    }

    public ChartStyle getListColors() {
        return this;
    }

    /** Input fields fill with the skin's fill colour. */
    public ChartStyle getInputColors() {
        return this;
    }

    public ChartStyle getHeaderColors() {
        return this;
    }

    public int getHeaderBackgroundColor() {
        return getHeaderColor();
    }

    public int getNormalColor() {
        return getHeaderColor();
    }

    public int getFooterColor() {
        return getHeaderColor();
    }

    /** Writes the chart's colours into a chart configuration's style element. */
    public void serialize(XmlSerializer serializer, ChartModel model) throws java.io.IOException {
        // XmlSerializer accepts attributes only after a start tag and before any content, so call
        // this right after startTag. up and down are the raw fields, not the inverted-aware active
        // and inactive colours, and all three attributes use the empty namespace.
        serializer.attribute("", "up", getUpColorHex());
        serializer.attribute("", "down", getDownColorHex());
        serializer.attribute("", "grid", getGridColorHex());
    }
}
