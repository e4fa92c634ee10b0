package unnamed;

/**
 * Maps a loaded resource to another, given its load options.
 */
public interface ResultMapper {
    Resource map(Resource input, LoadOptions options);
}
