package unnamed;

import java.util.List;

/**
 * The ad the hub plays as the background of its banner: the loaded archives (AdZipLoader), whose
 * pictures run one after the other.
 */
public class BackgroundAd {
    public final List adZips;

    public BackgroundAd(List adZips) {
        this.adZips = adZips;
    }

    public List getAdZips() {
        return adZips;
    }
}
