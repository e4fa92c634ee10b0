/*
 * Immutable value of one conversion quote: the constructor stores the id, both currency ids, both
 * amounts and the expiry, the getters return them, and equality, hashing and the text form all
 * cover the same six fields.
 */
package unnamed;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

/**
 * A conversion quote as the app keeps it: the quote id, both currencies with their amounts, and
 * when the quote expires.
 */
public final class ConversionQuote {
    public final UUID id;
    public final String sourceCurrencyId;
    public final String targetCurrencyId;
    public final double sourceAmount;
    public final double targetAmount;
    public final Instant expiresAt;

    public ConversionQuote(UUID id, String sourceCurrencyId, String targetCurrencyId, double sourceAmount, double targetAmount, Instant expiresAt) {
        this.id = id;
        this.sourceCurrencyId = sourceCurrencyId;
        this.targetCurrencyId = targetCurrencyId;
        this.sourceAmount = sourceAmount;
        this.targetAmount = targetAmount;
        this.expiresAt = expiresAt;
    }

    public final UUID getId() { return this.id; }

    public final String getSourceCurrencyId() { return this.sourceCurrencyId; }

    public final String getTargetCurrencyId() { return this.targetCurrencyId; }

    public final double getSourceAmount() { return this.sourceAmount; }

    public final double getTargetAmount() { return this.targetAmount; }

    public final Instant getExpiresAt() { return this.expiresAt; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails this test, so equals returns false for null.
        if (!(other instanceof ConversionQuote)) {
            return false;
        }
        ConversionQuote o = (ConversionQuote) other;
        // Amounts are compared with Double.compare rather than ==, so two NaN amounts count as
        // equal while 0.0 and -0.0 do not; a quote with sourceAmount -0.0 is not equal to one with
        // 0.0.
        return Objects.equals(id, o.id) && Objects.equals(sourceCurrencyId, o.sourceCurrencyId)
                && Objects.equals(targetCurrencyId, o.targetCurrencyId) && Double.compare(sourceAmount, o.sourceAmount) == 0
                && Double.compare(targetAmount, o.targetAmount) == 0 && Objects.equals(expiresAt, o.expiresAt);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the doubles, and Double.hashCode agrees with Double.compare, so equal
        // quotes always hash the same and the equals/hashCode contract holds.
        return Objects.hash(id, sourceCurrencyId, targetCurrencyId, sourceAmount, targetAmount, expiresAt);
    }

    @Override
    public String toString() {
        return "ConversionQuote(id=" + id + ", sourceCurrencyId=" + sourceCurrencyId + ", targetCurrencyId=" + targetCurrencyId
                + ", sourceAmount=" + sourceAmount + ", targetAmount=" + targetAmount + ", expiresAt=" + expiresAt + ")";
    }
}
