/*
 * Builds billing log payloads from integer codes and a result object, nesting an inner result
 * message inside an outer log message. Methods a and b build the same payload, except that b can
 * also attach an optional string to the inner part. Method c builds a separate single-field
 * message. Every builder catches any exception, logs it under the "BillingLogger" tag and returns
 * null, so callers must handle a null payload.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzal;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

public abstract class BillingLogFactory {

    /**
     * Copies b() and a() of the result and the first int into the inner builder, attaches that
     * builder to the outer one, then sets the second int on the outer builder before building.
     */
    public static zzga a(int widgetPriceTier, int billingEventType, com.android.billingclient.api.a billingResult) {
        try {
            zzfz logBuilder = zzga.zzy();
            zzgg resultBuilder = zzgk.zzy();
            resultBuilder.zzn(billingResult.b());
            resultBuilder.zzm(billingResult.a());
            resultBuilder.zzo(widgetPriceTier);
            logBuilder.zzl(resultBuilder);
            logBuilder.zzn(billingEventType);
            return (zzga) logBuilder.zzf();
        } catch (Exception e) {
            // Returning null here means a failed build never throws to the caller.
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static zzga b(int widgetVariant, int billingEventType, com.android.billingclient.api.a billingResult, String subProductId) {
        try {
            zzgg resultBuilder = zzgk.zzy();
            resultBuilder.zzn(billingResult.b());
            resultBuilder.zzm(billingResult.a());
            resultBuilder.zzo(widgetVariant);
            // A null string is skipped, which leaves that inner field unset.
            if (subProductId != null) {
                resultBuilder.zzl(subProductId);
            }
            zzfz logBuilder = zzga.zzy();
            logBuilder.zzl(resultBuilder);
            logBuilder.zzn(billingEventType);
            return (zzga) logBuilder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * Wraps the single int in a standalone message, with no result object involved.
     */
    public static zzge c(int callbackSource) {
        try {
            zzgd builder = zzge.zzy();
            builder.zzm(callbackSource);
            return (zzge) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    // Reading the field makes sure BillingLogConstants is initialized first
    static {
        zzal defaults = BillingLogConstants.DEFAULTS;
    }
}
