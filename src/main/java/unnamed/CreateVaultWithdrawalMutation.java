/*
 * Describes one GraphQL mutation that asks for a withdrawal of an amount from a vault. The
 * operation text, name and fixed id identify the request, and serializeVariables writes amount and
 * vaultId through a separate adapter. adapter() reads the reply into the nested types:
 * WithdrawalData holds a CreateVaultWithdrawalPayload, which holds an optional
 * VaultTransactionData. Each type is an immutable value with field-based equals, hashCode and
 * toString.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateVaultWithdrawalMutation implements fp2 {

	/**
	 * Shared holder for the operation text, so document() returns the same string on every call.
	 */
	public static final Companion Companion = new Companion(null);

	public final double amount;

	public final String vaultId;

	@Override
	public String document() {
		return Companion.document();
	}

	@Override
	public String id() {
		return "158c577126156c760f0d95bacb725c04b9a76ae8f1e96c58faacb0fc7fa2535a";
	}

	@Override
	public String name() {
		return "CreateVaultWithdrawal";
	}

	@Override
	public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
		// Writes this instance's amount and vaultId as the request variables, and they must match
		// $amount and $vaultId in the operation text.
		AmountVaultIdAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
	}

	@Override
	public ValueAdapter adapter() {
		// Wraps the reply adapter as an object adapter. Mask 1 tells obj$default to use its own
		// default for the boolean argument, so the false passed here is ignored.
		return Adapters.obj$default(CreateVaultWithdrawalAdapter.INSTANCE, false, 1, null);
	}

	public CreateVaultWithdrawalMutation(double amount, String vaultId) {
		this.amount = amount;
		this.vaultId = vaultId;
	}

	public final double getAmount() {
		return amount;
	}

	public final String getVaultId() {
		return vaultId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CreateVaultWithdrawalMutation)) return false;

		CreateVaultWithdrawalMutation other = (CreateVaultWithdrawalMutation) o;
		// Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
		// Double.hashCode below.
		if (Double.compare(amount, other.amount) != 0) return false;
		if (!Intrinsics.areEqual(vaultId, other.vaultId)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// vaultId must be non-null here, while equals accepts null.
		return Double.hashCode(amount) * 31 + vaultId.hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder("CreateVaultWithdrawalMutation(amount=").append(amount).append(", vaultId=").append(vaultId).append(")").toString();
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final String document() {
			// $amount (Float!) and $vaultId (String!) are bound to the fields written by
			// serializeVariables. The selected reply fields status, message and
			// data.vault_transaction_id match CreateVaultWithdrawalPayload and
			// VaultTransactionData.
			return "mutation CreateVaultWithdrawal($amount: Float!, $vaultId: String!) { create_vault_withdrawal(vault_id: $vaultId, amount: $amount) { status message data { vault_transaction_id } } }";
		}
	}

	/**
	 * Root of the reply. It holds the create_vault_withdrawal object under a Java-style name, and
	 * its toString prints the GraphQL field name.
	 */
	public static final class WithdrawalData implements com.apollographql.apollo3.api.Mutation.Data {

		public final CreateVaultWithdrawalPayload createVaultWithdrawal;

		public WithdrawalData(CreateVaultWithdrawalPayload createVaultWithdrawal) {
			this.createVaultWithdrawal = createVaultWithdrawal;
		}

		public final CreateVaultWithdrawalPayload getCreateVaultWithdrawal() {
			return createVaultWithdrawal;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof WithdrawalData)) return false;

			WithdrawalData other = (WithdrawalData) o;
			if (!Intrinsics.areEqual(createVaultWithdrawal, other.createVaultWithdrawal)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			return createVaultWithdrawal.hashCode();
		}

		@Override
		public String toString() {
			return new StringBuilder("Data(create_vault_withdrawal=").append(createVaultWithdrawal).append(")").toString();
		}
	}

	/**
	 * Result object of the mutation. data may be null, and hashCode maps a null data to 0, but
	 * status and message must be non-null for hashCode to work.
	 */
	public static final class CreateVaultWithdrawalPayload {

		public final String status;

		public final String message;

		public final VaultTransactionData data;

		public CreateVaultWithdrawalPayload(String status, String message, VaultTransactionData data) {
			this.status = status;
			this.message = message;
			this.data = data;
		}

		public final String getStatus() {
			return status;
		}

		public final String getMessage() {
			return message;
		}

		public final VaultTransactionData getData() {
			return data;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof CreateVaultWithdrawalPayload)) return false;

			CreateVaultWithdrawalPayload other = (CreateVaultWithdrawalPayload) o;
			if (!Intrinsics.areEqual(status, other.status)) return false;
			if (!Intrinsics.areEqual(message, other.message)) return false;
			if (!Intrinsics.areEqual(data, other.data)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			int result = status.hashCode();
			result = 31 * result + message.hashCode();
			result = 31 * result + (data == null ? 0 : data.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return new StringBuilder("Create_vault_withdrawal(status=").append(status).append(", message=").append(message).append(", data=").append(data).append(")").toString();
		}
	}

	/**
	 * Carries only the id of the vault transaction the mutation created.
	 */
	public static final class VaultTransactionData {

		public final String vaultTransactionId;

		public VaultTransactionData(String vaultTransactionId) {
			this.vaultTransactionId = vaultTransactionId;
		}

		public final String getVaultTransactionId() {
			return vaultTransactionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof VaultTransactionData)) return false;

			VaultTransactionData other = (VaultTransactionData) o;
			if (!Intrinsics.areEqual(vaultTransactionId, other.vaultTransactionId)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			return vaultTransactionId.hashCode();
		}

		@Override
		public String toString() {
			return new StringBuilder("Data1(vault_transaction_id=").append(vaultTransactionId).append(")").toString();
		}
	}
}
