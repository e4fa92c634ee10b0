package unnamed;

public abstract class ResourceIds3 {
    public static final int RESOURCE_ID;

    static {
        // A literal id set once at class load. It holds only for a resource table that assigns
        // this same id.
        RESOURCE_ID = 2131099790;
    }

    public static final int askLabel = R.string.askLabel;
    public static final int bidLabel = R.string.bidLabel;
    public static final int dateLabel = R.string.dateLabel;
    public static final int previousLabel = R.string.previousLabel;
    public static final int volumeLabel = R.string.volumeLabel;
}
