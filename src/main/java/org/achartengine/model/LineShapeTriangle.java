package org.achartengine.model;

import unnamed.AppServices;
import unnamed.ResourceIds4;

public class LineShapeTriangle extends LineShape
{
  private Point x2;

  public LineShapeTriangle() {}

  public LineShapeTriangle(int color)
  {
    super(color);
  }

  @Override
  public Point[] getPoints() {
    // The third corner is returned only once it exists, so callers get either two or three points.
    return x2 != null ? new Point[] { x0, x1, x2 } : new Point[] { x0, x1 };
  }

  @Override
  public void addPoint(double x, double y)
  {
    // once both base points exist, the next point becomes the third corner
    if ((getStartPoint() != null) && (getEndPoint() != null)) {
      x2 = new Point(0.0D, y, x);
    }
    else
      super.addPoint(x, y);
  }

  @Override
  public int getShapeType()
  {
    return 23;
  }

  public Point getX2() {
    return x2;
  }

  @Override
  public Line copy()
  {
    return (LineShapeTriangle) super.copyTo(new LineShapeTriangle());
  }

  @Override
  public void move(double x, double y)
  {
    // A dragged base point with no third corner yet creates one at the pointer, so the x2 calls
    // below find a point.
    if (((x0.isHorizontal()) || (x1.isHorizontal())) && (x2 == null)) {
      x2 = new Point(x, y);
      x2.setHorizontal(true);
    }
    if (x0.isHorizontal()) {
      x0.moveTo(x, y);
      // The third corner follows the pointer's x but keeps the height of the other base point.
      if (x2.isHorizontal())
        x2.moveTo(x, x1.getYValue());
    }
    else if (x1.isHorizontal()) {
      x1.moveTo(x, y);
      if (x2.isHorizontal())
        x2.moveTo(x, x0.getYValue());
    }
    else {
      if (x2.isHorizontal()) {
        x2.moveTo(x, y);
        return;
      }
      // no single point is active: shift the whole triangle
      double xdiff = x - tmpx.mX;
      double ydiff = y - tmpx.mY;
      x0.mX += xdiff;
      x1.mX += xdiff;
      x2.mX += xdiff;
      x0.mY += ydiff;
      x1.mY += ydiff;
      x2.mY += ydiff;

      // Storing the pointer here keeps later shifts incremental; moving from 10 to 12 shifts by 2.
      tmpx.mX = x;
      tmpx.mY = y;
    }
  }

  @Override
  public String getName() {
    if (cachedName == null) {
      // The name is looked up once and reused.
      cachedName = AppServices.context.getString(ResourceIds4.triangleName);
    }
    return cachedName;
  }
}
