/*
 * Describes the Payments GraphQL operation for an Apollo client and holds its typed result. The
 * client takes the query text from document(), its hash from id() and its name from name(), writes
 * the single variable through serializeVariables, and parses the reply with adapter(), which fills
 * Payments, TransactionDetails, Data and CurrencyInfo. The include flag is the only state and is
 * fixed at construction. Under the GraphQL @include directive, when it is false the server leaves
 * account_transactions out of every payment. The result classes are immutable holders whose
 * accessors just return their fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service1.type.PaymentApprovalStatus;
import com.veldefen.ouinex.model.service1.type.PaymentStatus;
import com.veldefen.ouinex.model.service1.type.PaymentType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * GraphQL query for the user's payments (deposits and withdrawals). With include set, each payment
 * also carries its account transactions. The response root is Payments, read by PaymentsAdapter;
 * a payment is TransactionDetails (PaymentAdapter), an account transaction is Data
 * (AccountTransactionAdapter5), its currency CurrencyInfo (CurrencySerialAdapter, as Value).
 */
public final class TransactionDto implements j24 {
    /**
     * The exact text sent to the server. The field names here must match what the response
     * adapters read, and since id() is the hash of this string, any edit to it also needs a new
     * id().
     */
    public static final String DOCUMENT = "query Payments($include: Boolean!) { payments { payment_id payment_route_id type currency_id amount fee_amount status approval_status created_at_iso updated_at_iso approved_at_iso crypto_address crypto_network account_transactions @include(if: $include) { currency_id type amount post_balance created_at_iso currency { serial_id currency_id type precision name is_active } } } }";

    /**
     * Bound to $include, which is declared Boolean!, so serializeVariables always writes a value
     * for it. True fetches each payment's account transactions; false omits them.
     */
    public final boolean include;

    /**
     * No check is needed here: a primitive boolean cannot be null, and both values are valid.
     */
    public TransactionDto(boolean include) {
        this.include = include;
    }

    /** Response root: the payments, never null but possibly empty. */
    public static final class Payments implements com.apollographql.apollo3.api.Query.Data {
        /**
         * A raw list whose elements are TransactionDetails, one per payment returned. The
         * constructor throws on null, which is what keeps this field non-null.
         */
        public final List payments;

        public Payments(List payments) {
            Intrinsics.checkNotNullParameter(payments, "payments");
            this.payments = payments;
        }

        public List getPayments() {
            return this.payments;
        }
    }

    /** One payment. feeAmount, approvedAtIso, cryptoAddress, cryptoNetwork and accountTransactions may be null. */
    public static class TransactionDetails {
        public final String paymentId;
        public final String paymentRouteId;
        public final PaymentType type;
        public final String currencyId;
        /**
         * A primitive, so amount is required in every payment, unlike feeAmount, which is a boxed
         * Double and so may be null.
         */
        public final double amount;
        public final Double feeAmount;
        public final PaymentStatus status;
        public final PaymentApprovalStatus approvalStatus;
        public final String createdAtIso;
        public final String updatedAtIso;
        public final String approvedAtIso;
        public final String cryptoAddress;
        public final String cryptoNetwork;
        /**
         * A raw list of Data that may be null. When include is false the server does not send
         * account_transactions at all.
         */
        public final List accountTransactions;

        public TransactionDetails(String paymentId, String paymentRouteId, PaymentType type, String currencyId, double amount, Double feeAmount, PaymentStatus status, PaymentApprovalStatus approvalStatus, String createdAtIso, String updatedAtIso, String approvedAtIso, String cryptoAddress, String cryptoNetwork, List accountTransactions) {
            this.paymentId = paymentId;
            this.paymentRouteId = paymentRouteId;
            this.type = type;
            this.currencyId = currencyId;
            this.amount = amount;
            this.feeAmount = feeAmount;
            this.status = status;
            this.approvalStatus = approvalStatus;
            this.createdAtIso = createdAtIso;
            this.updatedAtIso = updatedAtIso;
            this.approvedAtIso = approvedAtIso;
            this.cryptoAddress = cryptoAddress;
            this.cryptoNetwork = cryptoNetwork;
            this.accountTransactions = accountTransactions;
        }

        public String getPaymentId() {
            return this.paymentId;
        }

        public String getPaymentRouteId() {
            return this.paymentRouteId;
        }

        public PaymentType getType() {
            return this.type;
        }

        public String getCurrencyId() {
            return this.currencyId;
        }

        public double getAmount() {
            return this.amount;
        }

        public Double getFeeAmount() {
            return this.feeAmount;
        }

        public PaymentStatus getStatus() {
            return this.status;
        }

        public PaymentApprovalStatus getApprovalStatus() {
            return this.approvalStatus;
        }

        public String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public String getUpdatedAtIso() {
            return this.updatedAtIso;
        }

        public String getApprovedAtIso() {
            return this.approvedAtIso;
        }

        public String getCryptoAddress() {
            return this.cryptoAddress;
        }

        public String getCryptoNetwork() {
            return this.cryptoNetwork;
        }

        public List getAccountTransactions() {
            return this.accountTransactions;
        }
    }

    /** One account transaction of a payment; currency may be null. */
    public static class Data {
        public final String currencyId;
        public final AccountTransactionType type;
        /**
         * Primitive doubles, so amount and postBalance must be present in each account
         * transaction.
         */
        public final double amount;
        public final double postBalance;
        public final String createdAtIso;
        public final CurrencyInfo currency;

        public Data(String currencyId, AccountTransactionType type, double amount, double postBalance, String createdAtIso, CurrencyInfo currency) {
            this.currencyId = currencyId;
            this.type = type;
            this.amount = amount;
            this.postBalance = postBalance;
            this.createdAtIso = createdAtIso;
            this.currency = currency;
        }

        public String currencyId() {
            return this.currencyId;
        }

        public AccountTransactionType type() {
            return this.type;
        }

        public double amount() {
            return this.amount;
        }

        public double postBalance() {
            return this.postBalance;
        }

        public String createdAtIso() {
            return this.createdAtIso;
        }

        public CurrencyInfo currency() {
            return this.currency;
        }
    }

    /** The currency of an account transaction; serialId may be null. */
    public static class CurrencyInfo {
        /**
         * Boxed so that a missing serial_id can be null, while precision below is a primitive int
         * and must always be present.
         */
        public final Double serialId;
        public final String currencyId;
        public final CurrencyType type;
        public final int precision;
        public final String name;
        public final ToggleSwitch isActive;

        public CurrencyInfo(Double serialId, String currencyId, CurrencyType type, int precision, String name, ToggleSwitch isActive) {
            this.serialId = serialId;
            this.currencyId = currencyId;
            this.type = type;
            this.precision = precision;
            this.name = name;
            this.isActive = isActive;
        }

        public Double getSerialId() {
            return this.serialId;
        }

        public String getCurrencyId() {
            return this.currencyId;
        }

        public CurrencyType getType() {
            return this.type;
        }

        public int getPrecision() {
            return this.precision;
        }

        public String getName() {
            return this.name;
        }

        public ToggleSwitch getIsActive() {
            return this.isActive;
        }
    }

    /** What CurrencySerialAdapter builds. */
    public static final class Value extends CurrencyInfo {
        /**
         * Adds no fields or behaviour, so a Value is used exactly like the CurrencyInfo it
         * extends.
         */
        public Value(Double serialId, String currencyId, CurrencyType type, int precision, String name, ToggleSwitch isActive) {
            super(serialId, currencyId, type, precision, name, isActive);
        }
    }

    public boolean getInclude() {
        return this.include;
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps the shared PaymentsAdapter as an object adapter, so the reply's data object is
        // parsed into a Payments.
        return Adapters.obj$default(PaymentsAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return DOCUMENT;
    }

    @Override
    public String id() {
        // SHA-256 of the document text.
        return "7df3f19e17c3b8e1d9f387d93c6ecc707911cb8f600168e4e12b6f2d9f4d2051";
    }

    @Override
    public String name() {
        // Must match the operation name Payments declared in DOCUMENT.
        return "Payments";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        // Both checks throw on a null argument before anything is written, so a failed call leaves
        // the writer untouched.
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only the name/value pair is written. The method opens no object, so the surrounding
        // variables object belongs to the caller. The flag is boxed because BooleanAdapter works
        // on Boolean values.
        jsonWriter.name("include");
        Adapters.BooleanAdapter.write(jsonWriter, customScalarAdapters, Boolean.valueOf(this.include));
    }
}
