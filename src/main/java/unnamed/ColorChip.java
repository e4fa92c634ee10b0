package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart tab bar of the multi-chart screen: lays its children out in an even grid (one cell
 * for one child, two side by side, four in two rows, ...). Its children are the chart buttons, or
 * the swatches of a palette row; styles holds the colours the chip shows.
 */
public class ColorChip extends ViewGroup {
    public final List buttons = new ArrayList();
    public ChartTabButton.Style[] styles;

    public ColorChip(Context context) {
        super(context);
    }

    public void addButton(ChartTabButton button) {
        buttons.add(button);
        addView(button);
    }

    public void removeAllButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            removeView((View) buttons.get(i));
        }
        buttons.clear();
    }

    public int getButtonCount() {
        return buttons.size();
    }

    public ChartTabButton getButton(int index) {
        return (ChartTabButton) buttons.get(index);
    }

    public List getButtons() {
        return buttons;
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (getButton(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The styles set on the chip, or else those of its buttons in order.
     */
    public ChartTabButton.Style[] getStyles() {
        if (styles != null) {
            return styles;
        }
        ChartTabButton.Style[] result = new ChartTabButton.Style[buttons.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getButton(i).getStyle();
        }
        return result;
    }

    public void setStyles(ChartTabButton.Style[] styles) {
        this.styles = styles;
    }

    public int getColumnCount() {
        return Math.max(1, (int) Math.ceil(Math.sqrt(getChildCount())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int columns = getColumnCount();
        int rows = Math.max(1, (getChildCount() + columns - 1) / columns);
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        int cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()) / rows);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int columns = getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % columns) * child.getMeasuredWidth();
            int y = getPaddingTop() + (i / columns) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
