/*
 * Describes one GraphQL query for the Apollo client that fetches the crypto deposit address record
 * for a currency and a payment route. The two constructor arguments become the query variables,
 * which serializeVariables writes through QueryWriterAdapter. document supplies the query text
 * from the QueryDocument companion, and adapter parses the response into Data, which wraps one
 * DepositAddressCrypto. id and name return a fixed operation identifier and name, and the query
 * and both nested types compare and hash by field value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DepositAddressCryptoQuery implements j24 {
  /**
   * Holds the query text shared by all instances; document returns it.
   */
  public static final QueryDocument Companion = new QueryDocument(null);

  public final String currencyId;

  public final String paymentRouteId;

  /**
   * Both variables are required and throw at construction when null, matching the String! types in
   * the query text.
   */
  public DepositAddressCryptoQuery(String currencyId, String paymentRouteId) {
    Intrinsics.checkNotNullParameter(currencyId, "currencyId");
    Intrinsics.checkNotNullParameter(paymentRouteId, "paymentRouteId");
    this.currencyId = currencyId;
    this.paymentRouteId = paymentRouteId;
  }

  public final String getCurrencyId() {
    return this.currencyId;
  }

  public final String getPaymentRouteId() {
    return this.paymentRouteId;
  }

  @Override
  public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    QueryWriterAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
  }

  @Override
  public ValueAdapter adapter() {
    return Adapters.obj$default(DepositAddressAdapter.INSTANCE, false, 1, null);
  }

  @Override
  public String document() {
    return Companion.getText();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof DepositAddressCryptoQuery)) {
        return false;
    }
    DepositAddressCryptoQuery that = (DepositAddressCryptoQuery) o;
    if (!Intrinsics.areEqual(this.currencyId, that.currencyId)) {
        return false;
    }
    if (!Intrinsics.areEqual(this.paymentRouteId, that.paymentRouteId)) {
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = currencyId.hashCode();
    result = 31 * result + paymentRouteId.hashCode();
    return result;
  }

  @Override
  public String id() {
    return "389646cfc6145a0290d1f319f4253fe57851ccd8b8cbde3a8f20e026e4999752";
  }

  @Override
  public String name() {
    return "DepositAddressCrypto";
  }

  @Override
  public String toString() {
    return "DepositAddressCryptoQuery(currencyId=" + this.currencyId + ", paymentRouteId=" + this.paymentRouteId + ")";
  }

  /**
   * One deposit address record with one field per selection in the query text; the id, the
   * currency and the four timestamp fields are required, and the other seven may be null.
   */
  public static final class DepositAddressCrypto {
    public final String depositAddressCryptoId;

    public final String currencyId;

    public final String address;

    public final CryptoAddressTagType addressTagType;

    public final String addressTagValue;

    public final String network;

    public final String pspServiceId;

    public final String reference;

    public final String addressType;

    public final String createdAt;

    public final String updatedAt;

    public final String createdAtIso;

    public final String updatedAtIso;

    public DepositAddressCrypto(String deposit_address_crypto_id, String currency_id, String address,
        CryptoAddressTagType addressTagType, String addressTagValue, String network,
        String pspServiceId, String reference, String addressType, String created_at,
        String updated_at, String created_at_iso, String updated_at_iso) {
      // Only the six required fields are checked; a null one throws before any field is set.
      Intrinsics.checkNotNullParameter(deposit_address_crypto_id, "deposit_address_crypto_id");
      Intrinsics.checkNotNullParameter(currency_id, "currency_id");
      Intrinsics.checkNotNullParameter(created_at, "created_at");
      Intrinsics.checkNotNullParameter(updated_at, "updated_at");
      Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
      Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
      this.depositAddressCryptoId = deposit_address_crypto_id;
      this.currencyId = currency_id;
      this.address = address;
      this.addressTagType = addressTagType;
      this.addressTagValue = addressTagValue;
      this.network = network;
      this.pspServiceId = pspServiceId;
      this.reference = reference;
      this.addressType = addressType;
      this.createdAt = created_at;
      this.updatedAt = updated_at;
      this.createdAtIso = created_at_iso;
      this.updatedAtIso = updated_at_iso;
    }

    public final String getDepositAddressCryptoId() {
      return this.depositAddressCryptoId;
    }

    public final String getCurrencyId() {
      return this.currencyId;
    }

    public final String getAddress() {
      return this.address;
    }

    public final CryptoAddressTagType getAddressTagType() {
      return this.addressTagType;
    }

    public final String getAddressTagValue() {
      return this.addressTagValue;
    }

    public final String getNetwork() {
      return this.network;
    }

    public final String getPspServiceId() {
      return this.pspServiceId;
    }

    public final String getReference() {
      return this.reference;
    }

    public final String getAddressType() {
      return this.addressType;
    }

    public final String getCreatedAt() {
      return this.createdAt;
    }

    public final String getUpdatedAt() {
      return this.updatedAt;
    }

    public final String getCreatedAtIso() {
      return this.createdAtIso;
    }

    public final String getUpdatedAtIso() {
      return this.updatedAtIso;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (!(o instanceof DepositAddressCrypto)) {
          return false;
      }
      DepositAddressCrypto that = (DepositAddressCrypto) o;
      if (!Intrinsics.areEqual(this.depositAddressCryptoId, that.depositAddressCryptoId)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.currencyId, that.currencyId)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.address, that.address)) {
          return false;
      }
      if (this.addressTagType != that.addressTagType) {
          return false;
      }
      if (!Intrinsics.areEqual(this.addressTagValue, that.addressTagValue)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.network, that.network)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.pspServiceId, that.pspServiceId)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.reference, that.reference)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.addressType, that.addressType)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.createdAtIso, that.createdAtIso)) {
          return false;
      }
      if (!Intrinsics.areEqual(this.updatedAtIso, that.updatedAtIso)) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = depositAddressCryptoId.hashCode();
      result = 31 * result + currencyId.hashCode();
      result = 31 * result + (address == null ? 0 : address.hashCode());
      result = 31 * result + (addressTagType == null ? 0 : addressTagType.hashCode());
      result = 31 * result + (addressTagValue == null ? 0 : addressTagValue.hashCode());
      result = 31 * result + (network == null ? 0 : network.hashCode());
      result = 31 * result + (pspServiceId == null ? 0 : pspServiceId.hashCode());
      result = 31 * result + (reference == null ? 0 : reference.hashCode());
      result = 31 * result + (addressType == null ? 0 : addressType.hashCode());
      result = 31 * result + createdAt.hashCode();
      result = 31 * result + updatedAt.hashCode();
      result = 31 * result + createdAtIso.hashCode();
      result = 31 * result + updatedAtIso.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "Deposit_address_crypto(deposit_address_crypto_id=" + this.depositAddressCryptoId + ", currency_id=" + this.currencyId + ", address=" + this.address + ", address_tag_type=" + this.addressTagType + ", address_tag_value=" + this.addressTagValue + ", network=" + this.network + ", psp_service_id=" + this.pspServiceId + ", reference=" + this.reference + ", address_type=" + this.addressType + ", created_at=" + this.createdAt + ", updated_at=" + this.updatedAt + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ")";
    }
  }

  /**
   * Top-level response holding the single required deposit_address_crypto object.
   */
  public static final class Data implements com.apollographql.apollo3.api.Query.Data {
    public final DepositAddressCrypto depositAddressCrypto;

    public Data(DepositAddressCrypto deposit_address_crypto) {
      // A null record throws, so a response without the object cannot build Data.
      Intrinsics.checkNotNullParameter(deposit_address_crypto, "deposit_address_crypto");
      this.depositAddressCrypto = deposit_address_crypto;
    }

    public final DepositAddressCrypto getDepositAddressCrypto() {
      return this.depositAddressCrypto;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (!(o instanceof Data)) {
          return false;
      }
      Data that = (Data) o;
      if (!Intrinsics.areEqual(this.depositAddressCrypto, that.depositAddressCrypto)) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      return depositAddressCrypto.hashCode();
    }

    @Override
    public String toString() {
      return "Data(deposit_address_crypto=" + this.depositAddressCrypto + ")";
    }
  }

  /**
   * Companion carrying the query text; the constructor that takes a marker just delegates to the
   * no-argument one.
   */
  public static final class QueryDocument {
    public QueryDocument(DefaultConstructorMarker marker) {
      this();
    }

    public QueryDocument() {
    }

    public final String getText() {
      // Declares both variables as required String! and selects the thirteen fields that
      // DepositAddressCrypto holds.
      return "query DepositAddressCrypto($currencyId: String!, $paymentRouteId: String!) { deposit_address_crypto(currency_id: $currencyId, payment_route_id: $paymentRouteId) { deposit_address_crypto_id currency_id address address_tag_type address_tag_value network psp_service_id reference address_type created_at updated_at created_at_iso updated_at_iso } }";
    }
  }
}
