package unnamed;

import com.veldefen.core.data.model.Workspace;

/**
 * What a chart screen hands to another: the request id it is kept under in the app session's
 * pending results, the chart (null when none is open yet), its quote and workspace, and the
 * layout index and editability the receiving screen applies.
 */
public class InstrumentSymbol {
    public Integer id;
    public final TradingChartView chart;
    public final QuoteItem quoteItem;
    public final Workspace workspace;
    public Integer layoutIndex;
    public boolean editable = true;

    public InstrumentSymbol(Integer id, TradingChartView chart, QuoteItem quoteItem, Workspace workspace) {
        this.id = id;
        this.chart = chart;
        this.quoteItem = quoteItem;
        this.workspace = workspace;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getChartId() {
        return this.id;
    }

    public void setRequestId(int requestId) {
        this.id = requestId;
    }

    public TradingChartView getChart() {
        return this.chart;
    }

    public QuoteItem getQuoteItem() {
        return this.quoteItem;
    }

    public QuoteItem getSymbolData() {
        return this.quoteItem;
    }

    public Workspace getWorkspace() {
        return this.workspace;
    }

    public Integer getLayoutIndex() {
        return this.layoutIndex;
    }

    public void setLayoutIndex(Integer layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
