package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.PaymentApprovalStatus;
import com.veldefen.ouinex.model.service1.type.PaymentStatus;
import com.veldefen.ouinex.model.service1.type.PaymentType;

import java.util.List;

/**
 * Converts between TransactionDto.TransactionDetails and the JSON field names in RESPONSE_NAMES.
 * One shared instance is used for both directions.
 */
public final class PaymentAdapter implements q5 {
    public static final PaymentAdapter INSTANCE = new PaymentAdapter();

    /**
     * The position of each name in this list is the case number in b. Reordering or inserting a
     * name shifts every case, so the list and the switch must change together.
     */
    public static final List<String> RESPONSE_NAMES = n30.q(new String[]{"payment_id", "payment_route_id", "type", "currency_id", "amount", "fee_amount", "status", "approval_status", "created_at_iso", "updated_at_iso", "approved_at_iso", "crypto_address", "crypto_network", "account_transactions"});

    @Override
    public void a(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // value must be a TransactionDetails; any other type fails with ClassCastException.
        writeValue(writer, customScalarAdapters, (TransactionDto.TransactionDetails) value);
    }

    @Override
    public TransactionDto.TransactionDetails b(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        hy1.h(reader, "reader");
        hy1.h(customScalarAdapters, "customScalarAdapters");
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
        // Fields may arrive in any order, and a repeated field keeps its last value. Any R0 result
        // outside 0–13 falls to the default branch, which builds and returns the object.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    paymentId = (String) r5.a_3.b(reader, customScalarAdapters);
                    break;
                case 1:
                    paymentRouteId = (String) r5.a_3.b(reader, customScalarAdapters);
                    break;
                case 2:
                    type = PaymentTypeAdapter.INSTANCE.b(reader, customScalarAdapters);
                    break;
                case 3:
                    currencyId = (String) r5.a_3.b(reader, customScalarAdapters);
                    break;
                case 4:
                    amount = (Double) r5.c.b(reader, customScalarAdapters);
                    break;
                case 5:
                    // feeAmount is read with r5.j rather than r5.c, like amount. It is never
                    // checked in the default branch, so it may stay null.
                    feeAmount = (Double) r5.j.b(reader, customScalarAdapters);
                    break;
                case 6:
                    status = PaymentStatusAdapter.INSTANCE.b(reader, customScalarAdapters);
                    break;
                case 7:
                    approvalStatus = PaymentApprovalStatusAdapter.INSTANCE.b(reader, customScalarAdapters);
                    break;
                case 8:
                    createdAtIso = (String) r5.a_3.b(reader, customScalarAdapters);
                    break;
                case 9:
                    updatedAtIso = (String) r5.a_3.b(reader, customScalarAdapters);
                    break;
                case 10:
                    approvedAtIso = (String) r5.i.b(reader, customScalarAdapters);
                    break;
                case 11:
                    cryptoAddress = (String) r5.i.b(reader, customScalarAdapters);
                    break;
                case 12:
                    cryptoNetwork = (String) r5.i.b(reader, customScalarAdapters);
                    break;
                case 13:
                    // This adapter chain must match the one in writeValue, or lists will not read
                    // back as they were written.
                    accountTransactions = (List) r5.b(r5.a(r5.d(AccountTransactionAdapter5.instance, false, 1, null))).b(reader, customScalarAdapters);
                    break;
                default:
                    // Only the values passed to hy1.e are checked. fee_amount, approved_at_iso,
                    // crypto_address, crypto_network and account_transactions go to the
                    // constructor as read, and are null if absent.
                    hy1.e(paymentId);
                    hy1.e(paymentRouteId);
                    hy1.e(type);
                    hy1.e(currencyId);
                    hy1.e(amount);
                    // amount is unboxed to a primitive, so a missing amount fails with
                    // NullPointerException here at the latest.
                    double amountValue = amount.doubleValue();
                    hy1.e(status);
                    hy1.e(approvalStatus);
                    hy1.e(createdAtIso);
                    hy1.e(updatedAtIso);
                    return new TransactionDto.TransactionDetails(paymentId, paymentRouteId, type, currencyId, amountValue, feeAmount, status, approvalStatus, createdAtIso, updatedAtIso, approvedAtIso, cryptoAddress, cryptoNetwork, accountTransactions);
            }
        }
    }

    /**
     * All fourteen names are always written, optional ones included, in RESPONSE_NAMES order.
     */
    public void writeValue(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, TransactionDto.TransactionDetails value) {
        hy1.h(writer, "writer");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        hy1.h(value, "value");
        writer.name("payment_id");
        r5.a_3.a(writer, customScalarAdapters, value.getPaymentId());
        writer.name("payment_route_id");
        r5.a_3.a(writer, customScalarAdapters, value.getPaymentRouteId());
        writer.name("type");
        PaymentTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
        writer.name("currency_id");
        r5.a_3.a(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("amount");
        // getAmount returns a primitive double, so it is boxed to match the Double that b reads.
        r5.c.a(writer, customScalarAdapters, Double.valueOf(value.getAmount()));
        writer.name("fee_amount");
        r5.j.a(writer, customScalarAdapters, value.getFeeAmount());
        writer.name("status");
        PaymentStatusAdapter.INSTANCE.encode(writer, customScalarAdapters, value.getStatus());
        writer.name("approval_status");
        PaymentApprovalStatusAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getApprovalStatus());
        writer.name("created_at_iso");
        r5.a_3.a(writer, customScalarAdapters, value.getCreatedAtIso());
        writer.name("updated_at_iso");
        r5.a_3.a(writer, customScalarAdapters, value.getUpdatedAtIso());
        writer.name("approved_at_iso");
        r5.i.a(writer, customScalarAdapters, value.getApprovedAtIso());
        writer.name("crypto_address");
        r5.i.a(writer, customScalarAdapters, value.getCryptoAddress());
        writer.name("crypto_network");
        r5.i.a(writer, customScalarAdapters, value.getCryptoNetwork());
        writer.name("account_transactions");
        r5.b(r5.a(r5.d(AccountTransactionAdapter5.instance, false, 1, null))).a(writer, customScalarAdapters, value.getAccountTransactions());
    }
}
