package unnamed;

import android.graphics.Bitmap;

/**
 * One picture of an ad archive (AdZipLoader): its file name, the decoded bitmap and its place in
 * the archive's manifest, by which the pictures are shown in turn.
 */
public class AdImage {
    public String name;
    public Bitmap bitmap;
    public int index = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSortKey() {
        return index;
    }
}
