/*
 * Describes one GraphQL mutation that requests a crypto withdrawal and gets back a payment id. An
 * instance holds the variables: a required amount and address, plus thirteen optional ones, each
 * wrapped in an Option. id, name and document describe the operation, and serializeVariables
 * writes the variables as JSON through WithdrawalInputAdapter. adapter supplies the response
 * adapter built on WithdrawalCryptoAdapter. The response shape is Data wrapping a
 * CreateWithdrawalCryptoPayload. Equality, hashing and toString cover every variable, so two
 * mutations built from the same inputs compare equal.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateWithdrawalCryptoMutation implements fp2 {
   /**
    * One shared Companion, which document() asks for the operation text. The null marker only
    * selects the synthetic constructor.
    */
   public static final CreateWithdrawalCryptoMutation.Companion Companion = new CreateWithdrawalCryptoMutation.Companion((DefaultConstructorMarker)null);
   /**
    * Sent as the non-null Float $amount. Being a primitive double, it has no null check.
    */
   public final double amount;
   /**
    * Sent as the non-null String $cryptoAddress. The constructor rejects null here.
    */
   public final String cryptoAddress;
   /**
    * Each Option field matches a nullable variable of the same name in the document text. The
    * Option object itself must be non-null, which the constructor checks.
    */
   public final Option paymentRouteId;
   public final Option currencyId;
   public final Option pspServiceId;
   public final Option cryptoNetwork;
   public final Option cryptoAddressTagType;
   public final Option cryptoAddressTagValue;
   public final Option reference;
   public final Option mfaToken;
   public final Option feesIncluded;
   public final Option skipAddressValidation;
   public final Option bankIdSession;
   public final Option cryptoNetworkFeePreference;
   public final Option comment;

   /**
    * Every reference parameter is checked with Intrinsics before any field is stored, and a failed
    * check throws naming that parameter. A null Option is therefore refused even though the
    * GraphQL variable behind it is optional.
    */
   public CreateWithdrawalCryptoMutation(double amount, String cryptoAddress, Option paymentRouteId, Option currencyId, Option pspServiceId, Option cryptoNetwork, Option cryptoAddressTagType, Option cryptoAddressTagValue, Option reference, Option mfaToken, Option feesIncluded, Option skipAddressValidation, Option bankIdSession, Option cryptoNetworkFeePreference, Option comment) {
      Intrinsics.checkNotNullParameter(cryptoAddress, "cryptoAddress");
      Intrinsics.checkNotNullParameter(paymentRouteId, "paymentRouteId");
      Intrinsics.checkNotNullParameter(currencyId, "currencyId");
      Intrinsics.checkNotNullParameter(pspServiceId, "pspServiceId");
      Intrinsics.checkNotNullParameter(cryptoNetwork, "cryptoNetwork");
      Intrinsics.checkNotNullParameter(cryptoAddressTagType, "cryptoAddressTagType");
      Intrinsics.checkNotNullParameter(cryptoAddressTagValue, "cryptoAddressTagValue");
      Intrinsics.checkNotNullParameter(reference, "reference");
      Intrinsics.checkNotNullParameter(mfaToken, "mfaToken");
      Intrinsics.checkNotNullParameter(feesIncluded, "feesIncluded");
      Intrinsics.checkNotNullParameter(skipAddressValidation, "skipAddressValidation");
      Intrinsics.checkNotNullParameter(bankIdSession, "bankIdSession");
      Intrinsics.checkNotNullParameter(cryptoNetworkFeePreference, "cryptoNetworkFeePreference");
      Intrinsics.checkNotNullParameter(comment, "comment");
      this.amount = amount;
      this.cryptoAddress = cryptoAddress;
      this.paymentRouteId = paymentRouteId;
      this.currencyId = currencyId;
      this.pspServiceId = pspServiceId;
      this.cryptoNetwork = cryptoNetwork;
      this.cryptoAddressTagType = cryptoAddressTagType;
      this.cryptoAddressTagValue = cryptoAddressTagValue;
      this.reference = reference;
      this.mfaToken = mfaToken;
      this.feesIncluded = feesIncluded;
      this.skipAddressValidation = skipAddressValidation;
      this.bankIdSession = bankIdSession;
      this.cryptoNetworkFeePreference = cryptoNetworkFeePreference;
      this.comment = comment;
   }

   /**
    * The getters below return the stored references directly, with no copying.
    */
   public final double getAmount() {
      return this.amount;
   }

   public final String getCryptoAddress() {
      return this.cryptoAddress;
   }

   public final Option getPaymentRouteId() {
      return this.paymentRouteId;
   }

   public final Option getCurrencyId() {
      return this.currencyId;
   }

   public final Option getPspServiceId() {
      return this.pspServiceId;
   }

   public final Option getCryptoNetwork() {
      return this.cryptoNetwork;
   }

   public final Option getCryptoAddressTagType() {
      return this.cryptoAddressTagType;
   }

   public final Option getCryptoAddressTagValue() {
      return this.cryptoAddressTagValue;
   }

   public final Option getReference() {
      return this.reference;
   }

   public final Option getMfaToken() {
      return this.mfaToken;
   }

   public final Option getFeesIncluded() {
      return this.feesIncluded;
   }

   public final Option getSkipAddressValidation() {
      return this.skipAddressValidation;
   }

   public final Option getBankIdSession() {
      return this.bankIdSession;
   }

   public final Option getCryptoNetworkFeePreference() {
      return this.cryptoNetworkFeePreference;
   }

   public final Option getComment() {
      return this.comment;
   }

   /**
    * Returns one fixed identifier string for this operation, unchanged on every call.
    */
   @Override
   public String id() {
      return "5b4e03f6e442a66c1938e50e7689563d17faba0ff08967e1946ae8076f6c8b00";
   }

   /**
    * Matches the operation name written after the mutation keyword in the document text.
    */
   @Override
   public String name() {
      return "CreateWithdrawalCrypto";
   }

   @Override
   public String document() {
      // The full document text from the companion.
      return CreateWithdrawalCryptoMutation.Companion.getDocument();
   }

   /**
    * Builds the response adapter by passing WithdrawalCryptoAdapter to Adapters.obj$default, the
    * Kotlin default-argument form of obj.
    */
   @Override
   public ValueAdapter adapter() {
      return Adapters.obj$default(WithdrawalCryptoAdapter.INSTANCE, false, 1, (Object)null);
   }

   /**
    * Both arguments must be non-null. The whole mutation is handed to WithdrawalInputAdapter,
    * which reads the variable fields from it.
    */
   @Override
   public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      WithdrawalInputAdapter.INSTANCE.toJson(writer, customScalarAdapters, this);
   }

   @Override
   public String toString() {
      // Fields are read into locals in declaration order. amount prints in Double's string form,
      // so an amount of 10 shows as 10.0. mfaToken and bankIdSession are printed like every other
      // field, through each Option's own toString.
      double amount = this.amount;
      String cryptoAddress = this.cryptoAddress;
      Option paymentRouteId = this.paymentRouteId;
      Option currencyId = this.currencyId;
      Option pspServiceId = this.pspServiceId;
      Option cryptoNetwork = this.cryptoNetwork;
      Option cryptoAddressTagType = this.cryptoAddressTagType;
      Option cryptoAddressTagValue = this.cryptoAddressTagValue;
      Option reference = this.reference;
      Option mfaToken = this.mfaToken;
      Option feesIncluded = this.feesIncluded;
      Option skipAddressValidation = this.skipAddressValidation;
      Option bankIdSession = this.bankIdSession;
      Option cryptoNetworkFeePreference = this.cryptoNetworkFeePreference;
      Option comment = this.comment;
      return "CreateWithdrawalCryptoMutation(amount=" + amount + ", cryptoAddress=" + cryptoAddress + ", paymentRouteId=" + paymentRouteId + ", currencyId=" + currencyId + ", pspServiceId=" + pspServiceId + ", cryptoNetwork=" + cryptoNetwork + ", cryptoAddressTagType=" + cryptoAddressTagType + ", cryptoAddressTagValue=" + cryptoAddressTagValue + ", reference=" + reference + ", mfaToken=" + mfaToken + ", feesIncluded=" + feesIncluded + ", skipAddressValidation=" + skipAddressValidation + ", bankIdSession=" + bankIdSession + ", cryptoNetworkFeePreference=" + cryptoNetworkFeePreference + ", comment=" + comment + ")";
   }

   /**
    * Folds each field's hash in declaration order with the usual multiply-by-31 step, starting
    * from Double.hashCode(amount). Int overflow simply wraps. It covers the same fields as equals,
    * so equal mutations hash alike.
    */
   @Override
   public int hashCode() {
      return (((((((((((((Double.hashCode(this.amount) * 31 + this.cryptoAddress.hashCode()) * 31 + this.paymentRouteId.hashCode()) * 31 + this.currencyId.hashCode()) * 31 + this.pspServiceId.hashCode()) * 31 + this.cryptoNetwork.hashCode()) * 31 + this.cryptoAddressTagType.hashCode()) * 31 + this.cryptoAddressTagValue.hashCode()) * 31 + this.reference.hashCode()) * 31 + this.mfaToken.hashCode()) * 31 + this.feesIncluded.hashCode()) * 31 + this.skipAddressValidation.hashCode()) * 31 + this.bankIdSession.hashCode()) * 31 + this.cryptoNetworkFeePreference.hashCode()) * 31 + this.comment.hashCode();
   }

   /**
    * Compares fields in declaration order and stops at the first difference. Only another
    * CreateWithdrawalCryptoMutation can be equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof CreateWithdrawalCryptoMutation) {
         CreateWithdrawalCryptoMutation that = (CreateWithdrawalCryptoMutation)other;
         // Double.compare treats two NaN amounts as equal but 0.0 and -0.0 as different. This
         // agrees with Double.hashCode, so the equals/hashCode contract holds for those values.
         if (Double.compare(this.amount, that.amount) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.cryptoAddress, that.cryptoAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paymentRouteId, that.paymentRouteId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currencyId, that.currencyId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pspServiceId, that.pspServiceId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cryptoNetwork, that.cryptoNetwork)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cryptoAddressTagType, that.cryptoAddressTagType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cryptoAddressTagValue, that.cryptoAddressTagValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reference, that.reference)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mfaToken, that.mfaToken)) {
            return false;
         } else if (!Intrinsics.areEqual(this.feesIncluded, that.feesIncluded)) {
            return false;
         } else if (!Intrinsics.areEqual(this.skipAddressValidation, that.skipAddressValidation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bankIdSession, that.bankIdSession)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cryptoNetworkFeePreference, that.cryptoNetworkFeePreference)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.comment, that.comment);
         }
      } else {
         return false;
      }
   }

   /**
    * Result of the mutation: the payment_id selected inside create_withdrawal_crypto in the
    * document. The constructor requires it to be non-null.
    */
   public static final class CreateWithdrawalCryptoPayload {
      public final String payment_id;

      public CreateWithdrawalCryptoPayload(String payment_id) {
         Intrinsics.checkNotNullParameter(payment_id, "payment_id");
         this.payment_id = payment_id;
      }

      /**
       * Keeps the snake_case spelling of the response field.
       */
      public final String getPayment_id() {
         return this.payment_id;
      }

      @Override
      public String toString() {
         // The printed label uses the response field name, Create_withdrawal_crypto, not the class
         // name.
         String paymentId = this.payment_id;
         return "Create_withdrawal_crypto(payment_id=" + paymentId + ")";
      }

      @Override
      public int hashCode() {
         // Hashes only payment_id, the single field that equals compares.
         return this.payment_id.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload)) {
            return false;
         } else {
            CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload that = (CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload)other;
            return Intrinsics.areEqual(this.payment_id, that.payment_id);
         }
      }
   }

   /**
    * Root of the response data, holding the create_withdrawal_crypto field named in the document.
    * The payload is required to be non-null.
    */
   public static final class Data implements com.apollographql.apollo3.api.Operation.Data {
      public final CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload create_withdrawal_crypto;

      public Data(CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload create_withdrawal_crypto) {
         Intrinsics.checkNotNullParameter(create_withdrawal_crypto, "create_withdrawal_crypto");
         this.create_withdrawal_crypto = create_withdrawal_crypto;
      }

      public final CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload getCreate_withdrawal_crypto() {
         return this.create_withdrawal_crypto;
      }

      @Override
      public String toString() {
         CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload payload = this.create_withdrawal_crypto;
         return "Data(create_withdrawal_crypto=" + payload + ")";
      }

      @Override
      public int hashCode() {
         return this.create_withdrawal_crypto.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CreateWithdrawalCryptoMutation.Data)) {
            return false;
         } else {
            CreateWithdrawalCryptoMutation.Data that = (CreateWithdrawalCryptoMutation.Data)other;
            // Delegates to the payload's equals, which compares payment_id.
            return Intrinsics.areEqual(this.create_withdrawal_crypto, that.create_withdrawal_crypto);
         }
      }
   }

   /**
    * Kotlin companion that holds the operation text. The marker constructor only delegates to the
    * plain one.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      /**
       * Declares $amount and $cryptoAddress as required and the other thirteen variables as
       * nullable. Each variable is passed to the matching snake_case argument of
       * create_withdrawal_crypto, and only payment_id is selected. The $ names here are the names
       * the serialized variables have to use.
       */
      public final String getDocument() {
         return "mutation CreateWithdrawalCrypto($amount: Float!, $cryptoAddress: String!, $paymentRouteId: String, $currencyId: String, $pspServiceId: String, $cryptoNetwork: String, $cryptoAddressTagType: CryptoAddressTagType, $cryptoAddressTagValue: String, $reference: String, $mfaToken: String, $feesIncluded: ToggleSwitch, $skipAddressValidation: Boolean, $bankIdSession: String, $cryptoNetworkFeePreference: CryptoNetworkFeePreference, $comment: String) { create_withdrawal_crypto(amount: $amount, crypto_address: $cryptoAddress, payment_route_id: $paymentRouteId, currency_id: $currencyId, psp_service_id: $pspServiceId, crypto_network: $cryptoNetwork, crypto_address_tag_type: $cryptoAddressTagType, crypto_address_tag_value: $cryptoAddressTagValue, reference: $reference, mfa_token: $mfaToken, fees_included: $feesIncluded, skip_address_validation: $skipAddressValidation, bank_id_session: $bankIdSession, crypto_network_fee_preference: $cryptoNetworkFeePreference, comment: $comment) { payment_id } }";
      }
   }
}
