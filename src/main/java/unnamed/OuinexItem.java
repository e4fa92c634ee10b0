/*
 * Immutable value holding a currency item's name, description, symbol, CurrencyType, active
 * ToggleSwitch and payment route list. The constructor rejects null for the first five values but
 * accepts a null paymentRoute. equals, hashCode and toString each cover all six fields and allow
 * that null list.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OuinexItem {
    public final String description;
    public final String name;
    public final String symbol;
    public final CurrencyType type;
    public final ToggleSwitch activeSwitch;
    public final List paymentRoute;

    public OuinexItem(String name, String description, String symbol, CurrencyType type, ToggleSwitch isActive, List paymentRoute) {
        // Each check throws at once, naming the argument. paymentRoute has no check and may be
        // null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(isActive, "isActive");
        this.name = name;
        this.description = description;
        this.symbol = symbol;
        this.type = type;
        this.activeSwitch = isActive;
        this.paymentRoute = paymentRoute;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public CurrencyType getType() {
        return type;
    }

    public ToggleSwitch getActiveSwitch() {
        return activeSwitch;
    }

    public List getPaymentRoute() {
        return paymentRoute;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OuinexItem)) {
            return false;
        }
        OuinexItem ouinexItem = (OuinexItem) other;
        if (!Intrinsics.areEqual(this.name, ouinexItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, ouinexItem.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, ouinexItem.symbol)) {
            return false;
        }
        // type and activeSwitch are compared by reference, not with equals.
        if (this.type != ouinexItem.type) {
            return false;
        }
        if (this.activeSwitch != ouinexItem.activeSwitch) {
            return false;
        }
        // areEqual accepts null, so two items with null routes are equal, but a null route and an
        // empty list are not.
        if (Intrinsics.areEqual(this.paymentRoute, ouinexItem.paymentRoute)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Fields are combined in the order name, description, symbol, type, activeSwitch,
        // multiplying by 31 between steps. A null route adds 0, which keeps hashCode in line with
        // equals for null routes.
        int hashCode = ((((this.name.hashCode() * 31 + this.description.hashCode()) * 31 + this.symbol.hashCode()) * 31 + this.type.hashCode()) * 31 + this.activeSwitch.hashCode()) * 31;
        List list = this.paymentRoute;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        String str = this.name;
        String str2 = this.description;
        String str3 = this.symbol;
        CurrencyType currencyType = this.type;
        ToggleSwitch toggleSwitch = this.activeSwitch;
        List list = this.paymentRoute;
        // The switch is labelled isActive after the constructor parameter, not after the field
        // name.
        return "OuinexItem(name=" + str + ", description=" + str2 + ", symbol=" + str3 + ", type=" + currencyType
                + ", isActive=" + toggleSwitch + ", paymentRoute=" + list + ")";
    }
}
