/*
 * Wraps one named output of a study as a drawable line. The constructor builds a single-series
 * chart model and a line renderer. seriesName is the key for reading the study's output series,
 * filling the result and drawing maps and naming the series in XML. Stroke width and labels
 * written to XML are read back from the renderer, so they reflect its current settings.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base class for a series used by any indicator or overlay study.
 */
public class IndicatorSeries extends BaseIndicatorSeries {
   public final String seriesName;
   public final SeriesData source;

   public IndicatorSeries(SeriesData source, float stroke, String seriesName, int seriesColor,
                          int cap, IdNamePair[] pathEffects, String title) {
      this.seriesName = seriesName;
      this.source = source;
      SeriesCollection collection = new SeriesCollection();
      collection.addSeries(new SeriesItem(title));
      XYMultipleSeriesRenderer view = new XYMultipleSeriesRenderer();
      SeriesDescriptor descriptor = new PointRenderer();
      view.b(descriptor);
      descriptor.setColor(seriesColor);
      // cap is an ordinal into Paint.Cap.values(), so 0 is BUTT, 1 is ROUND and 2 is SQUARE; any
      // other value throws ArrayIndexOutOfBoundsException.
      descriptor.setCap(android.graphics.Paint.Cap.values()[cap]);
      descriptor.setIndexes(new int[]{0});
      descriptor.setStrokeWidth(stroke);
      descriptor.setLabels(pathEffects);
      // createSeriesView runs inside the constructor, so an override executes before a subclass's
      // own constructor body. A null source gives a null line style.
      seriesView = this.createSeriesView(collection, view, source == null ? null : source.getLineStyle());
   }

   @Override
   public final void putOutputValue(Map result, ChartContext ctx) {
      Series series = ctx.getStudyData().getOutputSeries(this.seriesName);
      result.put(this.seriesName, series.value());
   }

   @Override
   public final void collectValues(boolean needData, Map ids, double time, double interval, double tick,
                                   double amount) {
      putRealTimeValue(needData, seriesName, ids);
   }

   @Override
   public final String getSeriesName() {
      return seriesName;
   }
   @Override
   public final void applyValues(int index, Map drawing, Map state) {
      Object model = drawing.get(this.seriesName);
      // The drawing map value under seriesName must be a Series, or the cast fails.
      applySeries(index, (Series)model);
   }
   @Override
   public final void writeXml(XmlSerializer serializer) throws IOException {
      SeriesDescriptor descriptor = ((LineFillRenderer)seriesView).getRenderer().l(0);
      float size = descriptor.getStrokeWidth();
      IdNamePair[] pairs = descriptor.getLabels();
      SeriesXmlWriter.writeSeries(null, pairs, pairs, size,
              serializer, this.seriesName, null);
   }

   public LineFillRenderer createSeriesView(SeriesCollection series,
                                               XYMultipleSeriesRenderer view, PointMarker mapper) {
      return new LineFillRenderer(series, view, mapper);
   }
}
