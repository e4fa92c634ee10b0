/*
 * Converts a payment's JSON object to and from TransactionDto.TransactionDetails, field by field.
 * read asks the reader which of the fourteen RESPONSE_NAMES comes next, decodes that value with a
 * matching scalar, enum or list adapter into a local, and builds the details object once
 * selectName stops returning a list index, failing if a required field never arrived. writeValue
 * emits the same fourteen names in list order, taking each value from the details getters. write
 * only casts its argument and delegates to writeValue; INSTANCE is the shared instance.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.PaymentApprovalStatus;
import com.veldefen.ouinex.model.service1.type.PaymentStatus;
import com.veldefen.ouinex.model.service1.type.PaymentType;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAdapter implements ValueAdapter {
    /**
     * Holds no state, so one instance serves every read and write.
     */
    public static final PaymentAdapter INSTANCE = new PaymentAdapter();

    /**
     * The position of each name in this list is the case number in read. Reordering or inserting a
     * name shifts every case, so the list and the switch must change together.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList(new String[]{"payment_id", "payment_route_id", "type", "currency_id", "amount", "fee_amount", "status", "approval_status", "created_at_iso", "updated_at_iso", "approved_at_iso", "crypto_address", "crypto_network", "account_transactions"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a TransactionDetails fails here with ClassCastException before
        // anything is written.
        writeValue(writer, customScalarAdapters, (TransactionDto.TransactionDetails) value);
    }

    @Override
    public TransactionDto.TransactionDetails read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // read calls no beginObject, so the caller must already have entered the payment's object
        // before calling it.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts null so the default branch can tell which required ones were never
        // seen.
        String paymentId = null;
        String paymentRouteId = null;
        PaymentType type = null;
        String currencyId = null;
        Double amount = null;
        Double feeAmount = null;
        PaymentStatus status = null;
        PaymentApprovalStatus approvalStatus = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        String approvedAtIso = null;
        String cryptoAddress = null;
        String cryptoNetwork = null;
        List accountTransactions = null;
        // Fields may arrive in any order, and a repeated field keeps its last value. Any selectName result
        // outside 0–13 falls to the default branch, which builds and returns the object.
        while (true) {
            // For an object starting with "amount": 12.5 and then "payment_id": "p1", the first
            // selectName returns 4 and the second 0, so each value lands in its own local whatever
            // the order.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Each case consumes the value after the selected name, leaving the reader at
                    // the next name for the following selectName.
                    paymentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    paymentRouteId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // The enum fields type, status and approval_status go through their own
                    // adapters instead of the shared Adapters scalars.
                    type = PaymentTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 3:
                    currencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // feeAmount is read with the nullable double adapter, not the plain one used for amount. It is never
                    // checked in the default branch, so it may stay null.
                    feeAmount = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    status = PaymentStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 7:
                    approvalStatus = PaymentApprovalStatusAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 8:
                    createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    updatedAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    // Of the eight string fields, only these three use the nullable adapter; the
                    // other five use StringAdapter and are also null-checked before construction.
                    approvedAtIso = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    cryptoAddress = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    cryptoNetwork = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // account_transactions is read as a nullable list whose elements are each
                    // decoded as an object by AccountTransactionAdapter5; this adapter chain is
                    // built anew on every call.
                    accountTransactions = (List) Adapters.nullable(Adapters.list(Adapters.obj$default(AccountTransactionAdapter5.instance, false, 1, null))).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Only the values passed to checkNotNull are checked. fee_amount, approved_at_iso,
                    // crypto_address, crypto_network and account_transactions go to the
                    // constructor as read, and are null if absent.
                    Intrinsics.checkNotNull(paymentId);
                    Intrinsics.checkNotNull(paymentRouteId);
                    Intrinsics.checkNotNull(type);
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(amount);
                    // Unboxing here turns the checked Double into the primitive the constructor
                    // takes, while feeAmount stays boxed.
                    double amountValue = amount.doubleValue();
                    Intrinsics.checkNotNull(status);
                    Intrinsics.checkNotNull(approvalStatus);
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    // Constructor arguments follow RESPONSE_NAMES order, so list index n is
                    // argument n+1 here.
                    return new TransactionDto.TransactionDetails(paymentId, paymentRouteId, type, currencyId, amountValue, feeAmount, status, approvalStatus, createdAtIso, updatedAtIso, approvedAtIso, cryptoAddress, cryptoNetwork, accountTransactions);
            }
        }
    }

    /**
     * Writes all fourteen names on every call, in RESPONSE_NAMES order and even for null optional
     * values; the caller must begin and end the surrounding object.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TransactionDto.TransactionDetails value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("payment_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getPaymentId());
        writer.name("payment_route_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getPaymentRouteId());
        writer.name("type");
        PaymentTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("currency_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("amount");
        // getAmount returns a primitive double, so it is boxed to match the Double that read reads.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getAmount()));
        writer.name("fee_amount");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getFeeAmount());
        writer.name("status");
        // status is written with encode, while type and approval_status use writeValue on their
        // adapters.
        PaymentStatusAdapter.INSTANCE.encode(writer, customScalarAdapters, value.getStatus());
        writer.name("approval_status");
        PaymentApprovalStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getApprovalStatus());
        writer.name("created_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("approved_at_iso");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getApprovedAtIso());
        writer.name("crypto_address");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCryptoAddress());
        writer.name("crypto_network");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCryptoNetwork());
        writer.name("account_transactions");
        // Uses the same adapter chain as read, so the list round-trips through
        // AccountTransactionAdapter5; a null list is handed to the nullable wrapper as is.
        Adapters.nullable(Adapters.list(Adapters.obj$default(AccountTransactionAdapter5.instance, false, 1, null))).toJson(writer, customScalarAdapters, value.getAccountTransactions());
    }
}
