package unnamed;

/**
 * Input view contract for amount, stop and limit prices, enabled state and a change listener.
 */
public interface PriceInput extends ViewSource {
    void setAmount(double d);

    void setChangeListener(VisibilityControl visibilityControl);

    void setEnabled(boolean z);

    void setLimitPrice(double d);

    void setStopPrice(double d);
}
