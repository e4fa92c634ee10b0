/*
 * Draws one chart series as a line, optionally with a filled area beneath it and point markers on
 * it. V forwards to W. W sets the stroke width and fills the area first when getFillStyle finds an
 * entry. It then draws plain segments, segments with markers, or markers alone, depending on
 * whether pointMarker is set and the series line width is positive. Finally it puts back the
 * paint's color and width. The draw helpers treat pointCount as an exclusive end index into points
 * and values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class LineFillRenderer extends org.achartengine.chart.XYChart
{

  /**
   * May be null; W then never calls the helpers that dereference it.
   */
  public final PointMarker pointMarker;

  public LineFillRenderer(SeriesCollection collection, XYMultipleSeriesRenderer renderer, PointMarker marker)
  {
    super(collection, renderer);
    pointMarker = marker;
  }

  public PointMarker getPointMarker()
  {
    return pointMarker;
  }

  private int getSeriesColor()
  {
    // Color of the first entry in the array from k0().l(0).k(); W uses it for the line segments.
    return k0().l(0).k()[0].a();
  }

  @Override
  public void V(SeriesItem item, Canvas canvas, Paint paint, float[] points, float[] values, SeriesDescriptor descriptor, float transform, int scaleIndex, int startIndex, int itemCount) {
    W(canvas, paint, points, values, descriptor, transform, scaleIndex, startIndex, itemCount);
  }

  @Override
  public final void W(Canvas canvas, Paint paint, float[] points, float[] values, SeriesDescriptor descriptor, float transform, int scaleIndex, int startIndex, int itemCount)
  {
    // Saved so that W can put the caller's width and color back at the end.
    float lineWidth = paint.getStrokeWidth();
    int seriesColor = paint.getColor();
    paint.setStrokeWidth(AppServices.lineWidth);
    // The base width is AppServices.lineWidth, raised to four times that when descriptor.o()
    // holds, or else to twice that when descriptor.p() holds; a base of 2 gives 8 or 4.
    if (descriptor.o())
    {
      paint.setStrokeWidth(4 * AppServices.lineWidth);
    }
    else if (descriptor.p())
    {
      paint.setStrokeWidth(2 * AppServices.lineWidth);
    }
    int color = getSeriesColor();
    float realLineWidth = k0().l(0).l();

    // The fill is drawn before any line or marker, so those paint over it.
    if (getFillStyle() != null)
    {
      drawFill(canvas, paint, points, values, startIndex, itemCount);
    }
    if (pointMarker == null)
    {
      if (realLineWidth > 0)
      {
        drawLine(canvas, paint, points, values, startIndex, itemCount, color);
      }
    }
    else if (realLineWidth > 0)
    {
      drawMarkedLine(canvas, paint, points, values, startIndex, itemCount, color);
    }
    else
    {
      drawMarkers(canvas, paint, points, values, startIndex, itemCount);
    }

    paint.setColor(seriesColor);
    paint.setStrokeWidth(lineWidth);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public final void drawFill(Canvas canvas, Paint paint, float[] points, float[] values, int pointStartIndex, int pointCount)
  {
    // Style, alpha and color are saved and restored here because setColor also replaces the alpha.
    Paint.Style style = paint.getStyle();
    int alpha = paint.getAlpha();
    int color = paint.getColor();

    int fillColor = getFillStyle().a();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(fillColor);

    // Outline the line, then close the area down to the bottom edge of the canvas
    Path path = new Path();
    path.moveTo(points[pointStartIndex], values[pointStartIndex]);
    // Top edge: with start 2 and pointCount 5 this visits points 2, 3 and 4. The next loop walks
    // back through 4, 3 and 2 at the canvas height, and the FILL style closes the shape.
    for (int n = pointStartIndex; n < pointCount; n++)
    {
      path.lineTo(points[n], values[n]);
    }
    float height = canvas.getHeight();
    for (int n = pointCount - 1; n >= pointStartIndex; n--)
    {
      path.lineTo(points[n], height);
    }
    path.moveTo(points[pointStartIndex], values[pointStartIndex]);
    canvas.drawPath(path, paint);
    path.close();

    paint.setStyle(style);
    paint.setAlpha(alpha);
    paint.setColor(color);
  }

  public void drawMarkedLine(Canvas canvas, Paint paint, float[] points,
                      float[] values, int pointStartIndex, int pointCount, int color) {
    // For points 0 to 3 this draws segments 0-1, 1-2 and 2-3 and markers at 0, 1 and 2; the marker
    // at 3 is drawn after the loop. Color and style are set again on each pass because the same
    // paint goes to drawPoint.
    for (int i = pointStartIndex; i < pointCount - 1; i++) {
      paint.setColor(color);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawLine(points[i], values[i], points[i + 1],
          values[i + 1], paint);
      pointMarker.drawPoint(canvas, paint, points[i], values[i]);
    }

    // Needs a pointCount of at least 1, since it reads index pointCount - 1.
    pointMarker.drawPoint(canvas, paint, points[pointCount - 1], values[pointCount - 1]);
  }

  public void drawLine(Canvas canvas, Paint paint, float[] points, float[] values, int pointStartIndex, int pointCount, int color) {
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    for (int i = pointStartIndex; i < pointCount - 1; i++) {
      canvas.drawLine(points[i], values[i], points[i + 1],
          values[i + 1], paint);
    }
  }

  public void drawMarkers(Canvas canvas, Paint paint, float[] points,
                   float[] values, int pointStartIndex, int pointCount) {
    int length = pointCount;

    // Markers for every index except the last, which is drawn by the call after the loop.
    for (int i = pointStartIndex; i < pointCount - 1; i++) {
      pointMarker.drawPoint(canvas, paint, points[i], values[i]);
    }
    pointMarker.drawPoint(canvas, paint, points[length - 1], values[length - 1]);
  }

  public final IdNamePair getFillStyle()
  {
    IdNamePair[] xy = k0().l(0).b();
    // Returns null when the array is null or empty, which W takes to mean no fill.
    return (xy != null) && (xy.length > 0) ? xy[0] : null;
  }

  @Override
  public int L(int i) {
    // The same 30 as the length of the segment drawn by F.
    return 30;
  }

  @Override
  public void F(Canvas canvas, SeriesDescriptor descriptor, float x, float y, int i, Paint paint) {
    // Horizontal segment from x to x + 30 at height y.
    canvas.drawLine(x,y, x+30,y, paint);
  }
}
