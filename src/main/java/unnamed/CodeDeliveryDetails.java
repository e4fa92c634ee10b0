package unnamed;

/**
 * Where a confirmation or reset code was sent: destination, medium and attribute, as the sign-in
 * service reports them.
 */
public final class CodeDeliveryDetails {
    public final String destination;
    public final String deliveryMedium;
    public final String attributeName;

    public CodeDeliveryDetails(String destination, String deliveryMedium, String attributeName) {
        this.destination = destination;
        this.deliveryMedium = deliveryMedium;
        this.attributeName = attributeName;
    }

    @Override
    public String toString() {
        return "CodeDeliveryDetails(destination=" + destination + ", deliveryMedium=" + deliveryMedium + ", attributeName=" + attributeName + ")";
    }
}
