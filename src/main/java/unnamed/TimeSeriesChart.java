package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Line chart over an index-based x axis. It adds a rotated title, date labels and a tooltip for
 * the touched point.
 */
public class TimeSeriesChart extends LineFillRenderer
{
	public QuoteSnapshot selectedPoint = null;
	public int selectedIndex = -1;
	public Time pointTime = new Time();
	public Time labelTime = new Time();
	
	public TimeSeriesChart(SeriesCollection seriesCollection, XYMultipleSeriesRenderer renderer, CircleMarker markerRenderer)
	{
		super(seriesCollection, renderer, markerRenderer);
		
		// legendHeight is zero unless renderer.x() holds. Padding entries 1, 0, 3 and 2 become the
		// rect's left, top, right and bottom.
		int legendHeight = (renderer.x() ? renderer.i() : 0);
		Set<Integer> requiredAxes = new HashSet<Integer>();
		requiredAxes.add(0);
		Rect bounds = new Rect(renderer.k()[1], 
				renderer.k()[0], 
				renderer.k()[3], 
				renderer.k()[2] + legendHeight);
		renderer.m0().v(requiredAxes, bounds);
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// func:    TimeSeriesChart.drawRotatedText
	// desc:    draws the vertical title on the left side of the graph area
	//---------------------------------------------------------------------------------------------------------------------------
	public final void drawRotatedText(Canvas canvas, TextPaint paint, float size, int leftPadding, int top, int bottom)
	{
		// Anti-aliasing and text size are saved here so they can be restored after drawing.
		boolean antiAlias = paint.isAntiAlias();
		float defaultTextSize = paint.getTextSize();		
		String title = renderer.chartTitle;
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		float textLength = paint.measureText(title);
		
		// Shrinks the size by one density unit per call until the title fits between top and
		// bottom. For example, at density 2 a 36 px title is retried at 34 px.
		if (textLength > (bottom - top)) {
			drawRotatedText(canvas, paint, size - (1 * AppServices.density), leftPadding, top, bottom);
			paint.setTextSize(defaultTextSize);
			paint.setAntiAlias(antiAlias);
		}
		else {
			float textX = leftPadding/3;
			// Rotating by -90 makes the text run upward from textY. For example, height 400 and
			// length 100 give textY 250, so the text spans y 150 to 250.
			float textY = (textLength + (bottom - top))/2;
			canvas.rotate(-90, textX, textY);
			canvas.drawText(title, textX, textY, paint);
			canvas.rotate(90, textX, textY);
			paint.setTextSize(defaultTextSize);
			paint.setAntiAlias(antiAlias);
		}		
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// func:    TimeSeriesChart.drawSelectionTooltip
	// desc:    draws a popup window / tooltip if the user has selected (touched) a point on the graph
	//---------------------------------------------------------------------------------------------------------------------------
	public final void drawSelectionTooltip(Canvas canvas, Paint paint, TextPaint textPaint, int bottom, int left, int alignRight)
	{
		// Draws nothing until both a point and its index have been set.
		if (selectedPoint == null || selectedIndex == -1) {
			return;
		}
		
		// turn text anti-aliasing on and save original setting...
		boolean antiAlias = textPaint.isAntiAlias();
		textPaint.setAntiAlias(true);

		// get the x & y position of the selected data point on the graph...
		SeriesItem series = dataset.getSeries(0);
		// The x value is the index itself, because x is index-based. Row 1 of the data holds the y
		// values.
		double[] values = new double[] {selectedIndex, series.getData().getValues()[1][selectedIndex]};
		float[] screenCoords = renderer.y1(values, renderer.l(0).getAxisIndex(), 0);
		float x = screenCoords[0] + renderer.v0;
		float y = screenCoords[1];
		
		// Build an ArrayList of strings to display in the popup window
		ArrayList<String> messages = new ArrayList<String>();		
		messages.add(AppServices.context.getString(ResourceIds.dateLabel) + " " + DateFormat.format("MMM dd, yyyy", selectedPoint.getTimestamp()));
		// Volume -1 and NaN ask or previous mean the value is absent, so that line is left out.
		if (selectedPoint.getVolume() != -1) messages.add(AppServices.context.getString(ResourceIds.volumeLabel) + " " + selectedPoint.getVolume());
		messages.add(AppServices.context.getString(ResourceIds.bidLabel) + " " + selectedPoint.getBid() + selectedPoint.getUnit());
		if (!Double.isNaN(selectedPoint.getAsk())) messages.add(AppServices.context.getString(ResourceIds.askLabel) + " " + selectedPoint.getAsk() + selectedPoint.getUnit());
		if (!Double.isNaN(selectedPoint.getPrevious())) messages.add(AppServices.context.getString(ResourceIds.previousLabel) + " " + selectedPoint.getPrevious() + selectedPoint.getUnit());
		
		// Calculate the size of the rectangle
		int numLines = messages.size();
		textPaint.setTextSize(renderer.f());
		// Each line takes 2 * lineSpacing, which is 1.5 times the text size. For example, text
		// size 20 gives spacing 15, so 4 lines make a 120 px tall box.
		float lineSpacing = renderer.f()/2 * 1.5f;
		
		// Calculate the bounds of the rectangle
		Rect bounds = new Rect();
		bounds.bottom = bottom;
		bounds.top = (int)(bottom - (numLines * 2 * lineSpacing));			
		float maxTextWidth = 0f;
		for (String line : messages) {
			float textWidth = textPaint.measureText(line);
			maxTextWidth = (textWidth > maxTextWidth) ? textWidth : maxTextWidth;
		}
		bounds.left = left;
		bounds.right = left + (int)maxTextWidth;
		
		// If the x position of selected point is buried behind the rectangle, then draw rectangle on the right side of the chart
		if (y > bounds.top && x < left + maxTextWidth) {
			bounds.left = alignRight - (int)maxTextWidth;
			bounds.right = alignRight;
		}
			
		// Draw circle below top of chart where user selected
		float strokeWidth = paint.getStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(renderer.l(0).getColor());
		paint.setStrokeWidth(1.5f * AppServices.density);
		canvas.drawCircle(x, y, 5 * AppServices.density, paint);
		paint.setStrokeWidth(strokeWidth);				

		// Draw filled background rectangle		
		int fillColor = Color.parseColor("#DD232323");
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawRect(bounds, paint);
		
		// Switch back to stroke style with the default color
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(BaseRenderer.defaultColor);
	
		// Draw rectangle text
		float textX = bounds.left;
		// Baselines fall at top + s/3 + s, then + 3s, + 5s and so on, where s is lineSpacing. This
		// matches the 2s per line used for the height.
		float textY = bounds.top + (lineSpacing / 3);
		int color = textPaint.getColor();
		textPaint.setColor(Color.WHITE);
		for (String line : messages) {
			textY += lineSpacing;
			canvas.drawText(line, textX, textY, textPaint);
			textY += lineSpacing;
		}
		textPaint.setColor(color);
		
		// Restore original anti-alias setting
		textPaint.setAntiAlias(antiAlias);		
	}

	//---------------------------------------------------------------------------------------------------------------------------
	// func:    TimeSeriesChart.formatDateLabel
	// desc:    returns the date/time format used for the axis labels
	//---------------------------------------------------------------------------------------------------------------------------
	public final String formatDateLabel(Time pointTime, Time lastTime) 
	{
		// Always month and year, whatever the arguments.
		String format = "%b %Y";
		return format;
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// void TimeSeriesChart.drawSeries
	// ---------------------------------------------------------------------------------------------------------------------------
	@Override
	public void draw(Canvas canvas, int left, int top, int right, int bottom, Paint paint, TextPaint textPaint)
	{
		// Labels are enabled before the base class draws, which it reads.
		renderer.showLabels = true;

		super.draw(canvas, left, top, right, bottom, paint, textPaint);
		
		int leftPadding = renderer.k()[1];
		int rightPadding = renderer.k()[3];
		// k()[2] is the bottom padding. chartBottom also subtracts twice the margin size
		// when labels are shown.
		int chartHeight = renderer.k()[2];
		int chartTop = top + renderer.k()[0];
		int chartRight = left + right - rightPadding;
		int textHeight = (renderer.showLabels ? (int)(renderer.getSpacing()*2) : 0);
		int chartBottom = top + bottom - chartHeight - textHeight;

		// draw the selection sub-window...
		drawSelectionTooltip(canvas, paint, textPaint, chartBottom, left + leftPadding, chartRight);
		
		// draw the vertical text on left side of graph
		drawRotatedText(canvas, textPaint, (AppServices.density * 18), leftPadding, chartTop, chartBottom);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// void TimeSeriesChart.drawMarkers(List labels, Double[] labelYValues, Canvas canvas, Paint paint, float left, int top, int bottom, double xPixelsPerUnit, double minX, double maxX)
	// ---------------------------------------------------------------------------------------------------------------------------
	@Override
	public void drawXLabels(List labels, Double[] labelYValues, Canvas canvas, Paint paint, float left, int top, int bottom, double xPixelsPerUnit, double minX, double maxX)
	{
		int labelCount = labels.size();
		SeriesItem series = getSeriesCollection().getSeries(0);
		// With no data points, nothing is drawn, not even the baseline.
		if (series.getCount() == 0)
			return;
		
		if (labelCount > 0) 
		{
			boolean showLabels = renderer.showLabels;
			boolean fillGraph = renderer.showGrid;
			// labels and tick marks are drawn below the bottom edge of the chart
			float metrics = bottom + ((this.renderer.f() * 4) / 3);
			float metricsBottom = bottom + ((this.renderer.f()) / 3);
			int metricsSize = (int)renderer.f();
			for (int j = 0; j < labelCount; j++) 
			{
				// Label x values are data indexes held as doubles. They are truncated to int.
				int position = ((Double)labels.get(j)).intValue();
				
				// never draw beyond bound end value
				if (position >= series.getData().getSize()) {
					// Assumes labels ascend: the first index past the data ends the loop, so later
					// labels are not drawn.
					break;
				}
	
				// Row 0 of the data holds timestamps in milliseconds.
				long timestamp = (long)series.getData().getValues()[0][position];
				pointTime.set(timestamp);
				// Example: left 40, position 10, minX 5 and 3 px per unit give x = 55.
				float xLabel = (float)(left + (position - minX) * xPixelsPerUnit);
				if (showLabels) { 
					paint.setColor(renderer.axesColor);
					canvas.drawLine(xLabel, bottom, xLabel, metricsBottom, paint);
					paint.setColor(renderer.xLabelsColor);
					drawLabel(canvas, pointTime.format(formatDateLabel(pointTime, labelTime)), xLabel, metrics, paint, metricsSize);
				}
				// Keeps this label's time so the next call receives it as lastTime.
				labelTime.set(timestamp);
				
				if (fillGraph) {
					paint.setColor(renderer.w0());	
					// When filled, each label also gets a full-height line in the fill colour.
					canvas.drawLine(xLabel, bottom, xLabel, top, paint);
				}		
			}
		}	
		
		paint.setColor(renderer.xLabelsColor);
		drawXTextLabels(labelYValues, canvas, paint, true, left, top, bottom, xPixelsPerUnit, minX, maxX);
	}	
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// List TimeSeriesChart.getVisibleIndices
	// ---------------------------------------------------------------------------------------------------------------------------
	@Override
	public List getVisibleIndices(double minX, double maxX, int maxPoints)
	{
		// if the "maxPoints" argument is greater than the number of data points, use the data point length instead
		SeriesItem series = getSeriesCollection().getSeries(0);
		int dataPoints = series.getData().getValues()[0].length;
		// Caps maxPoints at the data length before the base class uses it.
		if (maxPoints > dataPoints) maxPoints = dataPoints;
		return super.getVisibleIndices(minX, maxX, maxPoints);
	}
}
