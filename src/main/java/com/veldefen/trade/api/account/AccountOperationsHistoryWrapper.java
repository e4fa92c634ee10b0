package com.veldefen.trade.api.account;

import java.util.Objects;

/**
 * Is wrapper object for account operations representation.
 *
 */
public class AccountOperationsHistoryWrapper {
	/**
	 * The identifier of operation.
	 */
	private String id;
	
	/**
	 * The currency code of operation.
	 */
	private String currencyCode;
	/**
	 * The time of operation.
	 */
	private long operationDate;
	/**
	 * The amount of operation.
	 */
	private double amount;
	/**
	 * The comment associated with that operation.
	 */
	private String comment = "";
	
	/**
	 * The type of operation.
	 */
	private AccountOperationTypeWrapper operationType;

	public AccountOperationsHistoryWrapper() {
		super();
	}
	
	/**
	 * The id is not set here and stays null until setId. A null comment is allowed; getComment()
	 * reports it as an empty string.
	 */
	public AccountOperationsHistoryWrapper(String currencyCode, long operationTime, double amount,
			String comment, AccountOperationTypeWrapper operationType) {
		super();
		this.currencyCode = currencyCode;
		this.operationDate = operationTime;
		this.amount = amount;
		this.comment = comment;
		this.operationType = operationType;
	}

	 
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		AccountOperationsHistoryWrapper other = (AccountOperationsHistoryWrapper) obj;
		// Amounts compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. This
		// matches the Double hashing in hashCode(). The comment compares the raw field, so null
		// and "" are unequal.
		return Double.doubleToLongBits(amount) == Double.doubleToLongBits(other.amount)
				&& Objects.equals(comment, other.comment) && Objects.equals(currencyCode, other.currencyCode)
				&& Objects.equals(id, other.id) && operationDate == other.operationDate
				&& operationType == other.operationType;
	}

	/**
	 * Returns the operation amount.
	 * @return the operation amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Returns the comment, associated with operation.
	 * @return the comment, associated with operation
	 */
	public String getComment() {
		// Callers never see null, even though the field itself may hold null.
		return comment != null ? comment : "";
	}
	
	/**
	 * Returns the currency code of operation.
	 * @return the currency code of operation
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}
	
	
	/**
	 * Returns the id of operation.
	 * @return the id of operation.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the time of operation.
	 * @return the time of operation
	 */
	public long getOperationDate() {
		return operationDate;
	}
	
	/**
	 * Returns the type of operation.
	 * @return the type of operation
	 */
	public AccountOperationTypeWrapper getOperationType() {
		return operationType;
	}

	@Override
	public int hashCode() {
		// Covers the same six fields as equals; keep the two in step. The setters change the hash,
		// so do not mutate an instance while it sits in a hash-based collection.
		return Objects.hash(amount, comment, currencyCode, id, operationDate, operationType);
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOperationDate(long operationDate) {
		this.operationDate = operationDate;
	}

	public void setOperationType(AccountOperationTypeWrapper operationType) {
		this.operationType = operationType;
	}

	@Override
	public String toString() {
		return "AccountOperationsHistoryWrapper [id=" + id + ", currencyCode=" + currencyCode + ", operationDate="
				+ operationDate + ", amount=" + amount + ", comment=" + comment + ", operationType=" + operationType
				+ "]";
	}
	
	
	
	
	
}
