/*
 * Builds Android views for one full-quote page held in page, which must be set through setPage
 * before building. buildDetail optionally adds a localized heading, turns a qualifying first row
 * into a header view (a large title or a two-cell row from createRow), then puts the remaining
 * rows into an FqDetailView inside a ScrollView. Views go either straight into a caller's
 * LinearLayout or into the returned list. The show and filter flags are read at build time, so set
 * them first; the chainable setters allow this in one expression. View sizes are density-scaled
 * from AbstractBaseApplication.density.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.core.config.user.quotelist.FullQuotePageDTO;
import com.veldefen.core.config.user.quotelist.FullQuoteRowDTO;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.fullquote.FqDetailView;
import com.veldefen.ui.quotelist.QuotesTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FullQuoteBuilder {
    public Context context;
    public FullQuotePageDTO page;
    /**
     * When null, the detail view keeps its own width; otherwise it is passed to setDetailWidth.
     */
    public Integer detailWidth;
    /**
     * -1 means not yet computed; ensureRowHeight replaces it with 48dp. Since -1 equals
     * MATCH_PARENT, a title built before that would fill its parent's height.
     */
    public int rowHeight = -1;
    public boolean showTitle = false;
    /**
     * When true, rows that report isPadOnly are left out of the detail view.
     */
    public boolean filterEmpty = true;
    public boolean showHeading = true;
    public boolean showSummary = true;
    public boolean showSnapshot = true;

    public FullQuoteBuilder(Context context) {
        this.context = context;
    }

    /**
     * Lays out a row of two centred cells on either side of an invisible placeholder in the
     * middle, plus an optional middle label. The row needs at least two columns, and the first
     * field of each must parse as a short, or parseShort or the array access throws.
     */
    public final ViewGroup createRow(FullQuoteRowDTO row, int rowIndex) {
        RelativeLayout rl = new RelativeLayout(context);
        rl.setId(rowIndex);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(params);

        TextView textItem1 = new QuotesTextView(context);
        TextView textItem2 = new QuotesTextView(context);
        TextView tvMiddle = new TextView(context);

        View logoHolder = new View(context);
        logoHolder.setVisibility(View.INVISIBLE);
        // The placeholder is 35dp wide and 0 high, so it only spaces the cells apart. With density
        // 2.0 it is 70px wide and each cell is 290 by 96px.
        final RelativeLayout.LayoutParams polParams = new RelativeLayout.LayoutParams((int) (35 * AbstractBaseApplication.density), 0);
        polParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoHolder.setLayoutParams(polParams);

        // The bold face is applied only when both typefaces are loaded; otherwise the default face
        // stays.
        if (AbstractBaseApplication.getRegularTypeface() != null && AbstractBaseApplication.getBoldTypeface() != null) {
            textItem1.setTypeface(AbstractBaseApplication.getBoldTypeface());
            textItem2.setTypeface(AbstractBaseApplication.getBoldTypeface());
            tvMiddle.setTypeface(AbstractBaseApplication.getBoldTypeface());
        }
        if (showTitle)
            tvMiddle.setVisibility(View.VISIBLE); else tvMiddle.setVisibility(View.GONE);
        FullQuoteRowDTO.Column[] columns = row.getColumns();
        // The parsed field ids become the view ids, so the middle label can anchor to the left
        // cell by that id below.
        short idItem1 = Short.parseShort(columns[0].getFields()[0]);
        short idItem2 = Short.parseShort(columns[1].getFields()[0]);
        // Fixed ids for the middle label and placeholder. Short.MAX_VALUE (32767) keeps the
        // placeholder away from small field ids, and a field id of 200 would collide with the
        // middle label.
        short idMiddle = 200;
        short idImage = Short.MAX_VALUE;
        textItem1.setId(idItem1);
        textItem2.setId(idItem2);
        tvMiddle.setId(idMiddle);
        logoHolder.setId(idImage);
        // Each cell is tagged with its Column so later code can find which fields a view shows.
        textItem1.setTag(columns[0]);
        textItem2.setTag(columns[1]);
        tvMiddle.setTag(idMiddle);
        logoHolder.setTag(idImage);
        textItem1.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        textItem2.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        tvMiddle.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        int itemHeight = (int) (48 * AbstractBaseApplication.density);
        int itemWidth = (int) (145 * AbstractBaseApplication.density);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // Cells are placed relative to the placeholder's id, which only resolves once the
        // placeholder is added to the same RelativeLayout, as done below.
        params1.addRule(RelativeLayout.LEFT_OF, idImage);
        textItem1.setLayoutParams(params1);
        textItem1.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        params2.addRule(RelativeLayout.RIGHT_OF, idImage);
        textItem2.setLayoutParams(params2);
        textItem2.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The middle label sits on the bottom line of the left cell, centred horizontally.
        params3.addRule(RelativeLayout.ALIGN_BOTTOM, idItem1);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);

        tvMiddle.setLayoutParams(params3);
        tvMiddle.setGravity(Gravity.CENTER);

        rl.addView(logoHolder);
        rl.addView(textItem1);
        rl.addView(textItem2);
        rl.addView(tvMiddle);
        return rl;
    }

    /**
     * Large 35sp centred title, rowHeight tall. entityKey is used as the tag when given; otherwise
     * the id itself is the tag.
     */
    public final TextView createTitleView(String title, Short objectId, Object entityKey) {
        QuotesTextView titleView = new QuotesTextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight);
        ViewUtils.applyStyle(titleView);
        titleView.setLayoutParams(titleParams);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        titleView.setGravity(Gravity.CENTER);
        titleView.setId(objectId);
        titleView.setTag(entityKey != null ? entityKey : objectId);

        if (AbstractBaseApplication.getRegularTypeface() != null) {
            titleView.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }

        return titleView;
    }

    /**
     * Computes the 48dp default only once, so a height set before building is kept.
     */
    public final void ensureRowHeight() {
        if(rowHeight==-1) {
            rowHeight = (int) (48 * AbstractBaseApplication.density);
        }
    }

    public List buildViews() {
        ensureRowHeight();
        return buildDetail(null);
    }

    /**
     * Returns only the views it created when layout is null. When layout is given, everything is
     * added to it and the returned list stays empty.
     */
    public final List buildDetail(LinearLayout layout) {
        ensureRowHeight();
        short viewId = 1;
        List views = new ArrayList<>();
        // equalsIgnoreCase on a null title returns false, so this is safe before the null check
        // below.
        final boolean isMarketDepth = "market depth".equalsIgnoreCase(page.getTitle());
        if (page.getTitle() != null && !StringUtils2.isBlank(page.getTitle()) && !"overview".equalsIgnoreCase(page.getTitle())) {
            // The lowercased title is looked up as a string resource name, for example
            // "Fundamentals" becomes "fundamentals". getIdentifier returns 0 when there is no such
            // resource, and the raw title is then used. Locale.US keeps the lowercasing the same
            // on every device locale.
            int stringResource = context.getResources().getIdentifier(page.getTitle().toLowerCase(Locale.US), "string",
                    context.getPackageName());
            String i18n = stringResource != 0 ? context.getString(stringResource) : page.getTitle();
            if (showHeading) {
                // The heading takes id 2; without a heading viewId stays 1.
                viewId = 2;
                TextView titleView = createTitleView(i18n, viewId, null);
                if (layout != null) {
                    layout.addView(titleView);
                } else {
                    views.add(titleView);
                }
            }
        }


        List<FullQuoteRowDTO> rows = page.getRows();

        // A page with no rows yields at most the heading and no detail view.
        if (rows.isEmpty()) {
            return views;
        }

        int startRow = 0;

        // a leading single- or two-column row is shown above the detail view
        FullQuoteRowDTO firstRow = rows.get(0);
        FullQuoteRowDTO.Column[] columns0 = firstRow.getColumns();
        // A one-column first row becomes a placeholder "N/A" title whose id is its field id. A
        // two-column first row becomes a createRow header only on pages titled null, empty or
        // overview.
        if (firstRow.getAlign() == 0 && columns0.length == 1) {
            Short tvId = Short.parseShort(columns0[0].getFields()[0]);
            if (layout != null) {
                layout.addView(createTitleView("N/A", tvId, columns0[0]));
            } else {
                views.add(createTitleView("N/A", tvId, columns0[0]));
            }
            // viewId moves past the title id only when that id is larger. With heading id 2 and
            // field id 10, viewId becomes 11, and the detail view is then laid out below id 11 and
            // gets id 12.
            if (tvId > viewId) {
                viewId = (short) (tvId + 1);
            }
            startRow = 1;
        } else if (firstRow.getAlign() == 0 && columns0.length == 2
                && (page.getTitle() == null || "".equals(page.getTitle()) || "overview".equalsIgnoreCase(page.getTitle()))) {
            if (layout != null) {
                viewId++;
                layout.addView(createRow(firstRow, viewId));
            } else {
                // With no heading, viewId goes from 1 to 2, so the header row gets id 2 and the
                // detail view gets id 3.
                viewId++;
                views.add(createRow(firstRow, viewId));
            }
            startRow = 1;
        }

        RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailParams.addRule(RelativeLayout.BELOW, viewId);

        FqDetailView detailView = new FqDetailView(context);
        detailView.setShowSummary(showSummary);
        detailView.setShowSnapshot(showSnapshot);
        detailView.setLayoutParams(detailParams);
        detailView.setId(++viewId);
        if (detailWidth != null) {
            detailView.setDetailWidth(detailWidth);
        }
        List<FullQuoteRowDTO> rowList = new ArrayList();

        // Rows start after any row already used as a header. Pad-only rows are dropped only when
        // filterEmpty is set.
        for (int i = startRow; i < rows.size(); ++i) {
            FullQuoteRowDTO row = rows.get(i);
            if (!row.isPadOnly() || !filterEmpty) {
                rowList.add(row);
            }
        }
        detailView.setMarketDepth(isMarketDepth);
        detailView.setRows(rowList);

        // The detail view is wrapped in a ScrollView so long row lists scroll. The ScrollView
        // itself, not the detail view, is what gets added or returned.
        final ScrollView sv = new ScrollView(context);
        sv.addView(detailView);

        if (layout != null) {
            layout.addView(sv);
        } else {
            views.add(sv);
        }

        return views;
    }

    public FullQuoteBuilder setFilterEmpty(boolean filterEmpty) {
        this.filterEmpty = filterEmpty;
        return this;
    }

    public FullQuoteBuilder setPage(FullQuotePageDTO page) {
        this.page = page;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setDetailWidth(Integer detailWidth) {
        this.detailWidth = detailWidth;
    }

    public FullQuoteBuilder setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
        return this;
    }

    public FullQuoteBuilder setShowSnapshot(boolean showSnapshot) {
        this.showSnapshot = showSnapshot;
        return this;
    }

    public FullQuoteBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public FullQuoteBuilder setShowHeading(boolean showHeading) {
        this.showHeading = showHeading;
        return this;
    }
}
