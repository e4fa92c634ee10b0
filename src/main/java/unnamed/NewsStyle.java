/*
 * Holds the paddings and image alignment that a skin gives news stories, as plain mutable state:
 * each field is public and also has a getter and setter that read or write it directly with no
 * checks, so negative paddings or any alignment text are stored as given.
 */
package unnamed;

/**
 * News story layout of a skin (the "news" element): paddings around the story and the alignment
 * of its image.
 */
public class NewsStyle {
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    /**
     * Null until set; the paddings start at zero.
     */
    public String imageAlign;

    public int getTopPadding() {
        return this.topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return this.bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getLeftPadding() {
        return this.leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return this.rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public String getImageAlign() {
        return this.imageAlign;
    }

    public void setImageAlign(String imageAlign) {
        this.imageAlign = imageAlign;
    }
}
