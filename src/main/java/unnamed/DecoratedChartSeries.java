/*
 * Draws an indicator as colored bars, where a second, decorated series picks each point's color.
 * The constructor builds one renderer and one named series around a ColoredBarRenderer.
 * collectValues and onUpdate pass the latest decorated value to it as the current color.
 * fillSeriesValues turns the whole decorated series into color indices.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class DecoratedChartSeries extends BaseIndicatorSeries {
   public final String seriesName;
   public final Double zeroValue;

   public DecoratedChartSeries(Double zeroValue, float strokeWidth, String seriesName, int primaryColor, int secondaryColor, IdNamePair[] entries, String itemName) {
      this.seriesName = seriesName;
      this.zeroValue = zeroValue;
      SeriesCollection collection = new SeriesCollection();
      XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
      PointRenderer pointRenderer = new PointRenderer();
      pointRenderer.setColor(primaryColor);
      // secondaryColor is used as an index into Paint.Cap.values(), so it must be 0 to 2 or this
      // throws.
      pointRenderer.setCap(android.graphics.Paint.Cap.values()[secondaryColor]);
      pointRenderer.setStrokeWidth(strokeWidth);
      pointRenderer.setLabels(entries);
      pointRenderer.setIndexes(new int[]{0});
      multipleRenderer.b(pointRenderer);
      collection.addSeries(new SeriesItem(itemName));
      seriesView = new ColoredBarRenderer(collection, multipleRenderer, strokeWidth);
   }

   @Override
   public void collectValues(Map map, ChartContext context) {
      SeriesPair output = (SeriesPair) context.getStudyData().getOutputSeries(seriesName);
      Series series = output.getPrimarySeries();
      Series decoratedSeries = output.getDecoratedSeries();

      map.put(seriesName, series.value());
      // onUpdate reads this fixed key back, so collectValues must run first or the unboxing there
      // fails on null.
      map.put("decoratedSeriesValue", decoratedSeries.value());
   }

   @Override
   public void onUpdate(boolean isStarted, Map indicatorValues, double startTime, double endTime, double period, double id) {
      putRealTimeValue(isStarted, seriesName, indicatorValues);

      if (isStarted) {
         // The decorated value is truncated toward zero, so 2.9 selects color 2.
         int chartType = ((Double) indicatorValues.get("decoratedSeriesValue")).intValue();
         ((ColoredBarRenderer) seriesView).setCurrentValue(chartType);
      }
   }

   @Override
   public String getSeriesName() {
      return seriesName;
   }

   @Override
   public void fillSeriesValues(int maxDataPoints, Map map, Map map2) {
      SeriesPair output = (SeriesPair) map.get(seriesName);
      Series series = output.getPrimarySeries();
      Series decoratedSeries = output.getDecoratedSeries();

      if (hasValues(series) && hasValues(decoratedSeries)) {
         int count = getAvailablePointCount(maxDataPoints, series);
         double[] values = SeriesUtils.toValues(maxDataPoints, decoratedSeries);
         List<Integer> arrayList = new ArrayList<>(count);
         // Pads the front so the indices line up with the last count points. For example, count 5
         // with 3 values gives [-1, -1, v0, v1, v2]. If values is longer than count, nothing is
         // padded.
         int padding = count - values.length;

         for (int i = 0; i < padding; i++) {
            arrayList.add(-1);
         }

         for (int i2 = 0; i2 < values.length; i2++) {
            // NaN points become -1, the same as padding.
            if (Double.isNaN(values[i2])) {
               arrayList.add(-1);
            } else {
               arrayList.add((int) values[i2]);
            }
         }

         ((ColoredBarRenderer) seriesView).setColorIndices(arrayList);
      }
   }

   @Override
   public void writeXml(XmlSerializer xmlSerializer) throws IOException {
      String str = seriesName;
      if (zeroValue != null) {
         // A non-null zeroValue adds a |zero suffix to the stored name; the value itself is not
         // written.
         str = seriesName + "|zero";
      }

      SeriesDescriptor descriptor = seriesView.getRenderer().l(0);
      SeriesXmlWriter.writeSeries(null, descriptor.getLabels(), descriptor.getLabels(), descriptor.getStrokeWidth(), xmlSerializer, str, null);
   }
}
