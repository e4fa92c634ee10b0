/*
 * Abstract subclass that only passes its two constructor arguments up to ConfiguredResponse.
 */
package unnamed;

public abstract class ResponseBase extends ConfiguredResponse {
    public ResponseBase(AnalysesConfig analysesConfig, AnalysisListener options) {
        super(analysesConfig, options);
    }
}
