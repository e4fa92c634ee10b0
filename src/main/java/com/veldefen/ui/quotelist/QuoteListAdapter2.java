/*
 * Binds quote rows that carry a slider, on top of QuoteListAdapter. getView inflates a new row on
 * every call outside table mode, or when no view is offered for reuse, and otherwise reuses
 * convertView with the holder in its tag. It then binds actions, the trend icon, visibility, the
 * badge, the slider and the subtitle. updateSliderValues sets slider text and position from
 * provider fields; onRowBound and updateVisibleItem route refreshes for on-screen rows into it.
 * Whether a quote may trade comes from tradeChecker, with a NetworkUtil default when it answers
 * null.
 */
package com.veldefen.ui.quotelist;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.Iterator;

import unnamed.BaseAppController;
import unnamed.AlertChangeListener;
import unnamed.AnalysisDetail;
import unnamed.ChartStyle;
import unnamed.CompareUtils;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.ItemWrapper;
import unnamed.NetworkUtil;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.Strings;
import unnamed.ViewIds;

/**
 * Every holder built here is a ViewHolder, and the casts in onRowDecorated, updateVisibleItem and
 * getView rely on that; a holder of another RowHolder type would throw ClassCastException.
 */
public class QuoteListAdapter2 extends QuoteListAdapter {

    public QuoteListAdapter2(Handler handler, ItemWrapper itemList, int currentColumn, QuoteListHost parent, boolean autoRefresh) {
        super(handler, itemList, currentColumn, parent, autoRefresh);
    }

    @Override
    public void onRowBound(int position, QuoteItem go) {
        // A row-bound notice updates only the slider, and only when that position is currently on
        // screen.
        updateVisibleItem(position, go);
    }

    @Override
    public void onRowDecorated(RowHolder holder, QuoteItem qi) {
        // The holder is given directly here, so no on-screen lookup is needed, unlike onRowBound.
        updateSliderValues((ViewHolder) holder, qi);
    }

    public final void onTradeButtonClick(View v) {
        // The tag is the QuoteItem that getView stores on the trend_icon view on each bind, so a
        // click refers to the item the row shows now.
        QuoteItem qi = (QuoteItem) v.getTag();
        // The detail is looked up by quote key, and its news id, headline, symbol and timestamp go
        // to the hosting activity, whose cast to AlertChangeListener throws if it does not
        // implement it. Multiplying by 1000L makes the product long, so a value like 1,700,000,000
        // becomes 1,700,000,000,000 without int overflow.
        AnalysisDetail ba = chartManager.getAnalysisDetail(qi.getQuote().getKey());
        ((AlertChangeListener) getHost().getActivity()).onAlertChanged(ba.getNewsId().getAid(), ba.getNewsId().getTf(), ba.getNewsHeadline().getHeadline(), ba.getNewsIdString(), ba.getNewsHeadline().getInstrument().getSymbol(), ba.getTimestamp() * 1000L, qi);
    }

    public final void updateVisibleItem(int i, QuoteItem qi) {
        // ListView children are only the visible rows, so the child index is position minus first
        // visible position: first visible 10 and position 12 give child 2.
        View sourceView = getListView().getChildAt(i - getListView().getFirstVisiblePosition());
        // Rows off screen have no child; getView refreshes their slider when it binds them again
        // with a provider.
        if (sourceView == null) return;
        ViewHolder newHolder = (ViewHolder) sourceView.getTag();
        updateSliderValues(newHolder, qi);
    }

    public final void updateSliderValues(ViewHolder vh, QuoteItem qi) {
        // A layout without a slider view leaves this null, and then nothing is changed.
        if (vh.slider == null) return;
        // All three values stay "0.00" unless every provider field below is usable.
        String initialValue = "0.00";
        String min = "0.00";
        String max = "0.00";
        // A non-null answer from tradeChecker wins; null lets the NetworkUtil default decide.
        Boolean itemOverride = tradeChecker.isTradable(qi.getQuote());
        if (!(itemOverride != null ? itemOverride.booleanValue() : NetworkUtil.isDefaultAllowed())) {
            // A quote that may not trade gets value 0 with the disabled string at both ends, and
            // provider fields are not read.
            vh.slider.setValue(0, getHost().getString(Strings.slider_disabled), getHost().getString(Strings.slider_disabled));
            return;
        }

        if (qi.getProvider() != null) {
            // If any one of the three fields is "N/A", none is taken and all three defaults stay.
            if (!qi.getProvider().getString((short) 3).equals(("N/A")) && !qi.getProvider().getString((short) 2).equals(("N/A"))
                    && !qi.getProvider().getString((short) 133).equals(("N/A"))) {
                max = qi.getProvider().getString((short) 3);
                min = qi.getProvider().getString((short) 2);
                // Only the text before the first slash is used: "1.25/1.30" gives "1.25", and a
                // value without a slash is kept whole.
                initialValue = qi.getProvider().getString((short) 133).split("/")[0];
            }
        }

        // Only the value is parsed; max and min pass through as strings. A value Float.parseFloat
        // rejects resets the value to 0 and both ends to "0.00".
        try {
            vh.slider.setValue(Float.parseFloat(initialValue), max, min);
        } catch (NumberFormatException nfe) {
            vh.slider.setValue(0, "0.00", "0.00");
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup group) {
        // A position past the end is clamped to the last item: with 5 items, position 7 binds item
        // 4.
        if (i >= itemList.getSize()) i = itemList.getSize() - 1;
        QuoteItem item = (QuoteItem) itemList.elementAt(i);

        // Tab editing is told on every bind; the flag is true only when neither trading nor host
        // editing is on.
        EditableTabActivity.onTabsChanged(!(isTradeEnabled() || getHost().isEditable()));

        if (item.isPlaceholder()) { // we have a placeholder

            if (!isTableMode()) { // when not in table mode a fake view is all a placeholder needs
                // A stored view is looked up by row, the position divided by the column count:
                // with 3 columns, position 7 uses recycleList entry 2.
                if (!recycleList.isEmpty() && recycleList.get(i / getColumnCount()) != null) {
                    return (View) recycleList.get(i / getColumnCount());
                } else {
                    // build a non-clickable dummy view
                    View cell = new View(context);
                    // A bare View has no holder tag and is returned without any of the binding
                    // below.
                    return cell;
                }
            } else { // in table mode the placeholders are removed and the previous item is shown
                // The slot shows the item before the placeholder, and then every placeholder is
                // removed from itemList through its iterator.
                itemList.get(i);
                item = (QuoteItem) itemList.elementAt(i - 1);
                Iterator<QuoteItem> it = itemList.iterator();
                while (it.hasNext()) {
                    QuoteItem qi = (QuoteItem) it.next();
                    if (qi.isPlaceholder()) {
                        it.remove();
                    }
                }
            }
        }

        WorkspaceItem quote = item.getQuote();
        ViewHolder holder;
        View rowView;
        BaseAppController session = getPlatform();

        // Read once and reused for the alert bar, slider and trend icon, each with its own
        // NetworkUtil fallback when it is null.
        Boolean cached = tradeChecker.isTradable(item.getQuote());

        // Outside table mode convertView is ignored and a fresh row is inflated each time; only
        // table mode reuses rows.
        if (convertView == null || !isTableMode()) {
            // create layout
            rowView = inflater.inflate(rowLayoutRes, host.quotesListView, false);

            // configure your view holder
            holder = new ViewHolder();
            holder.a = rowView.findViewById(ViewIds.alert_bar);
            holder.b = (TextView) rowView.findViewById(ViewIds.title);
            holder.c = (TextView) rowView.findViewById(ViewIds.subtitle);
            holder.c.setEllipsize(TextUtils.TruncateAt.END);
            holder.c.setSingleLine(true);

            holder.slider = (SliderView) rowView.findViewById(ViewIds.slider);

            holder.e = (TextView) rowView.findViewById(ViewIds.status);
            holder.e.setEllipsize(TextUtils.TruncateAt.END);
            final ViewHolder refToViewHolder = holder;
            // The limit is set in a posted runnable because view widths are zero until layout; it
            // becomes parent width minus slider width, e.g. 1080 - 300 = 780.
            holder.e.post(() -> {
                if (refToViewHolder.slider != null) {
                    refToViewHolder.e.setMaxWidth(group.getWidth() - refToViewHolder.slider.getWidth());
                }
            });
            holder.e.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
            if (AbstractBaseApplication.getRegularTypeface() != null) {
                holder.e.setTypeface(AbstractBaseApplication.getRegularTypeface());
            }
            holder.g = (ImageView) rowView.findViewById(ViewIds.order_badge);

            if (holder.g != null) {
                Drawable d = DrawableFactory.tintDrawable(
                        AbstractBaseApplication.appResources.getDrawable(IconIds.ic_order_badge),
                        QuoteNavigator.getAppSettings().getColors().getIconTint());
                holder.g.setImageDrawable(d);
            }

            holder.h = (ImageView) rowView.findViewById(ViewIds.trend_icon);
            if (holder.h != null) {
                // Clicks go to onTradeButtonClick, which reads the QuoteItem tag set on this view
                // later in each bind.
                holder.h.setVisibility(QuoteListAdapter2.this.getChildVisibility());
                holder.h.setOnClickListener(v -> QuoteListAdapter2.this.onTradeButtonClick(v));
            }

            ChartStyle settings = QuoteNavigator.getAppSettings();

            if (item.getProvider() != null) {
                // alert bar colour depends on field 15
                if (!item.getProvider()
                        .getString((short) 15).equals(("0")) && (cached != null ? cached.booleanValue() : NetworkUtil.isDefaultRestricted())) {
                    // Reached only when field 15 is not "0" and the quote may trade (fallback
                    // isDefaultRestricted). A result of 1 sets the inactive colour, 0 the active
                    // colour, and any other result keeps the inflated background.
                    int compareResult = CompareUtils.compareStrings(item.getProvider().getString((short) 15), "0");
                    if (compareResult == 1) {
                        holder.a.setBackgroundColor(settings.getInactiveColor());
                    }
                    if (compareResult == 0) {
                        holder.a.setBackgroundColor(settings.getActiveColor());
                    }
                } else {
                    holder.a.setVisibility(View.GONE);
                }

                if (holder.slider != null) {
                    if (cached != null ? cached.booleanValue() : NetworkUtil.isDefaultAllowed()) {

                        holder.slider.setMaxText(item.getProvider().getString((short) 3));
                        holder.slider.setMinText(item.getProvider().getString((short) 2));

                        // Field 133 is parsed whole here, without the slash split;
                        // updateSliderValues runs later in this call, because a provider is set,
                        // and overwrites these values.
                        try {
                            holder.slider.setValue(
                                    Float.parseFloat(item.getProvider().getString((short) 133)),
                                    item.getProvider().getString((short) 3),
                                    item.getProvider().getString((short) 2));
                        } catch (NumberFormatException nfe) {
                            holder.slider.setValue(0, "N/A", "N/A");
                        }
                    } else {
                        holder.slider.setValue(0, getHost().getString(Strings.slider_disabled),
                                getHost().getString(Strings.slider_disabled));

                    }
                }

                // The subtitle takes the title's current text, and the title turns INVISIBLE, so
                // it keeps its layout space.
                if (titleHidden) {
                    holder.c.setText(holder.b.getText());
                    holder.b.setVisibility(View.INVISIBLE);
                } else {
                    String subtitle = getSubtitle(quote, item);
                    holder.c.setText(subtitle);
                }
            }

            holder.b.setTextColor(settings.getCountsLength());

            if (AbstractBaseApplication.getRegularTypeface() != null) {
                holder.b.setTypeface(AbstractBaseApplication.getBoldTypeface());
            }
            holder.c.setTextColor(settings.getCountsIndex());
            if (!isTableMode()) {
                // The trade row sits right of the title, end-aligned, with a bottom margin of 10
                // scaled by density and truncated to int: density 2.75 gives 27 px.
                holder.i = createTradeRow(item);

                holder.i.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                RelativeLayout.LayoutParams tradeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                tradeLayout.addRule(RelativeLayout.RIGHT_OF, ViewIds.title);
                tradeLayout
                        .setMargins(0, 0, 0, (int) (AbstractBaseApplication.density * 10));

                if (rtl) {
                    tradeLayout.addRule(RelativeLayout.END_OF, ViewIds.title);
                }
                ((ViewGroup) rowView).addView(holder.i, tradeLayout);
            }

            // Wrapping comes before setTag, so the tag sits on the view that is returned and later
            // comes back as convertView.
            if (getListView().getFooterClickListener() != null) {
                rowView = wrapWithFooter(rowView, holder);
            }
            rowView.setTag(holder);
            host.onListScrolled(i);
        } else {
            // recycle your view holder, this is nice and fast
            rowView = convertView;
            // A reused row keeps its earlier setup; only the binding below runs for it.
            holder = (ViewHolder) rowView.getTag();
        }

        // Data binding:
        bindRowActions(holder, item);

        // Update row content
        if (chartManager != null) {
            // Only tracked items on quotes that may trade (fallback isDefaultVisible) get a trend;
            // otherwise setTrendIcon gets null.
            if (chartManager.isTracked(item) && (cached != null ? cached.booleanValue() : NetworkUtil.isDefaultVisible())) {
                setTrendIcon((ViewHolder) holder, chartManager.getTrend(item.getQuote().getKey()));
            } else {
                setTrendIcon((ViewHolder) holder, null);
            }
        }

        // Refreshed on each bind, so a reused row's icon click refers to the item now shown.
        if (holder.h != null) {
            ((View) holder.h).setTag(item);
        }
        // A row without a trade row gets one here, laid out right of the title but without the
        // gravity and margin the new-row path sets.
        boolean renderTradePrices = !isLocked() && !isTableMode();
        if (renderTradePrices && holder.i == null) {
            holder.i = createTradeRow(item);
            RelativeLayout.LayoutParams tradeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tradeLayout.addRule(RelativeLayout.RIGHT_OF, ViewIds.title);
            if (rtl) {
                tradeLayout.addRule(RelativeLayout.END_OF, ViewIds.title);
            }
            ((ViewGroup) rowView).addView(holder.i, tradeLayout);
        }
        bindSymbol(holder, quote);

        // The trade row hidden here gets its visibility set again at the end from isRowsVisible.
        if (!getHost().isCollapsed()) {
            if (holder.e != null) {
                holder.e.setVisibility(View.GONE);
            }
            if (holder.g != null) {
                holder.g.setVisibility(View.GONE);
            }
            if (holder.i != null) {
                holder.i.setVisibility(View.GONE);
            }
        } else {
            if (item.isCommented()) {
                holder.b.setVisibility(View.INVISIBLE);
                if (holder.e != null) {
                    holder.e.setVisibility(View.INVISIBLE);
                }
                if (holder.g != null) {
                    holder.g.setVisibility(View.GONE);
                }
            } else {
                holder.b.setVisibility(View.VISIBLE);
                if (holder.e != null) {
                    holder.e.setVisibility(View.VISIBLE);
                }
                if (holder.g != null) {
                    holder.g.setVisibility(View.GONE);
                }
            }
            // The order badge shows only when the session holds at least one instrument for this
            // quote key; a null session hides it.
            if (session != null && session.getSession().getInstrumentCount(quote.getKey()) > 0) {
                if (holder.g != null) {
                    holder.g.setVisibility(View.VISIBLE);
                }
                if (holder.j != null) {
                    holder.j.setIconVisible(true);
                }
            } else {
                if (holder.g != null) {
                    holder.g.setVisibility(View.GONE);
                }
                if (holder.j != null) {
                    holder.j.setIconVisible(false);
                }
            }
        }
        // Without a provider the badge, slider and subtitle keep whatever a reused row showed
        // before.
        if (item.getProvider() != null) {
            updateRowBadge((ViewHolder) holder, item);
            updateSliderValues((ViewHolder) holder, item);
            updateSubtitle((ViewHolder) holder, quote, item);
        }
        if (showDetails) {
            bindStatus(holder, item, true);
        }

        updateRowColor(i, rowView);
        if (getListView().getFooterClickListener() != null) {
            updateFooter(rowView, (ViewHolder) holder, i);
        }
        if (autoRefresh && !renderTradePrices) {
            refreshVisibleRows(-1, true);
        }
        if (renderTradePrices && holder.i != null) {
            bindIndicator((ViewHolder) holder, i);
        }
        // Repeated because the first titleHidden block runs only while a row is built, not when
        // one is reused.
        if (titleHidden) {
            holder.c.setText(holder.b.getText());
            holder.b.setVisibility(View.INVISIBLE);
        }
        if (holder.i != null) {
            holder.i.setVisibility(isRowsVisible() ? View.VISIBLE : View.GONE);
        }
        return rowView;
    }

    /**
     * Adds the slider to the shared holder; it stays null when the inflated layout has no slider
     * view.
     */
    public static class ViewHolder extends RowHolder {
        public SliderView slider;
    }
}
