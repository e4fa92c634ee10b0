package unnamed;

/*
 * Stands in for: the ad service that gives the user's ad level. No ad service is reached here,
 * so the level is 0 and no ad is shown.
 */
public class AdStore {

    /** The ad level; 0 means no ads. */
    public int getAdLevel() {
        return 0;
    }
}
