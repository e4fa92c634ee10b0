/*
 * Extends a two-point line shape with an optional third point, x2. D() returns x2 as a third entry
 * once it exists, and i0 creates it from the next point once B() and C() are both non-null. s
 * moves whichever point reports l(), or otherwise shifts every point by the offset from tmpx.
 */
package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineShapeTriangle extends LineShape
{
  private Point x2;

  public LineShapeTriangle() {}

  public LineShapeTriangle(int color)
  {
    super(color);
  }

  @Override
  public Point[] D() {
    // Until x2 exists callers get two points, so code reading this array must accept length 2 as
    // well as 3.
    return x2 != null ? new Point[] { x0, x1, x2 } : new Point[] { x0, x1 };
  }

  @Override
  public void i0(double x, double y)
  {
    // once both base points exist, the next point becomes the third corner
    if ((B() != null) && (C() != null)) {
      x2 = new Point(0.0D, y, x);
    }
    else
      super.i0(x, y);
  }

  @Override
  public int j0()
  {
    return 23;
  }

  public Point getX2() {
    return x2;
  }

  @Override
  public Line n()
  {
    return (LineShapeTriangle) super.r(new LineShapeTriangle());
  }

  @Override
  public void s(double x, double y)
  {
    // Dragging x0 or x1 before a third point exists creates x2 at the pointer, so the x2.l() calls
    // below always have a point to read.
    if (((x0.l()) || (x1.l())) && (x2 == null)) {
      x2 = new Point(x, y);
      x2.g(true);
    }
    if (x0.l()) {
      x0.b(x, y);
      if (x2.l())
        x2.b(x, x1.e());
    }
    else if (x1.l()) {
      x1.b(x, y);
      if (x2.l())
        x2.b(x, x0.e());
    }
    else {
      if ((x2 != null) && (x2.l())) {
        x2.b(x, y);
        return;
      }
      // no single point is active: shift the whole triangle
      double xdiff = x - tmpx.mX;
      double ydiff = y - tmpx.mY;
      x0.mX += xdiff;
      x1.mX += xdiff;
      if (x2 != null) x2.mX += xdiff;
      x0.mY += ydiff;
      x1.mY += ydiff;
      if (x2 != null) x2.mY += ydiff;

      // Moving tmpx to the pointer makes the next call shift only by the movement since this call,
      // not since the drag began.
      tmpx.mX = x;
      tmpx.mY = y;
    }
  }

  @Override
  public String x() {
    // g holds the looked-up name, so the resource is read on the first call only.
    if (g == null) {
      g = AppServices.context.getString(ResourceIds.triangleName);
    }
    return g;
  }
}
