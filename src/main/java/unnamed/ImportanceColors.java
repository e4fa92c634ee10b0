/*
 * Six public, changeable fields with matching getters; each getter returns the field's current
 * value, so a caller can override a colour on one instance before it is read.
 */
package unnamed;

/**
 * Background and text colours of the calendar's importance marks, as ARGB.
 */
public class ImportanceColors {
    /**
     * The values are colours themselves, not resource ids: the top byte 0xFF makes each fully
     * opaque.
     */
    public int highImportanceColorId = 0xFFD32F2F;
    public int mediumImportanceColorId = 0xFFF57C00;
    public int lowImportanceColorId = 0xFFFBC02D;
    public int highImportanceForeColorId = 0xFFFFFFFF;
    public int mediumImportanceForeColorId = 0xFFFFFFFF;
    public int lowImportanceForeColorId = 0xFF000000;

    public int getHighImportanceColorId() {
        return highImportanceColorId;
    }

    public int getMediumImportanceColorId() {
        return mediumImportanceColorId;
    }

    public int getLowImportanceColorId() {
        return lowImportanceColorId;
    }

    public int getHighImportanceForeColorId() {
        return highImportanceForeColorId;
    }

    public int getMediumImportanceForeColorId() {
        return mediumImportanceForeColorId;
    }

    public int getLowImportanceForeColorId() {
        return lowImportanceForeColorId;
    }
}
