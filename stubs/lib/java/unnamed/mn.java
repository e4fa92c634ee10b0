package unnamed;

/**
 * Part of the Play Billing stand-in (see jn): the billing client state listener as the shrunk billing classes call it: a(result) when setup has
 * finished, b() when the service is disconnected.
 */
public interface mn {
    void a(com.android.billingclient.api.a billingResult);

    void b();
}
