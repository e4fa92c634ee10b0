/*
 * Writes Play Billing log entries to an EventStore. Each entry combines the current eventBuilder
 * with one event, status or log entry, and is written at once. The two WithCount methods first
 * replace eventBuilder with one rebuilt with the count, and every later entry carries it too. Null
 * payloads are dropped, and any Throwable is reported under the BillingLogger tag instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgt;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.internal.play_billing.zzhl;

public final class BillingEventLogger implements BillingLogger {
    public final EventStore eventStore;
    /**
     * Not final: the WithCount methods replace it, and later entries use the replacement.
     */
    public zzgu eventBuilder;

    public BillingEventLogger(Context context, zzgu eventBuilder) {
        this.eventStore = new EventStore(context);
        this.eventBuilder = eventBuilder;
    }

    @Override
    public final void logWithCount(zzge event, int count) {
        try {
            zzgt builder = (zzgt) this.eventBuilder.zzi();
            builder.zzl(count);
            this.eventBuilder = (zzgu) builder.zzf();
            this.logEvent(event);
        } catch (Throwable e) {
            // Catches Throwable, so errors as well as exceptions from building or writing are
            // logged and swallowed.
            zzb.zzl("BillingLogger", "Unable to log.", e);
        }

    }

    @Override
    public final void logEvent(zzge event) {
        if (event != null) {
            try {
                zzhd entry = zzhe.zzy();
                entry.zzn(this.eventBuilder);
                entry.zzm(event);
                this.eventStore.write((zzhe) entry.zzf());
            } catch (Throwable e) {
                zzb.zzl("BillingLogger", "Unable to log.", e);
            }

        }
    }

    @Override
    public final void logEntry(zzhl logEntry) {
        if (logEntry != null) {
            try {
                zzhd entry = zzhe.zzy();
                entry.zzn(this.eventBuilder);
                entry.zzo(logEntry);
                this.eventStore.write((zzhe) entry.zzf());
            } catch (Throwable e) {
                zzb.zzl("BillingLogger", "Unable to log.", e);
            }

        }
    }

    @Override
    public final void logStatusWithCount(zzga status, int count) {
        try {
            zzgt builder = (zzgt) this.eventBuilder.zzi();
            builder.zzl(count);
            this.eventBuilder = (zzgu) builder.zzf();
            this.logStatus(status);
        } catch (Throwable e) {
            zzb.zzl("BillingLogger", "Unable to log.", e);
        }

    }

    @Override
    public final void logStatus(zzga status) {
        if (status != null) {
            try {
                zzhd entry = zzhe.zzy();
                entry.zzn(this.eventBuilder);
                entry.zzl(status);
                this.eventStore.write((zzhe) entry.zzf());
            } catch (Throwable e) {
                zzb.zzl("BillingLogger", "Unable to log.", e);
            }

        }
    }
}
