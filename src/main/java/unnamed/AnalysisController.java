package unnamed;

/**
 * Where the analyses configurations are looked up by channel name.
 */
public interface AnalysisController {
    /** The configuration of the channel, or null. */
    AnalysesConfig getConfig(String name);
}
