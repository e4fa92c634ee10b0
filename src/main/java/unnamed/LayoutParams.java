/*
 * Mutable holder for one element's layout values: anchor, cell size and span, padding, margin,
 * border, offset, scroll, size limits, weight, grid position and z-order. Every field is a public
 * int that starts at zero, and each getter or setter reads or writes its field directly, so direct
 * field writes and accessor calls act on the same state.
 */
package unnamed;

/**
 * No setter validates its input: negative values, a minimum above the maximum, or a span of zero
 * are all stored as given, so any checks belong to the code that reads these values.
 */
public class LayoutParams {
    /**
     * Anchor coordinates; nothing in this class combines them with the offset or scroll values,
     * which are stored separately.
     */
    public int anchorX = 0;
    public int anchorY = 0;

    /**
     * Cell size and the number of columns and rows spanned; spans start at zero rather than one,
     * so code reading them has to deal with zero itself.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    public int columnSpan = 0;
    public int rowSpan = 0;
    /**
     * Padding, margin and border are kept per side with no total computed here, so paddingLeft 4,
     * marginLeft 8 and borderLeft 1 stay three separate numbers that a caller must add up itself.
     */
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int marginTop = 0;
    public int marginBottom = 0;
    public int marginLeft = 0;
    public int marginRight = 0;
    public int borderTop = 0;
    public int borderBottom = 0;
    public int borderLeft = 0;
    public int borderRight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int scrollX = 0;
    public int scrollY = 0;
    /**
     * Size limits are independent: setMaxWidth(10) while minWidth is 20 leaves both values as they
     * are.
     */
    public int maxWidth = 0;
    public int maxHeight = 0;
    /**
     * minWidth has a getter but no setter, so it changes only through the public field.
     */
    public int minWidth = 0;
    public int minHeight = 0;
    /**
     * Weight is an int, so fractional weights cannot be stored.
     */
    public int weight = 0;
    public int gridRow = 0;
    public int gridColumn = 0;
    /**
     * Declared without an initialiser, but as an int field it still starts at zero like the
     * others.
     */
    public int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
    }

    public void setBorderTop(int borderTop) {
        this.borderTop = borderTop;
    }

    public void setBorderLeft(int borderLeft) {
        this.borderLeft = borderLeft;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * The parameter name differs from the other setters, yet it writes maxHeight.
     */
    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    public void setAnchorY(int anchorY) {
        this.anchorY = anchorY;
    }

    public void setBorderBottom(int borderBottom) {
        this.borderBottom = borderBottom;
    }

    public void setBorderRight(int borderRight) {
        this.borderRight = borderRight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setGridRow(int gridRow) {
        this.gridRow = gridRow;
    }

    public void setGridColumn(int gridColumn) {
        this.gridColumn = gridColumn;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getBorderTop() {
        return borderTop;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBorderLeft() {
        return borderLeft;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getAnchorY() {
        return anchorY;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getBorderBottom() {
        return borderBottom;
    }

    public int getBorderRight() {
        return borderRight;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getGridRow() {
        return gridRow;
    }

    public int getGridColumn() {
        return gridColumn;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getWeight() {
        return weight;
    }

    public int getOffsetX() {
        return offsetX;
    }
}
