/*
 * Draws each bar as a vertical rectangle with a tick to the left at the open value and a tick to
 * the right at the close value, colored by how open and close compare. x0 wraps the parent's value
 * to set tickLength and halve the result, and w0 uses tickLength for both ticks. Colors come from
 * entries 0 to 3 of k0().l(0).k().
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class OhlcBarRenderer  extends org.achartengine.chart.BarChart
{
  /**
   * Stays 1.0 until x0 first runs, after which it holds 1.5 times the parent's x0 value.
   */
  public float tickLength;

  public OhlcBarRenderer(SeriesCollection collection, XYMultipleSeriesRenderer renderer, BarChart_.Type type)
  {
    super(collection, renderer, type);
    tickLength = 1.0F;
  }

  public int getDownColor()
  {
    return k0().l(0).k()[1].a();
  }

  public int getFlatColor()
  {
    return k0().l(0).k()[2].a();
  }

  public int getUpColor()
  {
    return k0().l(0).k()[0].a();
  }

  public int getOutlineColor() {
    return  k0().l(0).k()[3].a();
  }

  @Override
  public float x0(float[] positions, int startIndex, int itemCount)
  {
    float f = super.x0(positions, startIndex, itemCount);
    // A parent value of 10, for example, gives ticks 15 long and a return value of 5.
    tickLength = (f * 1.5F);
    return f / 2.0F;
  }

  @Override
  public void w0(Canvas canvas, float bodyLeft, float yAltHigh, float yAltLow, float yAltMax,
                 float bodyRight, int index, int count, Paint paint, float yOpen, float yClose)
  {
    float rightX = bodyLeft + bodyRight;
    float leftX = bodyLeft - bodyRight;

    // A copy, so the 8-wide tick stroke leaves the caller's width alone; the caller's paint still
    // gets its color set for the rectangle.
    Paint p = new Paint(paint);
    p.setStrokeWidth(8.f);
    p.setStyle(Paint.Style.FILL_AND_STROKE);

    // When open and close are within 0.01 the flat color is used, and the second tick is shifted
    // by 0.1 so the two ticks don't overlap exactly.
    if (Math.abs(yOpen - yClose) < .01f) {
      float upTail = yOpen < yClose ? yOpen - 0.1f : yOpen + 0.1f;
      paint.setColor(getFlatColor());
      p.setColor(getFlatColor());
      canvas.drawLine(leftX - tickLength, yOpen , rightX, yOpen, p); //左边刻度
      canvas.drawLine(leftX ,upTail , rightX + tickLength, upTail, p);
      canvas.drawRect(leftX, yAltHigh, rightX, yAltMax, paint);
      return;
    }

    if (yOpen > yClose) {
      paint.setColor(getDownColor());

      p.setColor(getDownColor());
      canvas.drawLine(leftX - tickLength, yOpen , rightX, yOpen, p);
      canvas.drawLine(leftX ,yClose , rightX + tickLength, yClose, p);

      canvas.drawRect(leftX, yAltHigh, rightX, yAltMax, paint);
    }
    else
    {
      paint.setColor(getUpColor());

      p.setColor(getUpColor());
      canvas.drawLine(leftX ,yClose , rightX + tickLength, yClose, p);
      canvas.drawLine(leftX - tickLength, yOpen , rightX, yOpen, p);

      canvas.drawRect(leftX, yAltHigh, rightX, yAltMax, paint);
    }

  }
}
