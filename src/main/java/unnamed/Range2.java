/*
 * Holds fixed start and end values with an enabled flag, plus a RecordList created fresh for each
 * instance. getState returns that list directly, so callers share and can change its contents.
 * Nothing checks start against end.
 */
package unnamed;

public class Range2 {
    public final float startValue;
    public final float endValue;
    public final RecordList state;
    public final boolean enabled;

    public Range2(float startValue, float endValue, boolean enabled) {
        super();
        this.startValue = startValue;
        this.endValue = endValue;
        this.enabled = enabled;
        this.state = new RecordList();
    }

    public float getEndValue() {
        return this.endValue;
    }

    public RecordList getState() {
        return this.state;
    }

    public float getStartValue() {
        return this.startValue;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
