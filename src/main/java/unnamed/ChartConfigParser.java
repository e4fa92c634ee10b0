/*
 * Registers SAX listeners on a chartconf root element, so that parsing a chart configuration XML
 * fills the shared chartModel. createRootElement wires two subtrees. Under plots, each panel
 * element builds a style object from its attributes and hands it to the model. Under its are the
 * study list, the studies and the fill lines. Listeners fire in document order, so the color
 * entries of the line and bar panels depend on their panel's start listener having already stored
 * the object they add to. The inherited study and overlay fields name the current target while the
 * matching element is open.
 */
package unnamed;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.StudiesRepository;

import org.xml.sax.Attributes;

public class ChartConfigParser extends XmlParser{

    public ChartConfigParser(ChartModel chartModel, StudiesRepository studiesRepository) {
        super(chartModel, studiesRepository);
    }

    /**
     * The end listener on plots fires after every panel child has been read. It then adds four
     * charts and refreshes them once. The panel methods below only attach listeners to distinct
     * child elements, so the order in which they are called does not change what is parsed.
     */
    public final void parsePlots(Element root){
        Element plots = root.getChild("plots");

        plots.setEndElementListener(new EndElementListener(){
            @Override
            public void end() {
                // the chart types of the plots read: line, candles, bars (OHLC) and HLC
                chartModel.addChart(chartModel.createDefaultChart());
                chartModel.addChart(chartModel.createOhlcChart());
                chartModel.addChart(chartModel.createBarChart());
                chartModel.addChart(chartModel.createHighLowLineChart());
                chartModel.refreshCharts();
            }
        });
        parseLinePanel(plots);
        parseArrowPanel(plots);
        parseCandleStyle(plots);
        parseBarPanel(plots);
        parseOhlcPanel(plots);
        parseHighLowPanel(plots);
        parsePatternPanel(plots);
    }

    /**
     * Each fbln element resolves the overlay named by its tp attribute. The listeners set up by
     * parseFillAreaStyle then write into that overlay, or into null if the id is unknown.
     */
    public final void parseFillLine(Element root){
        Element fLine = root.getChild("fbln");
        fLine.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                overlay = null;
                String fbid = attributes.getValue("tp");
                overlay = chartModel.findOverlay(fbid);
            }
        });
        parseFillAreaStyle(fLine);
    }

    /**
     * The study field is set to the model's study for the cd code only when the repository has a
     * property for that code, and it is cleared at the end of the element. The nested parameter
     * and style listeners therefore act on one study at a time and see null for unknown codes.
     */
    public void parseStudy(Element root) {
        Element study = root.getChild("st");
        study.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                ChartConfigParser.this.study = null;
                String code = attributes.getValue("cd");
                if(studiesRepository.getStudyProperty(code) != null) {
                    ChartConfigParser.this.study = chartModel.findStudy(code);
                }
            }
        });
        study.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                ChartConfigParser.this.study = null;
            }
        });
        parseStudyParams(study);
        // Style listeners attach to the stl child of st, while parseStudyParams reads directly
        // under st.
        Element style = study.getChild("stl");
        parseStudyLineStyle(style);
        parseStudyColors(style);
        parseStudyMarkers(style);
        parseStudyFills(style);
        parseStudyLabels(style);
    }

    /**
     * An existing chart with the same code and name is preferred, so the model does not gain a
     * second entry for it; a chart type with no match is added as given. A null argument leaves
     * chartType null and does not touch the model.
     */
    @Override
    public void applyConfig(final ChartType chartType) {
        this.chartType = chartType;
        if (chartType != null) {
            ChartType dbChartType = chartModel.findChartByCodeAndName(chartType.getCode(), chartType.getName());
            if (dbChartType != null) {
                this.chartType = dbChartType;
            } else {
                chartModel.addChart(this.chartType);
            }
        }
    }

    /**
     * The end listener on its refreshes studies once, after all study and fill line elements
     * beneath it have been read.
     */
    @Override
    public RootElement createRootElement() {
        RootElement main = new RootElement("chartconf");
        parsePlots(main);
        Element its = main.getChild("its");
        its.setEndElementListener(new EndElementListener(){
            @Override
            public void end() {
                chartModel.refreshStudies();
            }
        });
        parseStudyList(its);
        parseStudy(its);
        parseFillLine(its);
        return main;
    }

    public final void parseArrowPanel(Element root){
        Element arrowPanel = root.getChild("arp");
        arrowPanel.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                // Boolean.parseBoolean yields true only for the text true (ignoring case), so a
                // missing or different vis value gives false. The same holds in every panel below.
                String visible = attributes.getValue("vis");
                boolean isVisible = Boolean.parseBoolean(visible);
                ArrowParams params = new ArrowParams(isVisible);
                chartModel.setDataProvider(params);
            }
        });
        Element cfls = arrowPanel.getChild("cfls");
        Element clr = cfls.getChild("clr");

        // Each clr under cfls adds one named fill color to the model's arrow panel, with the rgba
        // text converted by ColorUtils.parseArgb.
        clr.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String argb = attributes.getValue("rgba");
                int color = ColorUtils.parseArgb(argb);
                chartModel.getArrowPanel().getFillColors().addColor(color, name);
            }
        });
    }

    public final void parseBarPanel(Element root){
        Element barPanel = root.getChild("barp");
        barPanel.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String strokeThickness = attributes.getValue("sw");
                String width = attributes.getValue("bw");
                // Float.parseFloat throws NullPointerException on a missing sw or bw attribute and
                // NumberFormatException on non-numeric text, and either one stops the parse.
                float thickness = Float.parseFloat(strokeThickness);
                float cWidth = Float.parseFloat(width);
                boolean isVisible = Boolean.parseBoolean(visible);
                Range2 params = new Range2(thickness, cWidth, isVisible);
                chartModel.setNotifier(params);
            }
        });

        Element cfls = barPanel.getChild("cfls");
        Element clr = cfls.getChild("clr");
        clr.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String argb = attributes.getValue("rgba");
                String name = attributes.getValue("nam");
                int color = ColorUtils.parseArgb(argb);
                // The colors go into the notifier stored by the barp start listener, so a clr is
                // only handled correctly after its barp has started.
                chartModel.getNotifier().getState().addRecord(color, name);
            }
        });
    }

    /**
     * For csp, the stk value becomes the fill, ucfl and dcfl become the up and down colors, and sw
     * and bw become the stroke thickness and bar width, all passed in that order to Appearance.
     */
    public final void parseCandleStyle(Element root){
        Element candlePanel = root.getChild("csp");
        candlePanel.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String upStroke = attributes.getValue("ucfl");
                String downStroke = attributes.getValue("dcfl");
                String strokeWeight = attributes.getValue("sw");
                String upFill = attributes.getValue("stk");
                String width = attributes.getValue("bw");
                float thickness = Float.parseFloat(strokeWeight);
                int fill = ColorUtils.parseArgb(upFill);
                int up = ColorUtils.parseArgb(upStroke);
                int down = ColorUtils.parseArgb(downStroke);
                float cWidth = Float.parseFloat(width);
                boolean isVisible = Boolean.parseBoolean(visible);
                Appearance boxStyle = new Appearance(thickness, fill, up, down, cWidth, isVisible);
                chartModel.setVolumeContext(boxStyle);
            }
        });
    }

    /**
     * For hlcp, the down, up and unchanged stroke colors plus the stroke thickness and visibility
     * are passed in that order to AxisValues and stored as the high series.
     */
    public final void parseHighLowPanel(Element root){
        Element highLow = root.getChild("hlcp");
        highLow.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String down = attributes.getValue("dstk");
                String up = attributes.getValue("ustk");
                String unchanged = attributes.getValue("cstk");
                String strokeWeight = attributes.getValue("sw");
                float thickness = Float.parseFloat(strokeWeight);
                int downValue = ColorUtils.parseArgb(down);
                int upValue = ColorUtils.parseArgb(up);
                int unchangedValue = ColorUtils.parseArgb(unchanged);
                boolean isVisible = Boolean.parseBoolean(visible);
                AxisValues appearance = new AxisValues(downValue, upValue, unchangedValue, thickness, isVisible);
                chartModel.setHighSeries(appearance);
            }
        });
    }

    public final void parseLinePanel(Element root) {
        Element lineP = root.getChild("lnp");
        lineP.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String sw = attributes.getValue("sw");
                String il = attributes.getValue("ls");
                String cfl = attributes.getValue("cfl");
                float strokeWidth = Float.parseFloat(sw);
                boolean isVisible = Boolean.parseBoolean(visible);
                // cfl is optional: when it is absent, fillColor stays null instead of going
                // through parseArgb. The ls text is passed on unparsed.
                Integer fillColor = cfl != null ? ColorUtils.parseArgb(cfl) : null;
                ChartSeriesSpec params = new ChartSeriesSpec(strokeWidth, il, isVisible, fillColor);
                chartModel.setMainSeries(params);
            }
        });

        Element stks = lineP.getChild("stks");
        Element clr = stks.getChild("clr");
        clr.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String argb = attributes.getValue("rgba");
                int color = ColorUtils.parseArgb(argb);
                // Stroke colors are added to the main series that the lnp start listener stored.
                chartModel.getMainSeries().getItemList().addRecord(color, name);
            }
        });
        Element syms = lineP.getChild("syms");
        Element sym = syms.getChild("sym");
        sym.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String type = attributes.getValue("tp");
                // Only circle symbols are accepted. Any other tp throws, and a missing tp throws
                // NullPointerException on equals; either one aborts the parse.
                if(!type.equals("circle"))
                    throw new IllegalArgumentException("Unknown symbol type '" + type + "'.");

                String visible = attributes.getValue("vis");
                String cfl = attributes.getValue("cfl");
                String stk = attributes.getValue("stk");
                String width = attributes.getValue("w");
                String height = attributes.getValue("h");
                String name = attributes.getValue("nam");

                int fill = ColorUtils.parseArgb(cfl);
                int stroke = ColorUtils.parseArgb(stk);
                // The diameter is the smaller of w and h, so the circle fits the box. For example,
                // w=8 and h=6 give a diameter of 6.
                float diameter = Math.min(Float.parseFloat(width), Float.parseFloat(height));
                boolean isVisible = Boolean.parseBoolean(visible);

                CircleMarker symbol = new CircleMarker(fill, stroke, diameter, name);
                // The symbol's visibility is passed alongside the marker rather than stored inside
                // it.
                chartModel.getMainSeries().addEntry(symbol, isVisible);
            }
        });
    }

    /**
     * For ohlcp, the open, down, up and unchanged stroke colors, then the thickness and
     * visibility, are passed in that order to OrderOverride and stored as the open series.
     */
    public final void parseOhlcPanel(Element root){
        Element ohlc = root.getChild("ohlcp");
        ohlc.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String open = attributes.getValue("ostk");
                String down = attributes.getValue("dstk");
                String up = attributes.getValue("ustk");
                String unchanged = attributes.getValue("cstk");
                String strokeWeight = attributes.getValue("sw");
                float thickness = Float.parseFloat(strokeWeight);
                int openValue = ColorUtils.parseArgb(open);
                int downValue = ColorUtils.parseArgb(down);
                int upValue = ColorUtils.parseArgb(up);
                int unchangedValue = ColorUtils.parseArgb(unchanged);
                boolean isVisible = Boolean.parseBoolean(visible);
                OrderOverride chartSeries = new OrderOverride(openValue, downValue, upValue, unchangedValue, thickness, isVisible);
                chartModel.setOpenSeries(chartSeries);
            }
        });
    }

    /**
     * For patp, the fill and stroke colors, the stroke thickness and the visibility are stored
     * through setTimeFrame.
     */
    public final void parsePatternPanel(Element root){
        Element pattern = root.getChild("patp");
        pattern.setStartElementListener(new StartElementListener(){
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String fill = attributes.getValue("cfl");
                String stroke = attributes.getValue("stk");
                String strokeWeight = attributes.getValue("sw");
                float thickness = Float.parseFloat(strokeWeight);
                int fillValue = ColorUtils.parseArgb(fill);
                int strokeValue = ColorUtils.parseArgb(stroke);
                boolean isVisible = Boolean.parseBoolean(visible);
                PatternParams patternParams = new PatternParams(fillValue, strokeValue, thickness, isVisible);
                chartModel.setTimeFrame(patternParams);
            }
        });
    }
}
