package unnamed;

/**
 * Receives what the feed sends for a PriceRequest2: the first full set of values, later updates,
 * or an error text.
 */
public interface PriceRequestListener {
    void onPriceData(PriceRequest2 request, OptionSpec data);

    void onPriceUpdate(PriceRequest2 request, SelectableValues update);

    void onPriceError(PriceRequest2 request, String msg);
}
