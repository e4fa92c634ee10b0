package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

public interface EncodeStrategyProvider extends FileMatcher {
    /**
     * Chooses the Glide encode strategy for a resource under the given load options.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
