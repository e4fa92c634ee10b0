/*
 * Plain mutable holder of seven integer offsets, each starting at 0. Every offset has a getter and
 * a setter that performs no checks. The fields are public, so they can also be changed without the
 * setters.
 */
package unnamed;

/**
 * Класс для хранения отступов - только целочисленные значения
 */
public class Margins {

    public int right = 0;

    public int left = 0;

    public int top = 0;

    /**
     * start and end are stored apart from left and right, and nothing here derives one pair from
     * the other.
     */
    public int end = 0;

    public int bottom = 0;

    /**
     * extra is a separate value that no other member reads or adjusts.
     */
    public int extra = 0;

    public int start = 0;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getExtra() {
        return extra;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

}
