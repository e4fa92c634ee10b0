/*
 * Represents one registration of interest with a ProviderData, identified by an id drawn from a
 * shared counter; equals and hashCode use only that id. activate registers the interest with the
 * provider at most once unless it is already closed, and close unregisters it at most once if it
 * was registered. The instrument methods look a symbol up on the provider and wrap the data in an
 * InstrumentInterest.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProviderInterest implements StudyDataSource {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Each instance takes the next counter value, and the hash is cached from that id.
     */
    public final Long interestId = LongCache.valueOf(idCounter.incrementAndGet());
    public final int hash = interestId.hashCode();
    public final ProviderData provider;

    @Override
    public boolean isPersistent() {
        return false;
    }

    public ProviderInterest(ProviderData provider) {
        this.provider = provider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance is never equal to a plain one,
        // even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ProviderInterest other = (ProviderInterest) obj;
        return this.interestId.equals(other.interestId);
    }

    @Override
    public final Long getId() {
        return this.interestId;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return "ProviderInterest [id=" + this.interestId + ", providerData=" + this.provider + "]";
    }

    public InstrumentInterest getInstrument(String str) throws MarketDataException {
        return createInstrument(str, null);
    }

    public InstrumentInterest createInstrument(String str, InterestOwner options) throws MarketDataException {
        InstrumentData instrumentData = this.provider.getInstrumentData(str);
        if (instrumentData != null) {
            return new InstrumentInterest(instrumentData, options);
        }
        throw new MarketDataException("Instrument data not available for symbol [" + str + "] on provider [" + this.provider.getName() + "]");
    }

    @Override
    public synchronized void close() throws MarketDataException {
        // Once closed, a later activate marks the interest registered without registering it;
        // after activate and then close, the provider sees one register and one unregister.
        if (this.closed.compareAndSet(false, true) && this.registered.get()) {
            this.provider.unregisterInterest(this);
        }
    }

    public synchronized void activate() {
        if (this.registered.compareAndSet(false, true) && !this.closed.get()) {
            this.provider.registerInterest(this);
        }
    }

    public InstrumentInterest loadInstrument(String str) throws MarketDataException {
        InstrumentInterest instrument = createInstrument(str, (InterestOwner) null);
        // Unlike getInstrument, this returns an instrument that is already registered.
        instrument.register();
        return instrument;
    }
}
