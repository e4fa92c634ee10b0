package unnamed;

/**
 * The template a study of the recent-studies list was added with; the list keeps it with the
 * study.
 */
public interface NodeContext {
}
