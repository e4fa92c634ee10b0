/*
 * Draws a round chart marker and builds series that use it. draw fills a circle in fillColor, then
 * outlines the same circle in strokeColor on the shared Paint. The SeriesFactory methods build
 * labels and SeriesData from this marker with fillColor and label, or with a caller-given index
 * and label.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleMarker extends MarkerStyle implements SeriesFactory {

	public int fillColor;
	public final String label;
	public final float radius;
	public int strokeColor;

	public CircleMarker(int color, int strokeColor, float radius, String label) {
		this.radius = radius;
		this.fillColor = color;
		this.strokeColor = strokeColor;
		this.label = label;
	}

	// MarkerStyle methods
	@Override
	public final void draw(Canvas canvas, Paint paint, float x, float y) {
		// The Paint is left with STROKE style and strokeColor afterwards, so any later user of the
		// same Paint must set both again.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawCircle(x, y, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawCircle(x, y, radius, paint);
	}

	public int getFillColor() {
		return fillColor;
	}

	public String getLabel() {
		return label;
	}

	public final float getRadius() {
		return radius;
	}
	public int getStrokeColor() {
		return strokeColor;
	}
	public void setFillColor(int color) {
		this.fillColor = color;
	}

	public void setStrokeColor(int color) {
		this.strokeColor = color;
	}

	// SeriesFactory methods: a line drawn with this marker
	@Override
	public IndexedLabel getIndexedLabel() {
		return new IndexedLabel(fillColor, label);
	}

	@Override
	public SeriesData create() {
		return new SeriesData(this, fillColor, label);
	}

	@Override
	public SeriesData create(int index, String label) {
		// Unlike create(), this passes the caller's index where fillColor would go, and the label
		// parameter shadows the field.
		return new SeriesData(this, index, label);
	}
}
