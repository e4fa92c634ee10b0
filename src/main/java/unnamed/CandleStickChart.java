/*
 * Describes a candlestick series for one instrument, keyed by symbol, exchange, market and period.
 * The constructor sets up the base chart and then seeds the render config with fill and stroke
 * colors from the appearance. buildSeries draws the series with a default-type BarChartRenderer,
 * and writeXml saves it as a "csp" element. The element's reference string is built from the same
 * four key parts used for the index lookup.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class CandleStickChart extends ChartRendererBase
{
  public final String exchange;
  public final String symbol;
  public final String market;
  public final String period;

  public CandleStickChart(final double[] boundaries, final Appearance appearance, final RenderContext appId,
                          final ChartData model, final Map indexes,
                          final String symbol, final String exchange, final String market,
                          final String period, int cId)
  {
    this.symbol = symbol;
    this.exchange = exchange;
    this.market = market;
    this.period = period;

    initChart(boundaries, model, indexes, appId, cId);

    // Fill colors go in the order primary then secondary; the stroke uses the appearance's
    // marginStart value as its single color.
    IdNamePair[] fillColors = {new IdNamePair(appearance.getPrimaryColor(), null),
            new IdNamePair(appearance.getSecondaryColor(), null)};
    IdNamePair[] strokeColors = {new IdNamePair(appearance.getMarginStart(), null)};

    SeriesDescriptor renderConfig = getRenderConfig();
    renderConfig.setFillColors(fillColors);
    renderConfig.setStrokeColors(strokeColors);
  }

  @Override
  public org.achartengine.chart.XYChart buildSeries(SeriesCollection dataModel, XYMultipleSeriesRenderer rendererModel)
  {
    return new BarChartRenderer(dataModel, rendererModel, BarChart_.Type.DEFAULT);
  }

  @Override
  public int[] getIndexes(Map indexes)
  {
    // Looks up the series indexes with the same four key parts that writeXml joins into its ref
    // attribute.
    return indexArray(indexes, symbol, exchange, market, period);
  }

  @Override
  public void writeXml(XmlSerializer xml, ChartConfig series) throws IOException
  {
    // The cast relies on model being the BarChartRenderer that buildSeries creates.
    BarChartRenderer m = (BarChartRenderer) model;
    xml.startTag("", "csp");
    // Joins the four parts with '|', for example "SYM|EX|MKT|1D".
    xml.attribute("", "ref", symbol + '|' + exchange + '|' + market + '|' + period);
    xml.attribute("", "vis", Boolean.toString(true));
    // The stroke width and bar width are fixed strings that do not come from the renderer.
    xml.attribute("", "sw", "0.5");
    xml.attribute("", "bw", "10");

    Appearance appearance = series.getAppearance();

    int upColor = appearance.getPrimaryColor();
    int downColor = appearance.getSecondaryColor();
    int neutralColor = appearance.getMarginStart();

    // Colors are written only when all three differ from the appearance defaults
    if (m.getLineColor() != neutralColor &&
        m.getNegativeColor() != downColor &&
        m.getPositiveColor() != upColor)
    {
      xml.attribute("", "stk", ColorUtils.toRgbaHex(m.getLineColor()));
      // The parser reads ucfl into the light color and dcfl into the dark one; the light color
      // is the primary (positive) fill only while the appearance is dark.
      xml.attribute("", "ucfl", ColorUtils.toRgbaHex(appearance.dark ? m.getPositiveColor() : m.getNegativeColor()));
      xml.attribute("", "dcfl", ColorUtils.toRgbaHex(appearance.dark ? m.getNegativeColor() : m.getPositiveColor()));
    }
    xml.endTag("", "csp");
  }

  @Override
  public NDChartType getChartType()
  {
    return NDChartType.CANDLE_STICK;
  }

  @Override
  public int getTitleResId()
  {
    return ChartTypeRes.candleStick;
  }

}
