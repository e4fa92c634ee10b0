package unnamed;

/**
 * A static final int is copied into callers when they are built, so changing it means rebuilding
 * them.
 */
public abstract class ResourceIds 
{ public static final int RESOURCE_ID = 2130968844;
  public static final int constant_id = R.string.constant_id; }
