/*
 * Draws a chart's Fibonacci tools onto an Android Canvas and tests whether a screen point touches
 * them. Both public methods take the two anchor points in screen pixels and order them into a left
 * and a right point. They then branch on LineFibonacci.typeFibo (6 to 10) to build the same
 * shapes: sloped fan lines, horizontal levels in two directions, concentric arcs, or vertical
 * lines stepped by Fibonacci numbers. Each level comes from an active entry in cells, read as a
 * percentage of the gap between the anchors. drawFibonacci also fills a caller-supplied list of
 * label pairs, and hitTest measures distances with the chart's LineSelector.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.ArrayList;

import org.achartengine.model.Line;
import org.achartengine.model.LineFibonacci;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Keeps state between calls: the chart it reads the renderer and viewport from, three label
 * prefixes built once at construction, and one StringBuilder reused by every text it assembles.
 */
public class FibonacciDrawer {



    /**
     * Source of the renderer, the value formatter, the viewport and the LineSelector used by both
     * methods; it is set in the constructor but is public and can be replaced.
     */
    public TradingChartView chart;



    /**
     * No check is made here; a null chart only fails with a NullPointerException when
     * drawFibonacci or hitTest first calls into it.
     */
    public FibonacciDrawer(TradingChartView chart) {
        this.chart = chart;
    }


    // --------------------------------------------------------------------------------------------
    // FIBONACCI
    // --------------------------------------------------------------------------------------------

    public String labelPrefixPlus = " "+ AppServices.context.getString(StringRes.labelPrefixPlus)+"(";
    /**
     * The three prefixes are read from AppServices.context while the object is being constructed,
     * so that context must already be set before a FibonacciDrawer is created. Each prefix starts
     * with a space and ends with an open parenthesis, which the label code closes with "%)". Plus
     * is used by type 7, Minus by type 8 and the plain prefix by type 6.
     */
    public String labelPrefixMinus = " "+AppServices.context.getString(StringRes.labelPrefixMinus)+"(";
    public String labelPrefix = " "+AppServices.context.getString(StringRes.labelPrefix)+"(";


    /**
     * Scratch buffer shared by every text built in drawFibonacci; each use first clears it with
     * delete(0, length()), so only what is appended after that clear goes out.
     */
    public StringBuilder textBuffer = new StringBuilder();

    /**
     * Draws one Fibonacci tool and returns false only for type 10, true for every other type,
     * including the early exits when the tool lies outside the viewport and unknown types. start
     * and end are the anchors, left/right/top/bottomLimit bound the viewport, s_x and s_y are
     * passed through to renderer.x1 when a screen y is turned into a value text, and index numbers
     * the tool in its "L<index>" texts. paint and textPaint are changed in place (colour,
     * alignment and, for type 9, style).
     */
    public boolean drawFibonacci(Canvas canvas, Paint paint, TextPaint textPaint, final LineFibonacci lineFibo, final int index,
                                    float[] start, float[] end, int s_x, int s_y, int leftLimit, int rightLimit, int topLimit, int bottomLimit,
                                    float lineWidth, ArrayList<String[]> labels, double currentValue) {
        // Clears anything left in the buffer by an earlier call.
        textBuffer.delete(0, textBuffer.length());
        // half of the line width
        float c = lineWidth/2f;
        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        final float startX = start[0], startY = start[1];
        final float endX = end[0], endY = end[1];
        // Canvas y grows downward, so h is negative when end is above start.
        final float h = endY-startY;
        // Ay and Ax0 hold the right anchor, Bx0 and By2 the left one, and ay is the left y minus
        // the right y, so a level of L% lies at Ay + ay*L/100. Example: start (100, 300), end
        // (200, 100) gives Ay = 100, By2 = 300, ay = 200; level 0 sits at y 100, level 100 at y
        // 300 and level 61.8 at 100 + 200*0.618 = 223.6.
        final float Ay, ay, By2, Bx0, Ax0;
        // Equal x values fall to the else branch, so a vertical pair treats start as the right
        // point.
        if(endX > startX){
            ay = -h; Bx0=startX; Ax0 = endX; Ay=endY; // right point
            By2=startY; // left point
        }else{
            // start now refers to the left point
            start = end;
            ay = h; Bx0=endX; Ax0 = startX; Ay=startY; // right point
            By2=endY; // left point
        }
        // x limits of the levels
        float fiboLimitLR, fiboLimitR2;
        // vertical line: both limits at its x
        if(lineFibo.x0.mX==lineFibo.x1.mX && lineFibo.x0.mY!=lineFibo.x1.mY){
            // A vertical anchor pair (equal x, different y in data units) starts both x limits at
            // endX; types 7 and 8 keep that value on any side whose expand flag is set, and
            // otherwise clamp it to the anchors and the viewport.
            fiboLimitLR = endX;
            fiboLimitR2 = endX;
        }else{
            // Otherwise the limits start at the viewport edges, which types 7 and 8 keep only on
            // an expanded side.
            fiboLimitLR = leftLimit;
            fiboLimitR2 = rightLimit;
        }
        // typeFibo picks the shape; a value with no case draws nothing and returns true.
        switch(lineFibo.typeFibo){
            // Type 6 draws a fan: from the left anchor (Bx0, By2), one line per active level to
            // that level's y at the right anchor's x, or on to rightLimit when either expand flag
            // is set. It returns at once when the anchors' x span lies wholly left or wholly right
            // of the viewport.
            case 6: {
                // started and limit in the viewport
                if(Ax0<leftLimit || Bx0>rightLimit) return true;
                // set the line color
                paint.setColor(lineFibo.cellsColor);
                // init the label paint
                textPaint.setColor(AppServices.getChartStyle().getTextColor());
                // Right alignment makes each label end at textX, that is at the right end of its
                // line.
                textPaint.setTextAlign(Paint.Align.RIGHT);
                // index in cells
                int i=-1;
                // cellsActive and cells are walked in parallel: i counts every flag, active or
                // not, so cells.get(i) stays paired with its flag, and cells must hold an entry at
                // each index reached by an active flag.
                for (boolean isActive : lineFibo.cellsActive) {
                    i++;
                    if (!isActive) continue;
                    // Using active cells value
                    double targetLevel = lineFibo.cells.get(i).doubleValue();
                    // With the numbers above, level 38.2 gives 100 + 200*0.382 = 176.4.
                    float targeth = (float) (Ay + ay * targetLevel / 100.0);
                    float textX;
                    // draw to full x right
                    if (lineFibo.expandFiboLeft) {
                        // The y that renderer.e0 returns for the left anchor, the point (Ax0,
                        // targeth) and rightLimit replaces targeth; the line then runs to
                        // rightLimit and the label is placed at the viewport's right edge.
                        targeth = (float) renderer.e0(start, new float[]{Ax0, targeth}, rightLimit);
                        canvas.drawLine(Bx0 + c, By2, rightLimit + c, targeth, paint);
                        textX = rightLimit;
                    }else if (lineFibo.expandFiboRight) {
                        // Same drawing as the expandFiboLeft branch: in type 6 both flags carry
                        // the lines to rightLimit.
                        targeth = (float) renderer.e0(start, new float[]{Ax0, targeth}, rightLimit);
                        canvas.drawLine(Bx0 + c, By2, rightLimit + c, targeth, paint);
                        textX = rightLimit;
                    // draw in limit of the two points if both = false
                    }else{
                        // Without expansion the line stops at the right anchor's x, where the
                        // label is also placed.
                        canvas.drawLine(Bx0 + c, By2, Ax0 + c, targeth, paint);
                        textX = Ax0;
                    }
                    // display values, only if showPercent and/or showValues is true
                    if(lineFibo.showPercents && lineFibo.showValues){
                        // With both flags the text is "L<index>: <value> (<level>%)", where the
                        // value formats element 1 of renderer.x1 applied to the line's end y; the
                        // text sits 4 pixels above that end.
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0,
                                        targeth, s_y, s_x)[1])
                        ).append(" (").append(targetLevel).append("%)");
                        canvas.drawText(textBuffer.toString(), textX, targeth-4, textPaint);
                    }else if(lineFibo.showValues){
                        // Values only: the same text without the percentage part.
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0,
                                        targeth, s_y, s_x)[1])
                        );
                        canvas.drawText(textBuffer.toString(), textX, targeth-4, textPaint);
                    }else if(lineFibo.showPercents){
                        // Percent only: no renderer lookup is needed and the text is "L<index>:
                        // <level>%". With neither flag set no text is drawn for the level.
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(targetLevel).append("%");
                        canvas.drawText(textBuffer.toString(), textX, targeth-4, textPaint);
                    }
                    // fill infos
                    if(!Double.isNaN(currentValue)){
                        // A NaN currentValue skips the label list; otherwise each active level
                        // adds exactly one pair {name, value text}, so the list grows by the
                        // number of active levels.
                        textBuffer.delete(0, textBuffer.length());
                        // in screen range
                        if(Bx0 < currentValue && Ax0 > currentValue){
                            // currentValue is compared with the pixel x span Bx0..Ax0, exclusive
                            // at both ends. Inside it, the value text formats renderer.x1 of the y
                            // that renderer.e0 gives for the left anchor, the level point and
                            // currentValue, followed by a space.
                            labels.add(
                                    new String[]{
                                            textBuffer.append(" L").append(index).append(labelPrefix).append(targetLevel).append("%)").toString(),
                                            chart.formatValue(renderer.x1(0, (float) renderer.e0(start, new float[]{Ax0, targeth}, currentValue), s_y, s_x)[1])+ " "
                                    }
                            );
                        }else{
                            // Outside that span, or on either edge, the value text is the n_a
                            // string plus a space; the name is built the same way.
                            labels.add(
                                    new String[]{
                                            (textBuffer.append(" L").append(index).append(labelPrefix).append(targetLevel).append("%)").toString()),
                                            AppServices.context.getString(StringRes.n_a)+" "
                                    }
                            );
                        }
                    }
                }
                // Falls through to the final return true.
                break;
            }
            // Type 7 draws horizontal levels measured from the right anchor's y toward the left
            // anchor's y and uses the plus prefix in label names. The left limit becomes the later
            // of the left anchor and leftLimit unless expandFiboLeft is set. The right limit
            // becomes the earlier of the right anchor and rightLimit unless expandFiboRight is
            // set, and the method returns once the resulting span misses the viewport.
            case 7: {
                // set the line color
                paint.setColor(lineFibo.cellsColor);
                // init the label paint
                textPaint.setColor(AppServices.getChartStyle().getTextColor());
                // change x pos for text with unscaling new axis or dir x
                if(lineFibo.expandFiboLeft){
                    // When expanded to the left, labels start at the left limit and run rightward;
                    // otherwise they end at the right limit.
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }else{
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    // Example: Bx0 = 40 with leftLimit = 60 gives 60, so the levels are clipped at
                    // the viewport's left edge.
                    fiboLimitLR = Math.max(Bx0, leftLimit);
                }
                // change right x pos for text
                if(!lineFibo.expandFiboRight) fiboLimitR2 = Math.min(Ax0, rightLimit);
                // unable draw in outbound of screen with scaling new axis ...
                if(fiboLimitR2<leftLimit || fiboLimitLR>rightLimit) return true;
                // index in cells
                int i=-1;
                // Same parallel walk over cellsActive and cells as in type 6.
                for (boolean isActive : lineFibo.cellsActive) {
                    i++;
                    if (!isActive) continue;
                    // Using active cells value
                    double targetLevel = lineFibo.cells.get(i).doubleValue();
                    // Same formula as type 6, so level 0 lies on the right anchor's y and level
                    // 100 on the left anchor's y.
                    float targeth = (float) (Ay + ay * targetLevel / 100.0);
                    // Each level is one horizontal line from fiboLimitLR to fiboLimitR2, both
                    // moved right by half the line width.
                    canvas.drawLine(fiboLimitLR+c, targeth, fiboLimitR2+c, targeth, paint);
                    // Here the label pair is built before the on-chart text, and its value is the
                    // level's own y run through renderer.x1.
                    if(!Double.isNaN(currentValue)){
                        textBuffer.delete(0, textBuffer.length());
                        // in screen range
                        if(fiboLimitLR < currentValue && fiboLimitR2 > currentValue){
                            // currentValue counts as in range only when it is strictly between the
                            // two x limits.
                            labels.add(
                                    new String[]{
                                            textBuffer.append(" L").append(index).append(labelPrefixPlus).append(targetLevel).append("%)").toString(),
                                            chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])+" "
                                    }
                            );
                        }else{
                            labels.add(
                                    new String[]{
                                            textBuffer.append(" L").append(index).append(labelPrefixPlus).append(targetLevel).append("%)").toString(),
                                            AppServices.context.getString(StringRes.n_a)+" "
                                    }
                            );
                        }
                    }
                    // display values, only if showPercent and/or showValues is true
                    if(lineFibo.showPercents && lineFibo.showValues){
                        // The text is placed at the left limit for a left-expanded tool and at the
                        // right limit otherwise, matching the alignment chosen above.
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])
                        ).append(" (").append(targetLevel).append("%)");
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }else if(lineFibo.showValues){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])
                        );
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }else if(lineFibo.showPercents){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(targetLevel).append("%");
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }
                }
                break;
            }
            // Type 8 matches type 7 step for step, except that the levels are mirrored through the
            // right anchor and the labels use the minus prefix.
            case 8: {
                // set the line color
                paint.setColor(lineFibo.cellsColor);
                // init the label paint
                textPaint.setColor(AppServices.getChartStyle().getTextColor());
                // change x pos for text with unscaling new axis or dir x
                if(lineFibo.expandFiboLeft){
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }else{
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    fiboLimitLR = Math.max(Bx0, leftLimit);
                }
                // change right x pos for text
                if(!lineFibo.expandFiboRight) fiboLimitR2 = Math.min(Ax0, rightLimit);
                // unable draw in outbound of screen with scaling new axis ...
                if(fiboLimitR2<leftLimit || fiboLimitLR>rightLimit) return true;
                // index in cells
                int i=-1;
                for (boolean isActive : lineFibo.cellsActive) {
                    i++;
                    if (!isActive) continue;
                    // Using active cells value
                    double targetLevel = lineFibo.cells.get(i).doubleValue();
                    // Subtracting puts positive levels on the far side of the right anchor from
                    // the left one. Example: Ay = 100, ay = 200, level 61.8 gives 100 - 123.6 =
                    // -23.6, above both anchors.
                    float targeth = (float) (Ay - ay * targetLevel / 100.0);
                    canvas.drawLine(fiboLimitLR+c, targeth, fiboLimitR2+c, targeth, paint);
                    if(!Double.isNaN(currentValue)){
                        textBuffer.delete(0, textBuffer.length());
                        // in screen range
                        if(fiboLimitLR < currentValue && fiboLimitR2 > currentValue){
                            // Same label rules as type 7: strictly between the limits gives a
                            // formatted value, otherwise n_a.
                            labels.add(
                                    new String[]{
                                            textBuffer.append(" L").append(index).append(labelPrefixMinus).append(targetLevel).append("%)").toString(),
                                            chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])+" "
                                    }
                            );
                        }else{
                            labels.add(
                                    new String[]{
                                            textBuffer.append(" L").append(index).append(labelPrefixMinus).append(targetLevel).append("%)").toString(),
                                            AppServices.context.getString(StringRes.n_a)+" "
                                    }
                            );
                        }
                    }
                    // display values, only if showPercent and/or showValues is true
                    if(lineFibo.showPercents && lineFibo.showValues){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])
                        ).append(" (").append(targetLevel).append("%)");
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }else if(lineFibo.showValues){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(
                                chart.formatValue(renderer.x1(0, targeth, s_y, s_x)[1])
                        );
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }else if(lineFibo.showPercents){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(targetLevel).append("%");
                        if(lineFibo.expandFiboLeft){
                            canvas.drawText(textBuffer.toString(), fiboLimitLR, targeth-4, textPaint);
                        }else{
                            canvas.drawText(textBuffer.toString(), fiboLimitR2, targeth-4, textPaint);
                        }
                    }
                }
                break;
            }
            // Type 9 draws one arc per active level around the start anchor as passed in (startX
            // and startY keep the values from before the swap). The radius is that level's share
            // of the straight distance between the anchors. Example: dx = 100 and h = -200 give
            // distance = sqrt(10000 + 40000) ≈ 223.6, so level 50 gives radius ≈ 111.8. This type
            // returns true and adds nothing to labels.
            case 9: {
                // arcs around the start point
                paint.setStyle(Paint.Style.STROKE);
                // Arcs need STROKE so that drawArc draws an outline rather than a filled wedge;
                // after the loop the style is set to FILL_AND_STROKE, whatever it was before.
                paint.setColor(lineFibo.cellsColor);
                // init the label paint
                textPaint.setColor(AppServices.getChartStyle().getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                // calculate distance between the two point
                double distance = Math.sqrt(Math.pow(Math.abs(endX - startX), 2) + Math.pow(Math.abs(h), 2));
                // Either expand flag turns the half arc into a full 360-degree circle; otherwise
                // only 180 degrees are swept.
                final int angle;
                if(lineFibo.expandFiboLeft || lineFibo.expandFiboRight){
                    angle= 360;
                }else{
                    angle = 180;
                }
                // y label bias
                float labelOffset = renderer.f();
                // index in cells
                int i=-1;
                for (boolean isActive : lineFibo.cellsActive) {
                    i++;
                    if (!isActive) continue;
                    // Using active cells value
                    double targetLevel = lineFibo.cells.get(i).doubleValue();
                    // A negative level gives a negative radius, which is made positive and flagged
                    // so that the arc opens on the other side.
                    float radius = (float)(distance * targetLevel/ 100.0);
                    boolean isNegativeRadius = false;
                    if (radius < 0){ radius = -radius; isNegativeRadius = true; }
                    float arcTop = startY-radius;
                    float arcBottom = startY+radius;
                    // By default the label goes below the circle, renderer.f() plus 4 pixels past
                    // its bottom; it moves to arcTop when the upper half is drawn.
                    float yLabel = arcBottom + labelOffset + 4;
                    // The bounding square is centred on the start anchor and moved right by half
                    // the line width.
                    RectF rect = new RectF(startX-radius+c, arcTop, startX+radius+c, arcBottom);
                    // On Android a sweep from 0 degrees runs clockwise from the right through the
                    // bottom, and a sweep from 180 runs through the top. With end below start
                    // (startY < endY), positive levels draw the lower half and negative levels the
                    // upper half; otherwise it is the other way round, and the label follows the
                    // half that is drawn.
                    if(startY<endY){
                        if (!isNegativeRadius)
                            canvas.drawArc (rect, 0, angle, false, paint);
                        else{
                            canvas.drawArc (rect, 180, angle, false, paint);
                            yLabel=arcTop;
                        }
                    }else{
                        if (isNegativeRadius)
                            canvas.drawArc (rect, 0, angle, false, paint);
                        else{
                            canvas.drawArc (rect, 180, angle, false, paint);
                            yLabel=arcTop;
                        }
                    }
                    // Only percentages are shown for arcs, centred on startX; showValues has no
                    // effect for this type.
                    if(lineFibo.showPercents){
                        textBuffer.delete(0, textBuffer.length());
                        textBuffer.append("L").append(index).append(": ").append(targetLevel).append("%");
                        canvas.drawText(textBuffer.toString(), startX, yLabel-4, textPaint);
                    }
                }
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Returns here instead of breaking; the result is the same true.
                return true;
            }
            // Type 10 draws vertical lines from the end anchor's x, stepping right by renderer.u0
            // times successive Fibonacci numbers until rightLimit is passed. The factors run 2, 3,
            // 5, 8 and the labels 1, 2, 3, 5, so with a step d the lines sit at endX, endX + 2d,
            // endX + 5d, endX + 10d, each labelled at the bottom. It is the only type that returns
            // false, and it adds nothing to labels.
            case 10: {
                // vertical lines spaced by the Fibonacci sequence
                // init the label paint
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(AppServices.getChartStyle().getTextColor());
                paint.setColor(lineFibo.cellsColor);
                double d = renderer.u0;
                // renderer.f() is used as an inset that keeps each line that far from topLimit and
                // bottomLimit.
                float offset = renderer.f();
                int factorX = 2, factorXTemp=1;
                float x = endX+c;
                // draw lines & labels
                while (x<=rightLimit){
                    float lineX = x + c;
                    float bottom = bottomLimit;
                    canvas.drawLine(lineX, topLimit + offset, lineX, bottom - offset, paint);
                    // draw labels numbers at the bottom
                    canvas.drawText(String.valueOf(factorXTemp), lineX+c, bottom, textPaint);
                    x = (float) (x + factorX*d);
                    // After moving by the current factor, the pair (factorXTemp, factorX) shifts
                    // one step along the sequence: (1, 2) to (2, 3) to (3, 5) to (5, 8).
                    int next = factorXTemp + factorX;
                    factorXTemp = factorX;
                    factorX = next;
                }
                return false;
            }
            // Unknown types draw nothing and fall through to return true.
            default:
                break;
        }
        return true;
    }


    /**
     * Returns whether the point (x, y) lies within t of one of the Fibonacci levels.
     *
     */
    public boolean hitTest(Line mLine, int index, float t, float x, float y,
                              float[] screenPoint1, float[] screenPoint2) {
        // Only LineFibonacci tools are handled; any other Line, and null (instanceof is false for
        // null), returns false without touching the chart.
        if ( !( mLine instanceof LineFibonacci ) ) {
            return false;
        }
        // lineBase supplies distanceToSegment and squaredDistance, the only distance measures used
        // below.
        LineSelector lineBase = chart.getLineBase();
        //
        LineFibonacci lineFibo = (LineFibonacci)mLine;
        // valueShift, read from renderer.v0, is added to the end x in types 6 and 10 before
        // measuring.
        final double valueShift = chart.getRenderer().v0;
        // The viewport edges bound the expanded and stepped shapes: s_r in types 6, 7, 8 and 10,
        // s_l in types 7 and 8, and s_t and s_b for the vertical lines of type 10.
        final float s_r = chart.getViewport().rect.right;
        final int s_l = chart.getViewport().rect.left,
                s_t =  chart.getViewport().rect.top,
                s_b =  chart.getViewport().rect.bottom;
        // The anchor coordinates are copied before screenPoint2 may be reassigned, so p1x through
        // p2y keep the values as passed.
        final float p1x = screenPoint1[0], p1y = screenPoint1[1];
        final float p2x = screenPoint2[0], p2y = screenPoint2[1];
        // vertical distance between the two points
        final float dy = p1y - p2y;
        float h = dy;
        float Ay, Bx, Ey, Bx2;
        // After ordering, Ay is the right anchor's y, Bx the left anchor's x, Ey the left anchor's
        // y and Bx2 the right anchor's x, and h is the left y minus the right y, matching ay in
        // drawFibonacci. Example: p1 = (200, 100), p2 = (100, 300) gives Ay = 100, Bx = 100, Ey =
        // 300, Bx2 = 200 and h = 200. Equal x values fall to the else branch, with p2 as the right
        // point.
        if (p1x > p2x) {
            Ay = p1y; Bx = p2x;
            Ey = p2y; Bx2 = p1x;
            h = -h;
        } else {
            // screenPoint2 now refers to the left point
            screenPoint2 = screenPoint1;
            // right point
            Ay = p2y; Bx = p1x;
            // left point
            Ey = p1y; Bx2 = p2x;
        }
        // Each case rebuilds the shape of the same type in drawFibonacci and returns true at the
        // first level within reach; a case that finds none, or an unknown type, ends with false.
        switch(lineFibo.typeFibo){
            // Type 6 tests each fan line as a segment from the left anchor (Bx, Ey) to its end,
            // and returns false at once when the left anchor is at or past the viewport's right
            // edge.
            case 6: {
                // started and limit in the viewport
                if(Bx>=s_r) return false;
                int i=-1;
                for(boolean b : lineFibo.cellsActive){
                    i++;
                    if(!b) continue;
                    // Same level formula as the drawing: with the example above, level 50 gives
                    // 100 + 200*0.5 = 200.
                    float rey = (float)(Ay + h * lineFibo.cells.get(i).doubleValue()/ 100.0);
                    float rex;
                    // if expanded to left or right or both ( End is at X End's )
                    if(lineFibo.expandFiboLeft || lineFibo.expandFiboRight){
                        // When expanded, the end y is the value renderer.e0 gives for the left
                        // anchor array, (Bx2, rey) and s_r, and the end x is s_r plus valueShift.
                        rey = (float) chart.getRenderer().e0(screenPoint2
                                , new float[]{Bx2, rey}, (double) s_r);
                        rex = (float)(s_r +valueShift);
                    }else{
                        // not expanded End is at plus valueShift
                        rex = (float)(Bx2 + valueShift);
                    }
                    double startP[] = new double[]{Bx, Ey};
                    double endP[] = new double[]{rex, rey};
                    // distanceToSegment takes the point first and then the two segment ends; a
                    // distance equal to t still counts as a hit.
                    if (lineBase.distanceToSegment(new double[]{x,y}, startP, endP) <= t) {
                        return true;
                    }
                }
                break;
            }
            // Type 7 tests a horizontal segment at each level's y between the left and right
            // anchors, widened to s_l or s_r on any side whose expand flag is set.
            case 7: {
                // x limits of the levels
                float target1=s_l;
                float target2=s_r;
                if(!lineFibo.expandFiboLeft){
                    target1 = Bx;
                }
                if(!lineFibo.expandFiboRight){
                    target2 = Bx2;
                }
                // Using active cells value
                for(int i=0;i<lineFibo.cellsActive.size();i++){
                    // Indexed loop over cellsActive, with cells read at the same index.
                    if(!lineFibo.cellsActive.get(i)) continue;
                    // Using cells value
                    double v0 = lineFibo.cells.get(i).doubleValue();
                    double startP[] = new double[]{x, y};
                    float ey0 = (float)(Ay+h*v0 / 100.0);
                    // horizontal line
                    double endP[] = new double[]{target1, ey0};
                    double endP2[] = new double[]{target2, ey0};
                    if (lineBase.distanceToSegment(startP, endP, endP2) <= t) {
                        return true;
                    }
                }
                break;
            }
            // Type 8 is the mirrored form of type 7 and subtracts the level offset from Ay, as the
            // drawing does.
            case 8: {
                // x limits of the levels
                float target1=s_l;
                float target2=s_r;
                if(!lineFibo.expandFiboLeft){
                    target1 = Bx;
                }
                if(!lineFibo.expandFiboRight){
                    target2 = Bx2;
                }
                // Using active cells value
                for(int i=0;i<lineFibo.cellsActive.size();i++){
                    if(!lineFibo.cellsActive.get(i)) continue;
                    // Using cells value
                    double v0 = lineFibo.cells.get(i).doubleValue();
                    double startP[] = new double[]{x, y};
                    // Example: Ay = 100, h = 200, level 61.8 gives 100 - 123.6 = -23.6.
                    float ey0 = (float)(Ay-h*v0 / 100.0);
                    // horizontal line
                    double endP[] = new double[]{target1, ey0};
                    double endP2[] = new double[]{target2, ey0};
                    if (lineBase.distanceToSegment(startP, endP, endP2) <= t) {
                        return true;
                    }
                }
                break;
            }
            // Type 9 tests rings around screenPoint2 as passed (p2x, p2y). Each ring's radius is
            // the level's share of the anchor distance, taken as absolute so that negative levels
            // match the same ring. A hit needs the pointer's distance from the centre to differ
            // from a radius by strictly less than t.
            case 9: {
                // distance between the two points
                double bt = Math.sqrt(Math.pow(Math.abs(p1x-p2x), 2) + Math.pow(Math.abs(dy), 2));
                double mouseDistance, fiboDistance;
                // Checking that the mouse is on an arc
                for(int i=0;i<lineFibo.cellsActive.size();i++){
                    if(!lineFibo.cellsActive.get(i)) continue;
                    double v0 = lineFibo.cells.get(i).doubleValue();
                    // Example: anchors 100 apart horizontally and 200 vertically give bt ≈ 223.6,
                    // and level -50 gives radius ≈ 111.8.
                    float radius = (float)Math.abs(v0 * bt / 100.0);
                    // Calculation of the distance between the mouse and the center
                    mouseDistance = Math.sqrt(lineBase.squaredDistance(new double[]{x,y}, new double[]{p2x, p2y}));
                    // if (circular)
                    if(lineFibo.expandFiboLeft || lineFibo.expandFiboRight){
                        // Full circles (either expand flag set) accept the pointer in any
                        // direction.
                        fiboDistance = radius;
                        if(Math.abs(mouseDistance - fiboDistance)<t){
                            return true;
                        }
                    // Semicircle: skip the half that is not drawn
                    }else{
                        // For half arcs, a pointer above the centre is ignored when p2 is above
                        // p1, and a pointer below it when p2 is below p1; with equal y both sides
                        // are tested.
                        if(!(p2y<p1y && y<p2y) && !(p2y>p1y && y>p2y)){
                            fiboDistance = radius;
                            if(Math.abs(mouseDistance - fiboDistance)<t){
                                return true;
                            }
                        }
                    }
                }
                break;
            }
            // Type 10 walks the same Fibonacci steps as the drawing, starting from p1x plus
            // valueShift with step renderer.u0, and tests each vertical segment from s_t to s_b
            // until the x passes s_r.
            case 10: {
                int factorX = 2, factorXTemp=1;
                float target = (float)(p1x + valueShift);
                double step = chart.getRenderer().u0;
                while (target<=s_r){
                    // vertical line over the whole height
                    double startP[] = new double[]{x, y};
                    double lineX = target;
                    double endP[] = new double[]{lineX, s_t};
                    double endP2[] = new double[]{lineX, s_b};
                    if (lineBase.distanceToSegment(startP, endP, endP2) <= t) {
                        return true;
                    }
                    // The next x is the current x plus factor times step, with factors 2, 3, 5, 8
                    // in turn.
                    target = (float)(lineX + factorX*step);
                    int next = factorXTemp + factorX;
                    factorXTemp = factorX;
                    factorX = next;
                }
                break;
            }
            default:
                break;
        }
        // Reached when no level was close enough or typeFibo has no case.
        return false;
    }

}
