/*
 * Pairs a name given at construction with a typeface that stays null until setTypeface is called.
 */
package unnamed;

import android.graphics.Typeface;

public class NamedTypeface {
    public String name;
    public Typeface typeface;

    public NamedTypeface(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
