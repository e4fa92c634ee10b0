/*
 * Immutable value holding a referral's name, date, amount and currency. It has field-wise equals,
 * hashCode and toString, and non-null checks on the three string fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Referral {

    public final String name;

    public final String date;

    public final double amount;

    public final String currency;

    public Referral(String name, String date, double amount, String currency) {
        // Each check throws when its argument is null; amount is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");

        Intrinsics.checkNotNullParameter(currency, "currency");
        this.name = name;
        this.date = date;
        this.amount = amount;
        this.currency = currency;
    }

    public final double getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDate() {
        return date;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Referral)) {
            return false;
        }

        Referral other2 = (Referral) other;
        if (!Intrinsics.areEqual(name, other2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, other2.date)) {
            return false;
        }
        // Double.compare treats two NaN amounts as equal and 0.0 as different from -0.0, which
        // matches Double.hashCode.
        if (Double.compare(amount, other2.amount) != 0) {
            return false;
        }
        return Intrinsics.areEqual(currency, other2.currency);
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with factor 31 in declaration order, so equal referrals
        // always hash alike.
        return ((((name.hashCode() * 31) + date.hashCode()) * 31) + Double.hashCode(amount)) * 31 + currency.hashCode();
    }

    @Override
    public String toString() {
        return "Referral(name=" + name + ", date=" + date + ", amount=" + amount + ", currency=" + currency + ')';
    }
}
