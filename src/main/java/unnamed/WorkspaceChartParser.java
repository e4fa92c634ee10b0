package unnamed;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.veldefen.ui.chart.NDChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a chart layout document. The root "chart" gives the time period ("tp"), the digits
 * ("dg"), the chart type code ("ct", an NDChartType value, as ChartTemplate reads them), the bar
 * count ("bc"), the visible range ("vr": "from,to"), "cfg" (the layout carries a chart
 * configuration) and "ts" (see ChartXmlParser). Its children: ovls/ovl overlays ("id"
 * "symbol|provider", "key" quote key, "nam", "dg", "cd" chart code), inds/ind indicators ("cd"
 * study code, "src" price source), sets/set layout settings ("k", "v") and lns/ln drawn lines
 * (ChartXmlParser.readLine). A "sym" child ("key" a quote key) holds the same attributes and
 * children for one quote; parseForSymbol reads the one of its key over the root's.
 */
public class WorkspaceChartParser {
    public final QuoteCache quoteCache;
    public final MarketFeed marketFeed;
    public final ChartModel chartModel;
    public WorkspaceChart chart;
    public String symbol;
    public boolean inSymbol;

    public WorkspaceChartParser(QuoteCache quoteCache, MarketFeed marketFeed, ChartModel chartModel) {
        this.quoteCache = quoteCache;
        this.marketFeed = marketFeed;
        this.chartModel = chartModel;
    }

    public WorkspaceChart parse(String xml) throws SAXException {
        return parseForSymbol(xml, null);
    }

    public WorkspaceChart parseForSymbol(String xml, String symbol) throws SAXException {
        this.chart = new WorkspaceChart();
        this.symbol = symbol;
        this.inSymbol = false;
        RootElement root = new RootElement("chart");
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                readChart(attributes);
            }
        });
        readParts(root);
        final Element sym = root.getChild("sym");
        sym.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                inSymbol = WorkspaceChartParser.this.symbol != null && WorkspaceChartParser.this.symbol.equals(attributes.getValue("key"));
                if (inSymbol) {
                    readChart(attributes);
                }
            }
        });
        sym.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                inSymbol = false;
            }
        });
        readParts(sym);
        Xml.parse(xml, root.getContentHandler());
        if (chart.chartType == null) {
            chart.chartType = chartModel.findChartOfType(NDChartType.LINE_CHART);
        }
        return chart;
    }

    /** The chart attributes of the root, or of the matching sym; absent ones keep their value. */
    public final void readChart(Attributes attributes) {
        String ct = attributes.getValue("ct");
        if (ct != null) {
            chart.chartType = chartModel.findChartOfType(NDChartType.getEnum((byte) Integer.parseInt(ct)));
        }
        String dg = attributes.getValue("dg");
        if (dg != null && chart.chartType != null) {
            chart.chartType.setDigits(Integer.parseInt(dg));
        }
        chart.timePeriod = ChartXmlParser.intValue(attributes, "tp", chart.timePeriod);
        chart.barCount = ChartXmlParser.intValue(attributes, "bc", chart.barCount);
        String vr = attributes.getValue("vr");
        if (vr != null) {
            int comma = vr.indexOf(',');
            chart.visibleRange = new double[] {Double.parseDouble(vr.substring(0, comma)), Double.parseDouble(vr.substring(comma + 1))};
        }
        if (attributes.getValue("cfg") != null) {
            chart.chartConfig = Boolean.parseBoolean(attributes.getValue("cfg"));
        }
    }

    /** Children of the root are always read, those of a sym only for the matching key. */
    public final void readParts(final Element parent) {
        final boolean ofSymbol = !(parent instanceof RootElement);
        parent.getChild("ovls").getChild("ovl").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (ofSymbol && !inSymbol) {
                    return;
                }
                ChartType base = attributes.getValue("cd") != null ? chartModel.findChart(attributes.getValue("cd")) : null;
                if (base == null) {
                    base = chartModel.findChartOfType(NDChartType.LINE_CHART);
                }
                ChartType overlay = new ChartType(base.getName(), base.getSeries(), true);
                overlay.setField(base.getField());
                overlay.setInstrumentId(attributes.getValue("id"));
                overlay.setDisplayName(attributes.getValue("nam"));
                overlay.setPrecision(ChartXmlParser.intValue(attributes, "dg", 5));
                chart.overlayTypes.add(overlay);
                String key = attributes.getValue("key");
                if (key != null) {
                    QuoteEntry entry = quoteCache.get(key);
                    QuoteItem quote = entry != null ? entry.getQuote() : marketFeed.getQuote(key);
                    if (quote != null) {
                        chart.instruments.add(quote);
                    }
                }
            }
        });
        parent.getChild("inds").getChild("ind").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (ofSymbol && !inSymbol) {
                    return;
                }
                chart.indicators.add(attributes.getValue("cd"));
                chart.priceSources.add(attributes.getValue("src"));
            }
        });
        parent.getChild("sets").getChild("set").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (ofSymbol && !inSymbol) {
                    return;
                }
                chart.chartSettings.put(attributes.getValue("k"), attributes.getValue("v"));
            }
        });
        parent.getChild("lns").getChild("ln").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (ofSymbol && !inSymbol) {
                    return;
                }
                chart.pendingOverlays.add(ChartXmlParser.readLine(attributes));
            }
        });
    }
}
