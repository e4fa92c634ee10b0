/*
 * Text annotation stored as a type 4 line, with its own text, font, size, text colour and
 * background colour. The constructor and s0() mirror the text colour into the base line colour.
 * Dragging moves only x0, and any x1 is marked non-draggable. n() copies the base fields and then
 * the annotation fields.
 */
package org.achartengine.model;

import android.graphics.Color;

import unnamed.AnnotationDefaults;
import unnamed.AppServices;
import unnamed.ResourceIds;

public class LineAnnotation extends Line {
    private int textColor;
    private int backgroundColor;
    private String fontName;
    private String text;
    private int textSize;

    public LineAnnotation() {
        super(4);
        this.textColor = Color.parseColor("#ff33b5e5");
        this.backgroundColor = Color.parseColor("#99949494");
        this.fontName = AnnotationDefaults.fontName;
        this.text = "Sample Text";
        this.textSize = AnnotationDefaults.textSize;
        T(this.textColor);
    }

    public int i0() {
        return this.backgroundColor;
    }

    public String j0() {
        return this.fontName;
    }

    public String k0() {
        return this.text;
    }

    public int l0() {
        return this.textColor;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        // Only base fields come through r. Text, font, size, background and the textColor field
        // are copied here.
        LineAnnotation line = (LineAnnotation) super.r(new LineAnnotation());
        line.textColor = this.textColor;
        line.backgroundColor = this.backgroundColor;
        line.fontName = this.fontName;
        line.text = this.text;
        line.textSize = this.textSize;
        return line;
    }

    public int n0() {
        return this.textSize;
    }

    public void o0(int backgroundColor2) {
        this.backgroundColor = backgroundColor2;
    }

    public void p0(String fontName2) {
        this.fontName = fontName2;
    }

    public void q0(String text2) {
        this.text = text2;
    }

    @Override // org.achartengine.model.Line
    public void s(double x, double y) {
        if (this.x1 != null) {
            this.x1.isDraggable = false;
            this.x1.g(false);
        }
        this.x0.b(x, y);
    }

    public void s0(int textColor2) {
        this.textColor = textColor2;
        // Keeps the base colour equal to the text colour; calling T() alone would change only the
        // base colour.
        T(textColor2);
    }

    public void t0(int textSize2) {
        this.textSize = textSize2;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        // The annotation name is loaded once and cached in g.
        if (this.g == null) {
            this.g = AppServices.context.getString(ResourceIds.annotationName);
        }
        return this.g;
    }
}
