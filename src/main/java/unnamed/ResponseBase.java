package unnamed;

/**
 * Adds no behaviour; passes both arguments straight to ConfiguredResponse.
 */
public abstract class ResponseBase extends ConfiguredResponse {
    public ResponseBase(AnalysesConfig analysesConfig, ResponseOptions options) {
        super(analysesConfig, options);
    }
}
