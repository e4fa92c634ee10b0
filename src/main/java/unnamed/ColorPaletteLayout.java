/*
 * Builds a vertical column of tappable palette rows, one per row of styles, each drawn as a
 * ColorChip holding one swatch image per style. The constructor hands everything to populate,
 * which sets the background, adds a thin divider between rows and then adds the rows. One click
 * listener is shared by all rows; it reads the clicked row's Style array back from the view tag
 * and passes it to the OnRowSelectedListener. Rows matching the selected styles get the highlight
 * colour, and all others get the accent colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

public class ColorPaletteLayout extends IcsLinearLayout {

    public ColorPaletteLayout(Context context, ChartTabButton.Style[][] paletteItems,
            ChartTabButton.Style[] selectedPaletteItems, final OnRowSelectedListener listener) {
        super(context);
        populate(paletteItems, selectedPaletteItems, listener);

    }

    public interface OnRowSelectedListener {
        void onRowSelected(ChartTabButton.Style[] items);
    }

    public final void populate(ChartTabButton.Style[][] paletteItems,
            ChartTabButton.Style[] selectedPaletteItems, final OnRowSelectedListener listener) {
        setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getBackgroundColor());
        setOrientation(VERTICAL);
        ShapeDrawable dividerDrawable = new ShapeDrawable();

        float densityScale = AbstractBaseApplication.density;
        dividerDrawable.setColorFilter(QuoteNavigator.getAppSettings().getDividerColor(), PorterDuff.Mode.SRC);
        // Divider height is 1dp truncated to whole pixels: density 2.0 gives 2 px, and density 1.5
        // gives 1 px.
        dividerDrawable.setIntrinsicHeight((int) (1.0f * densityScale));
        setDividerDrawable(dividerDrawable);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        OnClickListener pickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks on ColorChip rows are reported, and nothing happens when no listener
                // was given.
                if (v instanceof ColorChip) {
                    if (listener != null) {
                        listener.onRowSelected((ChartTabButton.Style[]) ((ColorChip) v).getTag());
                    }
                }
            }
        };


        for (int i = 0; i < paletteItems.length; i++) {
            ChartTabButton.Style[] row = paletteItems[i];
            ColorChip layout = new ColorChip(getContext());
            layout.setStyles(row);

            int verticalPadding = (int) (5.0f * densityScale);
            layout.setPadding(0, verticalPadding, 0, verticalPadding);
            for (int j = 0; j < row.length; j++) {
                ImageView imageView = new ImageView(getContext());

                // The test uses the whole row, not j, so every swatch in a row gets the same
                // colour: a row is either fully highlighted or not at all.
                if (ChartTabButton.Style.matches(selectedPaletteItems, row)) {
                    imageView.setImageDrawable(ViewUtils.createDrawable(IconIds.colorSwatch, MultiChartFragment.highlightColor, 0));
                } else {
                    imageView.setImageDrawable(ViewUtils.createDrawable(IconIds.colorSwatch, QuoteNavigator.getAppSettings().getPalette().getAccentColor(), 0));
                }

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Drawable d = AbstractBaseApplication.appResources.getDrawable(IconIds.swatchBackground);
                // The multiply colour has zero RGB, so the swatch background loses its own colour
                // and is drawn flat in the icon colour, keeping its alpha.
                LightingColorFilter cf = new LightingColorFilter(0xFF000000, QuoteNavigator.getAppSettings().getIconColor());
                d.setColorFilter(cf);
                imageView.setBackgroundDrawable(d);
                layout.addView(imageView);
            }
            layout.setOnClickListener(pickListener);
            // The click listener casts this tag back to Style[], so the tag must stay the row
            // array.
            layout.setTag(row);

            // Each row is 75dp by 48dp, e.g. 150 by 96 pixels at density 2.
            addView(layout, new LinearLayout.LayoutParams((int) (75 * densityScale), (int) (48 * densityScale)));

        }
    }
}
