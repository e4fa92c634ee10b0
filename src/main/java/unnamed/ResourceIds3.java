package unnamed;

public abstract class ResourceIds3 {
    public static final int RESOURCE_ID;

    static {
        // A literal id set once at class load. It holds only for a resource table that assigns
        // this same id.
        RESOURCE_ID = 2131099790;
    }
}
