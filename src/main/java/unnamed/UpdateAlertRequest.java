package unnamed;

/**
 * Replaces an alert on the alert server with the one given (its alert id says which); the answer
 * comes back as an alert update.
 */
public class UpdateAlertRequest extends BaseRequest {

    public UpdateAlertRequest(PriceAlert alert) {
        super(CreateAlertRequest.buildAlert(0, alert.note, alert));
    }
}
