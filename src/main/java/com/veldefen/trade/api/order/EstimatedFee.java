package com.veldefen.trade.api.order;

/**
 * The EstimatedFee class is a response object holding an estimated fee.
 * <br>
 * The EstimatedFee Object has the following properties:
 * <ul>
 *	<li><b>fee(<i>double</i>)</b>: the estimated fee.</li>
 * 	<li><b>currencyId(<i>String</i>)</b>: currency for fee.</li>
 *  <li><b>price(<i>double</i>)</b>: order price.</li>
 *  <li><b>amount(<i>double</i>)</b>: order amount.</li>
 * </ul>
 *
 */
public class EstimatedFee {

    	/**
    	 * Unset numeric fields stay 0.0 and currencyId stays null. Nothing here requires fee,
    	 * price or amount to be positive.
    	 */
    	private double fee;
    	private String currencyId;
    	private double price;
    	private double amount;

	/**
	 * Default Constructor</br>
	 */
	private EstimatedFee() {
	}

	/**
	 * Gets fee</br>
	 *
	 * @return value of fee
	 */
	public double getFee() {
	    return fee;
	}

	/**
	 * Sets fee</br>
	 *
	 * @param fee  the value to set to fee 
	 */
	public void setFee(double fee) {
	    this.fee = fee;
	}

	/**
	 * Gets currencyId</br>
	 * Note: possible null</br>
	 *
	 * @return value of currencyId
	 */
	public String getCurrencyId() {
	    return currencyId;
	}

	/**
	 * Sets currencyId</br>
	 *
	 * @param currencyId  the value to set to currencyId 
	 */
	public void setCurrencyId(String currencyId) {
	    this.currencyId = currencyId;
	}

	/**
	 * Gets price</br>
	 *
	 * @return value of price
	 */
	public double getPrice() {
	    return price;
	}

	/**
	 * Sets price</br>
	 *
	 * @param price  the value to set to price 
	 */
	public void setPrice(double price) {
	    this.price = price;
	}

	/**
	 * Gets amount</br>
	 *
	 * @return value of amount
	 */
	public double getAmount() {
	    return amount;
	}

	/**
	 * Sets amount</br>
	 *
	 * @param amount  the value to set to amount 
	 */
	public void setAmount(double amount) {
	    this.amount = amount;
	}

	@Override
	public String toString() {
	    // An unset currencyId prints as null, and unset numbers print as 0.0.
	    return "EstimatedFee [fee=" + fee + ", currencyId=" + currencyId + ", price=" + price
		    + ", amount=" + amount + "]";
	}

	/**
	 * Builder class to create instances of this class</br>
	 * @see EstimatedFee
	 */
	public static class Builder {
	    /**
	     * One builder owns one instance, created up front, so a builder cannot produce a second
	     * independent object.
	     */
	    private EstimatedFee estimatedFee;

	    /**
	     * Instantiates a new builder.</br>
	     */
	    public Builder() {
		estimatedFee = new EstimatedFee();
	    }

	    /**
	     * Sets fee.
	     *
	     * @param fee the value to set</br>
	     * @return Builder object to finish the creation process</br>
	     */
	    public Builder fee(double fee) {
		// Writes the field directly because the constructor is private; calling setFee would give
		// the same result.
		estimatedFee.fee = fee;
		return this;
	    }

	    /**
	     * Sets currencyId.
	     *
	     * @param currencyId the value to set</br>
	     * @return Builder object to finish the creation process</br>
	     */
	    public Builder currencyId(String currencyId) {
		estimatedFee.currencyId = currencyId;
		return this;
	    }

	    /**
	     * Sets price.
	     *
	     * @param price the value to set</br>
	     * @return Builder object to finish the creation process</br>
	     */
	    public Builder price(double price) {
		estimatedFee.price = price;
		return this;
	    }

	    /**
	     * Sets amount.
	     *
	     * @param amount the value to set</br>
	     * @return Builder object to finish the creation process</br>
	     */
	    public Builder amount(double amount) {
		estimatedFee.amount = amount;
		return this;
	    }

	    /**
	     * Builds an instance of EstimatedFee</br>
	     * @return EstimatedFee object</br>
	     */
	    public EstimatedFee build() {
		// Returns the same instance on every call, not a copy. Calling a setter on this builder
		// afterwards changes every object it has already built.
		return estimatedFee;
	    }
	}
}
