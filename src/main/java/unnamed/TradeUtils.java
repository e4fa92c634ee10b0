/*
 * Static trading helpers: formatting of prices, volumes and pips; price-distance and stop-price
 * arithmetic; position comparison and deep copying; trading-account lookup; and syncing workspace
 * items with provider instruments. formatPrice and formatPriceString reconfigure the shared
 * SHORT_FORMAT on each call before formatting, and DecimalFormat is not thread-safe, so those
 * calls must not run on several threads at once. DECIMAL_FORMAT_CACHE is a plain HashMap filled
 * lazily by getCachedFormat.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OcoSettings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class TradeUtils {

    /**
     * Index n holds 10 to the power n, for n from 0 to 8; formatVolume reads indexes 6 and 3.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000,
            100000, 1000000, 10000000, 100000000};

    /**
     * Index 0 holds 1, and each index n from 1 up holds 10 to the power -(n+1): index 1 is 0.01,
     * index 8 is 0.000000001.
     */
    public static final double[] FRACTION_STEPS = {
            1.d, 0.01d, 0.001d, 0.0001d, 0.00001d, 0.000001d, 0.0000001d, 0.00000001d, 0.000000001d
    };

    /**
     * Grouped, with up to eight optional fraction digits: 1234.5 gives "1,234.5".
     */
    public static final DecimalFormat PLAIN_FORMAT = new DecimalFormat("#,##0.########", new DecimalFormatSymbols(Locale.US));
    public static final DecimalFormat PLAIN_FORMAT_LOCALE = new DecimalFormat("#,##0.########", new DecimalFormatSymbols(Locale.US));
    /** Pip counts on order lines, one fraction digit: "12.5". */
    public static final DecimalFormat PIPS_FORMAT = new DecimalFormat("#,##0.#", new DecimalFormatSymbols(Locale.US));
    /** Money amounts, two fraction digits: "1,234.50". */
    public static final DecimalFormat MONEY_FORMAT = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Not final and reconfigured on each call to formatPrice and formatPriceString; the pattern
     * has no grouping, so 2500.5 gives "2500.5".
     */
    public static NumberFormat SHORT_FORMAT = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));


    /**
     * Keys are Integer digit counts from getCachedFormat; values are DecimalFormat instances.
     */
    public static Map DECIMAL_FORMAT_CACHE = new HashMap();


    /**
     * Tests whether positions are equal by symbol and track
     *
     * @return true / false
     */
    public static boolean isSamePosition(PositionWrapper p1, PositionWrapper p2) {
        if (p1 == null || p2 == null)
            return false;
        return p1.getInstrumentInformation().getSymbol().equals(p2.getInstrumentInformation().getSymbol())
                && p1.getTrack().equals(p2.getTrack());
    }

    /**
     * Nested trades are copied recursively and related orders cloned. The copies are written back
     * into the source's own trade and order lists, and those same lists are handed to the result.
     */
    public static PositionInfoWrapper copyPosition(PositionInfoWrapper p) {
        List<PositionInfoWrapper> trades = p.getTrades();
        for (int i = 0; i < trades.size(); i++) {
            PositionInfoWrapper trade = trades.get(i);
            trade = copyPosition(trade);
            trades.set(i, trade);
        }
        List<Order> orders = p.getRelatedOrdersList();
        for (int i = 0; i < orders.size(); i++){
            Order order = orders.get(i);
            order = order.clone(); //use copy
            orders.set(i, order);
        }
        PositionInfoWrapper result = new PositionInfoWrapper(p.getInstrumentInformation(), p.getTrack(), p.getDirection(),
            p.getAmount(), p.getOpenPrice(), orders, p.getMarginUsage(), p.getTime(), p
                .getCloseMarket(), p.getOpenProfitLoss(), p.getCommission(),
            p.getInterest());

        result.setOrderID(p.getOrderID());
        result.setClosed(p.isClosed());
        result.setTrades(trades);
        result.setLastUpdateTime(p.getLastUpdateTime());
        result.setDetails(p.getDetails());
        return result;
    }


    /**
     * Three decimals gives "#,##0.000", so 1234.5 prints "1,234.500"; zero or a negative count
     * gives no fraction part.
     */
    public static DecimalFormat createDecimalFormat(int numberOfDecimals) {
        StringBuilder sFormat = new StringBuilder("#,##0");
        if (numberOfDecimals > 0) {
            sFormat.append(".");
            for (int i = 0; i < numberOfDecimals; i++) {
                sFormat.append("0");
            }
        }
        return new DecimalFormat(sFormat.toString(), new DecimalFormatSymbols(
            Locale.US));
    }

    /**
     * Precision shrinks as magnitude grows. Below 15 it shows 2 to 6 decimals, so 1.234567891
     * gives "1.234568". Below 100 it shows 2 to 4, below 1500 2 to 3, and otherwise 0 to 2. A null
     * price throws on unboxing.
     */
    public static String formatPrice(Double price) {
        try {
            double amount = Math.abs(price);
            if (amount < 15) {
                SHORT_FORMAT.setMaximumFractionDigits(6);
                SHORT_FORMAT.setMinimumFractionDigits(2);
            } else if (amount < 100) {
                SHORT_FORMAT.setMaximumFractionDigits(4);
                SHORT_FORMAT.setMinimumFractionDigits(2);
            } else if (amount < 1500) {
                SHORT_FORMAT.setMaximumFractionDigits(3);
                SHORT_FORMAT.setMinimumFractionDigits(2);
            } else {
                SHORT_FORMAT.setMaximumFractionDigits(2);
                SHORT_FORMAT.setMinimumFractionDigits(0);
            }
            return SHORT_FORMAT.format(price);
        } catch (NumberFormatException e) {
            return SHORT_FORMAT.format(price);
        }
    }

    /**
     * Same bands as formatPrice, but below 15 at most 5 decimals, so "12.3456789" gives
     * "12.34568". Magnitudes below 1 and text that does not parse as a number come back unchanged.
     */
    public static String formatPriceString(String price) {

        try {
            Double p = Double.valueOf(price);
            double amount = Math.abs(p);
            if (amount < 1) {
                //do nothing
            } else if (amount < 15) {
                SHORT_FORMAT.setMaximumFractionDigits(5);
                SHORT_FORMAT.setMinimumFractionDigits(2);
                price = SHORT_FORMAT.format(p);
            } else if (amount < 100) {
                SHORT_FORMAT.setMaximumFractionDigits(4);
                SHORT_FORMAT.setMinimumFractionDigits(2);
                price = SHORT_FORMAT.format(p);
            } else if (amount < 1500) {
                SHORT_FORMAT.setMaximumFractionDigits(3);
                SHORT_FORMAT.setMinimumFractionDigits(2);
                price = SHORT_FORMAT.format(p);
            } else {
                SHORT_FORMAT.setMaximumFractionDigits(2);
                SHORT_FORMAT.setMinimumFractionDigits(0);
                price = SHORT_FORMAT.format(p);
            }
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * Scales by millions or thousands: 2,500,000 gives "2.5M", 1500 gives "1.5K", and 999 gives
     * "999". " LOT" is appended when info is non-null and isRwa is true.
     */
    public static String formatVolume(double volume, InstrumentInformation info) {
        double MILLION = POWERS_OF_TEN[6];
        double THOUSAND = POWERS_OF_TEN[3];
        String result;
        if (volume >= MILLION) {
            result = PLAIN_FORMAT.format(volume / MILLION) + "M";
        } else if (volume >= THOUSAND) {
            result = PLAIN_FORMAT.format(volume / THOUSAND) + "K";
        } else {
            result = PLAIN_FORMAT.format(volume);
        }
        //postfix for rwa instruments
        boolean isRwa = info != null && info.isRwa();
        if (isRwa) {
            result += " LOT";
        }
        return result;
    }

    /** The distance between two prices in pips of the given size: 1.1050 and 1.1000 with 0.0001 give 50. */
    public static double pipsBetween(double fromPrice, double toPrice, double pipSize) {
        return Math.abs(fromPrice - toPrice) / pipSize;
    }

    /**
     * Example: 1.1050 and 1.1000 with 4 digits give about 50.0000001.
     */
    public static double pipDistance(double fromPrice, double toPrice, int pipDigits) {
        return Math.abs(fromPrice - toPrice) * Math.pow(10, pipDigits) + 0.0000001; //epsilon fix
    }

    /**
     * Zero digits gives up to five optional decimals; n digits gives exactly n. The format is
     * built once per count and reused, including its shared instance.
     */
    public static DecimalFormat getCachedFormat(int digits) {
        DecimalFormat step = (DecimalFormat) DECIMAL_FORMAT_CACHE.get(digits);
        if (step == null) {
            if (digits == 0) {
                step = new DecimalFormat("#,##0.#####",
                    new DecimalFormatSymbols(Locale.US));
            } else {
                StringBuilder sb = new StringBuilder();
                for (int idx = 0; idx < digits; idx++) {
                    sb.append('0');
                }
                String f = "#,##0." + sb.toString();
                step = new DecimalFormat(f, new DecimalFormatSymbols(Locale.US));
            }
            DECIMAL_FORMAT_CACHE.put(digits, step);
        }
        return step;
    }

    /**
     * Moves the price by the distance times 10 to the power -(pipDigits+1). Example: price 1.1000,
     * distance 50, pipDigits 4 gives a step of 0.0005. A BUY stop-loss becomes 1.0995 and a BUY
     * take-profit 1.1005; SELL swaps the directions. The result is returned as an absolute value.
     */
    public static double adjustStopPrice(double price,
                                         double stopDistancePips,
                                         int pipDigits,
                                         OrderSide side,
                                         boolean isStopLoss) {
        int step = pipDigits + 1;
        double adjustedPrice;
        if (side == OrderSide.BUY) {
            if (isStopLoss) {
                adjustedPrice = price - (stopDistancePips * Math.pow(10, -step));
            } else {
                adjustedPrice = price + (stopDistancePips * Math.pow(10, -step));
            }
        } else {
            if (!isStopLoss) {
                adjustedPrice = price - (stopDistancePips * Math.pow(10, -step));
            } else {
                adjustedPrice = price + (stopDistancePips * Math.pow(10, -step));
            }
        }
        return Math.abs(adjustedPrice);

    }


    /**
     * Returns null unless both the account number and the trading username are set; otherwise
     * returns whatever the gateway finds.
     */
    public static VeldeFenTradingAccount findTradingAccount(WorkspaceItem item, TradingGateway tradingGateway) {

        VeldeFenTradingAccount result = null;
        if (item.getAccountNumber() != null && item.getTradingUsername() != null) {
            result = tradingGateway.getAccountByIds(item.getAccountNumber(), item.getTradingUsername());
        }
        return result;
    }

    /**
     * Tests for account validity
     */
    public static boolean isAccountValid(VeldeFenTradingAccount account, TradingGateway gateway) {
        return isAccountAvailable(account, gateway);
    }

    /**
     * Availability here means only that the gateway reports the account as connected.
     */
    public static boolean isAccountAvailable(VeldeFenTradingAccount account, TradingGateway gateway) {
        return gateway.isConnected(account);
    }


    /**
     * True when any one of the three OCO capabilities is supported.
     */
    public static boolean supportsOcoGroups(OcoSettings ocoSettings) {
        boolean supportsOverridingGroup = ocoSettings.isNewGroupWithExistingAndNewOrderSupported();
        boolean supportsNewGroup = ocoSettings.isNewGroupWithExistingOrdersSupported()
                || ocoSettings.isEditGroupWithAddOrdersSupported();
        return supportsOverridingGroup || supportsNewGroup;
    }


    /**
     * Removes items and sections whose symbol is not among the provider's symbols, through
     * iterators over the lists the getters return. It returns true if anything was removed. A null
     * argument gives false with no change.
     */
    public static boolean filterWorkspaceInstruments(WorkspaceItems workspaceItems, List providerInstruments) {
        boolean modified = false;
        if (providerInstruments != null && workspaceItems != null) {
            // Used as a set: each symbol maps to itself, so a null lookup means the symbol is
            // absent.
            Map symbolMap = new HashMap();
            for (int i = 0; i < providerInstruments.size(); i++) {
                InstrumentInformation instrumentInformation = (InstrumentInformation) providerInstruments.get(i);
                symbolMap.put(instrumentInformation.getSymbol(), instrumentInformation.getSymbol());
            }
            List<WorkspaceItem> toRemove = workspaceItems.getItems();
            Iterator<WorkspaceItem> iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                WorkspaceItem workspaceItem = iterator.next();
                if (symbolMap.get(workspaceItem.getSymbol()) == null) {
                    iterator.remove();
                    modified = true;
                }
            }
            toRemove = workspaceItems.getSections();
            iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                WorkspaceItem workspaceItem = iterator.next();
                if (symbolMap.get(workspaceItem.getSymbol()) == null) {
                    iterator.remove();
                    modified = true;
                }
            }

        }
        return modified;
    }

    /**
     * Copies the instrument's fields onto the item when both are non-null; the account must then
     * be non-null too. Exchange example: "EUR/USD" with currency ending "USD" becomes "EURUSD",
     * then "EUR", then "FXEUR". A blank ending keeps the whole symbol.
     */
    public static void fillWorkspaceItem(InstrumentInformation instrument, WorkspaceItem item, VeldeFenTradingAccount account) {
        if (item != null && instrument != null) {
            item.setDelay(instrument.getDelay());
            item.setStatus(instrument.getInstrumentInformationStatus());
            item.applyInstrumentType(instrument.getInstrumentType());
            item.setSymbol(instrument.getSymbol());
            item.setName(instrument.getName());
            item.setDecimals(instrument.getAllDecimals());
            item.setPipDecimals(instrument.getPipDecimals());
            item.setAskTradable(instrument.isAskTradable());
            item.setBidTradable(instrument.isBidTradable());

            String sym = instrument.getSymbol().replaceAll("/", "");
            String ex = "FX";
            String currency = instrument.getCurrencyEnding();
            if (!StringUtils2.isBlank(currency)) {
                sym = sym.substring(0, sym.length() - currency.length());
            }
            item.setExchange(ex + sym);
            item.setAccountId(account.getProvider().getDisplayName());
        }
    }


    }
