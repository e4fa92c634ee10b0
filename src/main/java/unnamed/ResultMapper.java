/*
 * Declares one step that maps a Glide Resource to another using Options.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public interface ResultMapper {
    Resource map(Resource input, Options options);
}
