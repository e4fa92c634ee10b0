/*
 * Models one payment route of a currency and can be built from either of two query element types
 * with matching getters. Each source constructor turns toggles into booleans and looks up the PSP
 * service id through PspType.Companion.fromValue. A per-source helper converts the fiat deposit
 * properties into DepositField objects before the eleven-argument constructor stores everything.
 * equals and hashCode cover all eleven fields, so routes are equal only when every field matches.
 */
package com.veldefen.data.model;

import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.model.service1.type.VerificationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CurrenciesQuery;
import unnamed.DepositField;
import unnamed.PaymentsRoutesQuery;

public final class PaymentRoute {

    public final String paymentRouteId;
    public final String name;
    public final String cryptoNetwork;
    /**
     * Both query constructors fill this from the same getter as cryptoNetwork, so the two match
     * unless the main constructor is called directly.
     */
    public final String cryptoNetworkName;
    public final boolean withdrawEnabled;
    public final boolean depositEnabled;
    public final List fields;
    public final String notes;
    /**
     * Null when the PSP service id matches no PspType value, and also when that id is null.
     */
    public final PspType type;
    public final boolean extendNetworkFee;
    /**
     * Passed through from the query unchanged and may be null.
     */
    public final VerificationType verificationType;


    public PaymentRoute(
        String paymentRouteId,
        String name,
        String cryptoNetwork,
        String cryptoNetworkName,
        boolean withdrawEnabled,
        boolean depositEnabled,
        List fields,
        String notes,
        PspType type,
        boolean extendNetworkFee,
        VerificationType verificationType
    ) {
        // Only paymentRouteId and fields go through Intrinsics.checkNotNullParameter; hashCode dereferences exactly these two
        // without a null guard, while every other reference field may be null.
        Intrinsics.checkNotNullParameter(paymentRouteId, "paymentRouteId");
        Intrinsics.checkNotNullParameter(fields, "fields");

        this.paymentRouteId = paymentRouteId;
        this.name = name;
        this.cryptoNetwork = cryptoNetwork;
        this.cryptoNetworkName = cryptoNetworkName;
        this.withdrawEnabled = withdrawEnabled;
        this.depositEnabled = depositEnabled;
        this.fields = fields;
        this.notes = notes;
        this.type = type;
        this.extendNetworkFee = extendNetworkFee;
        this.verificationType = verificationType;
    }

    /**
     * The null check on the first argument runs before any later getter on the source, since
     * arguments are evaluated left to right. A toggle that is null or anything but ToggleSwitch.on
     * becomes false, because == on enum references never throws.
     */
    public PaymentRoute(CurrenciesQuery.Payment_route paymentRoute) {
        this(
                requireParameter(paymentRoute, "paymentRoute").getPaymentRouteId(),
                paymentRoute.getName(),
                paymentRoute.getCryptoNetwork(),
                paymentRoute.getCryptoNetwork(),
                paymentRoute.getWithdrawalEnabled()== ToggleSwitch.on,
                paymentRoute.getDepositEnabled()== ToggleSwitch.on,
                toFields(paymentRoute.getFiatDepositProperties()),
                paymentRoute.getNotes(),
                PspType.Companion.fromValue(paymentRoute.getPspServiceId()),
                paymentRoute.getExtendNetworkFee()== ToggleSwitch.on,
                paymentRoute.getVerificationType()
        );
    }

    /**
     * Same mapping as the CurrenciesQuery constructor. Only the deposit-field helper differs,
     * because the property element class belongs to PaymentsRoutesQuery.
     */
    public PaymentRoute(PaymentsRoutesQuery.Payments_route paymentRoute) {
        this(
                requireParameter(paymentRoute, "paymentRoute").getPaymentRouteId(),
                paymentRoute.getName(),
                paymentRoute.getCryptoNetwork(),
                paymentRoute.getCryptoNetwork(),
                paymentRoute.getWithdrawalEnabled()== ToggleSwitch.on,
                paymentRoute.getDepositEnabled()== ToggleSwitch.on,
                toPaymentsFields(paymentRoute.getFiatDepositProperties()),
                paymentRoute.getNotes(),
                PspType.Companion.fromValue(paymentRoute.getPspServiceId()),
                paymentRoute.getExtendNetworkFee()== ToggleSwitch.on,
                paymentRoute.getVerificationType()
        );
    }

    public final String getCryptoNetworkName() {
        return this.cryptoNetworkName;
    }


    public final boolean getExtendNetworkFee() {
        return this.extendNetworkFee;
    }

    public final List getFields() {
        return this.fields;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getPaymentRouteId() {
        return this.paymentRouteId;
    }

    public final PspType getType() {
        return this.type;
    }

    public final VerificationType getVerificationType() {
        return this.verificationType;
    }

    public final boolean getWithdrawEnabled() {
        return this.withdrawEnabled;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, returning at the first difference. Enum fields
        // use ==, since each constant is a single instance. Intrinsics.areEqual counts two nulls
        // as equal, matching the 0 that hashCode uses for a null.
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentRoute)) {
            return false;
        } else {
            PaymentRoute that = (PaymentRoute)other;
            if (!Intrinsics.areEqual(this.paymentRouteId, that.paymentRouteId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cryptoNetwork, that.cryptoNetwork)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cryptoNetworkName, that.cryptoNetworkName)) {
                return false;
            } else if (this.withdrawEnabled != that.withdrawEnabled) {
                return false;
            } else if (this.depositEnabled != that.depositEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.fields, that.fields)) {
                return false;
            } else if (!Intrinsics.areEqual(this.notes, that.notes)) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (this.extendNetworkFee != that.extendNetworkFee) {
                return false;
            } else {
                return this.verificationType == that.verificationType;
            }
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same eleven fields that equals compares. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so two routes that differ only in
        // withdrawEnabled differ by 6 times 31 to the sixth power, wrapped to int.
        int result = this.paymentRouteId.hashCode();
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.cryptoNetwork == null ? 0 : this.cryptoNetwork.hashCode());
        result = result * 31 + (this.cryptoNetworkName == null ? 0 : this.cryptoNetworkName.hashCode());
        result = result * 31 + Boolean.hashCode(this.withdrawEnabled);
        result = result * 31 + Boolean.hashCode(this.depositEnabled);
        result = result * 31 + this.fields.hashCode();
        result = result * 31 + (this.notes == null ? 0 : this.notes.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + Boolean.hashCode(this.extendNetworkFee);
        result = result * 31 + (this.verificationType == null ? 0 : this.verificationType.hashCode());
        return result;
    }

    @Override
    public String toString() {
            return "PaymentRoute(paymentRouteId="
                    + this.paymentRouteId
                    + ", name="
                    + this.name
                    + ", cryptoNetwork="
                    + this.cryptoNetwork
                    + ", cryptoNetworkName="
                    + this.cryptoNetworkName
                    + ", withdrawEnabled="
                    + this.withdrawEnabled
                    + ", depositEnabled="
                    + this.depositEnabled
                    + ", fields="
                    + this.fields
                    + ", notes="
                    + this.notes
                    + ", type="
                    + this.type
                    + ", extendNetworkFee="
                    + this.extendNetworkFee
                    + ", verificationType="
                    + this.verificationType
                    + ")";
    }


    /**
     * Lets a null check run inside a constructor-argument expression and hands the value on to its
     * getter.
     */
    private static <T> T requireParameter(T value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }


   /**
    * A null list yields CollectionsKt.emptyList() instead of null. Each element must be a
    * CurrenciesQuery.Fiat_deposit_property or the cast throws ClassCastException. DepositField
    * receives the value first and the name second.
    */
   private static List toFields(Iterable fiatDepositProperties) {
        List fields;
        if (fiatDepositProperties != null) {
            // Capacity is the source size when it is a Collection, else 10. Each property becomes
            // one DepositField, in source order.
            fields = new ArrayList(CollectionsKt.collectionSizeOrDefault(fiatDepositProperties, 10));
            Iterator iterator = fiatDepositProperties.iterator();

            while(iterator.hasNext()) {
                CurrenciesQuery.Fiat_deposit_property property = (CurrenciesQuery.Fiat_deposit_property)iterator.next();
                fields.add(new DepositField(property.getValue(), property.getName()));
            }
        } else {
            fields = CollectionsKt.emptyList();
        }

        return fields;
    }


    /**
     * Mirror of toFields for PaymentsRoutesQuery elements; the two element classes differ, so each
     * source needs its own cast. A null list likewise yields CollectionsKt.emptyList().
     */
    private static List toPaymentsFields(Iterable fiatDepositProperties) {
        List fields;
        if (fiatDepositProperties != null) {
            // Same sizing and ordering as toFields.
            fields = new ArrayList(CollectionsKt.collectionSizeOrDefault(fiatDepositProperties, 10));
            Iterator iterator = fiatDepositProperties.iterator();

            while(iterator.hasNext()) {
                PaymentsRoutesQuery.Fiat_deposit_property property = (PaymentsRoutesQuery.Fiat_deposit_property)iterator.next();
                fields.add(new DepositField(property.getValue(), property.getName()));
            }
        } else {
            fields = CollectionsKt.emptyList();
        }

        return fields;
    }
}
