/*
 * Turns each incoming PriceBook into formatted text fields in one shared QuoteStore and hands that
 * store to the subclass's publish. Fields are keyed by short ids and formatted with
 * NumberFormatting and the workspace settings; availability flags record which values have
 * arrived, stop makes later books ignored, and reset clears stop and the range, high and change
 * flags. The store is reused across calls, so fields absent from a new book keep their last
 * values.
 */
package unnamed;

import com.veldefen.trade.api.price.PriceBook;

public abstract class PriceQuoteProcessor implements PriceBookListener {

    public QuoteStore quote;

    public int decimals;
    public int pipDecimals;
    public String symbol;

    public boolean hasPriceRange;
    public boolean hasChange;
    public boolean hasHigh;
    public boolean hasLastTrade;
    public boolean hasLast;
    public boolean hasTimestamp;

    public boolean stopped;

    // low, high, change, percent change
    public static final short FIELD_IDS[] = new short[] {
            3,
            2,
            14,
            15
    };

    public PriceQuoteProcessor(int decimals, int pipDecimals, String symbol) {
        quote = new QuoteStore(null);
        this.decimals = decimals;
        this.pipDecimals = pipDecimals;
        this.symbol = symbol;

        hasPriceRange = false;
        hasHigh = false;
        hasLastTrade = false;
    }

    @Override
    public void onPriceBook(PriceBook pb) {
        // A null book or a stopped processor publishes nothing.
        if (pb == null || stopped) {
            return;
        }

        // Subclasses may override getDecimals and getPipDecimals, so both are read through them
        // once per book.
        final int decimals = getDecimals();
        final int pipDecimals = getPipDecimals();

        FormatSettings formatInfo = AppContext.getInstance().getWorkspaceController().getSettings();
        // Each value is written only when positive, or nonzero for the change fields, so zero
        // means absent and the stored text stays as it was.
        if (pb.getPreviousClose() > 0) {
            quote.put((short) 1, NumberFormatting.formatNumber((short) 1, pb.getPreviousClose(), decimals, formatInfo));
            // hasPriceRange is set by a positive previous close and again by a positive low.
            hasPriceRange = true;
        }

        if (pb.getTimestamp() > 0) {
            quote.put((short) 17, NumberFormatting.formatNumber((short) 17, pb.getTimestamp(), decimals, formatInfo));
            hasTimestamp = true;
        }

        if (pb.getLow() > 0) {
            quote.put((short) 3, NumberFormatting.formatNumber((short) 3, pb.getLow(), decimals, formatInfo));
            hasPriceRange = true;
        }
        if (pb.getHigh() > 0) {
            quote.put((short) 2, NumberFormatting.formatNumber((short) 2, pb.getHigh(), decimals, formatInfo));
            hasHigh = true;
        }

        // Change is derived first and may be overwritten below: last 1.1050 and previous close
        // 1.1000 give change 0.0050 and percent 0.0050 * 100 / 1.1000 ≈ 0.4545, but a nonzero
        // getChange or getPercentChange replaces the matching field.
        if (pb.getLast() > 0 && pb.getPreviousClose() > 0) {
            double change = pb.getLast() - pb.getPreviousClose();
            double changePercent = change * 100 / pb.getPreviousClose();
            quote.put((short) 14, NumberFormatting.formatNumber((short) 14, change, decimals, formatInfo));
            quote.put((short) 15, NumberFormatting.formatNumber((short) 15, changePercent, decimals, formatInfo));
            hasChange = true;
        }

        if (pb.getChange() != 0) {
            quote.put((short) 14, NumberFormatting.formatNumber((short) 14, pb.getChange(), decimals, formatInfo));
            hasChange = true;
        }
        if (pb.getPercentChange() != 0) {
            quote.put((short) 15, NumberFormatting.formatNumber((short) 15, pb.getPercentChange(), decimals, formatInfo));
            hasChange = true;
        }
        if (pb.getPipValue() > 0) {
            quote.put((short) 800, NumberFormatting.formatNumber((short) 800, pb.getPipValue(), decimals, formatInfo));
        }
        boolean bookUpdated = false;
        if (pb.getAsks() != null && pb.getAsks().length > 0) {
            quote.setQuotes(pb.getAsks());
            // Field 11 still holds the previous top ask text here, since it is rewritten only
            // after this comparison.
            String oldVal = quote.get((short) 11);
            // With no earlier value 401 becomes "-1"; otherwise it gets new minus old, e.g. old
            // "1.2345" and new 1.2347 give about 0.0002. Moves within 1e-10, or stored text that
            // does not parse as a double, leave 401 unchanged.
            if (oldVal == null || "N/A".equals(oldVal)) {
                quote.put((short) 401, "-1");
            } else {
                try {
                    double diff = (pb.getAsksTopOfBook().getPrice() - Double.
                            parseDouble(oldVal));
                    if(Math.abs(diff) > 1e-10) {
                        quote.put((short) 401, "" + diff);
                    }
                } catch (Exception e) {
                }
            }
            quote.put((short) 11, NumberFormatting.formatNumber((short) 11, pb.getAsksTopOfBook().getPrice(), decimals, formatInfo));
            bookUpdated = true;
        }

        if (pb.getBids() != null && pb.getBids().length > 0) {
            quote.setPreviousQuotes(pb.getBids());
            String oldVal = quote.get((short) 10);
            if (oldVal == null || "N/A".equals(oldVal)) {
                // The bid side mirrors the ask side with fields 10 and 400, but a first value sets
                // 400 to "1".
                quote.put((short) 400, "1");
            } else {
                try {
                    double diff = (pb.getBidsTopOfBook().getPrice() - Double.
                            parseDouble(oldVal));
                    if(Math.abs(diff) > 1e-10) {
                        quote.put((short) 400, "" + diff);
                    }
                } catch (Exception e) {
                }
            }
            quote.put((short) 10, NumberFormatting.formatNumber((short) 10, pb.getBidsTopOfBook().getPrice(), decimals, formatInfo));
            bookUpdated = true;
        }
        // Field 200 is recomputed from the stored bid and ask texts with pipDecimals whenever
        // either side changed, so it may pair a fresh side with an older one.
        if (bookUpdated) {
            quote.put((short) 200, NumberFormatting.formatDifferenceStrings(quote.
                    get((short) 10), quote.get((short) 11), pipDecimals, formatInfo));
        }
        if (pb.getMids() != null && pb.getMids().length > 0) {
            quote.setFullQuotes(pb.getMids());
            // Field 9 takes the price of the first mid entry.
            quote.put((short) 9, NumberFormatting.formatNumber((short) 9, pb.getMids()[0].getPrice(), decimals, formatInfo));
        }
        if (pb.getLast() > 0) {
            quote.put((short) 6, NumberFormatting.formatNumber((short) 6, pb.getLast(),
                    decimals, formatInfo));
            hasLast = true;
        }
        // publish receives the same store instance on every call.
        publish(quote);
    }

    public abstract void publish(QuoteStore quote);

    public void stop() {
        stopped = true;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getPipDecimals() {
        return pipDecimals;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isDelayed() {
        return false;
    }

    public boolean isChangeAvailable() {
        return hasChange;
    }

    public boolean isHighAvailable() {
        return hasHigh;
    }

    public boolean isLastAvailable() {
        return hasLast;
    }

    public boolean isPrevCloseAvailable() {
        return hasPriceRange;
    }

    public boolean isLastTradeAvailable() {
        return hasLastTrade;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isTimestampAvailable() {
        return hasTimestamp;
    }

    public void reset() {
        stopped = false;
        hasPriceRange = false;
        hasHigh = false;
        hasChange = false;
    }
}
