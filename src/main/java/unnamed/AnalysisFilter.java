package unnamed;

/**
 * The filter an analyses view registers with the client: the configuration it runs under and who
 * is told; the instrument's codes are filled in as for a monitor.
 */
public class AnalysisFilter extends ResponseBase {
    public AnalysisFilter(AnalysesConfig config, AnalysisListener listener) {
        super(config, listener);
    }
}
