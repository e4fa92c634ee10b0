package com.veldefen.trade.api.order;

/**
 * The EstimatedFeesRequest class is a request object for estimating fees.
 * <br>
 * The EstimatedFeesRequest Object has the following properties:
 * <ul>
 *	<li><b>sourceCurrencyId(<i>String</i>)</b>: the source currency.</li>
 * 	<li><b>targetCurrencyId(<i>String</i>)</b>: the target currency.</li>
 *  <li><b>sourceCurrencyAmount(<i>double</i>)</b>: amount in the source currency.</li>
 *  <li><b>targetCurrencyAmount(<i>double</i>)</b>: amount in the target currency.</li>
 *  <li><b>price(<i>double</i>)</b>: order price.</li> 
 * </ul>
 *
 */
public class EstimatedFeesRequest {

    	/**
    	 * Both currency ids may stay null; nothing here requires them to be set or to differ.
    	 */
    	private String sourceCurrencyId;
    	private String targetCurrencyId;

    	/**
    	 * Amounts and price default to 0.0. Nothing here keeps source amount, target amount and
    	 * price consistent, so a caller may set either amount, both or neither.
    	 */
    	private double sourceCurrencyAmount;
    	private double targetCurrencyAmount;
    	private double price;

	/**
	 * Default Constructor</br>
	 */
	private EstimatedFeesRequest() {
	}

	/**
	 * Gets sourceCurrencyId</br>
	 * Note: possible null</br>
	 * 
	 * @return value of sourceCurrencyId
	 */
	public String getSourceCurrencyId() {
	    return sourceCurrencyId;
	}

	/**
	 * Sets sourceCurrencyId</br>
	 * 
	 * @param sourceCurrencyId the value to set to sourceCurrencyId
	 */
	public void setSourceCurrencyId(String sourceCurrencyId) {
	    this.sourceCurrencyId = sourceCurrencyId;
	}

	/**
	 * Gets targetCurrencyId</br>
	 * Note: possible null</br>
	 *
	 * @return value of targetCurrencyId
	 */
	public String getTargetCurrencyId() {
	    return targetCurrencyId;
	}

	/**
	 * Sets targetCurrencyId</br>
	 *
	 * @param targetCurrencyId  the value to set to targetCurrencyId 
	 */
	public void setTargetCurrencyId(String targetCurrencyId) {
	    this.targetCurrencyId = targetCurrencyId;
	}

	/**
	 * Gets sourceCurrencyAmount</br>
	 *
	 * @return value of sourceCurrencyAmount
	 */
	public double getSourceCurrencyAmount() {
	    return sourceCurrencyAmount;
	}

	/**
	 * Sets sourceCurrencyAmount</br>
	 *
	 * @param sourceCurrencyAmount  the value to set to sourceCurrencyAmount 
	 */
	public void setSourceCurrencyAmount(double sourceCurrencyAmount) {
	    this.sourceCurrencyAmount = sourceCurrencyAmount;
	}

	/**
	 * Gets targetCurrencyAmount</br>
	 *
	 * @return value of targetCurrencyAmount
	 */
	public double getTargetCurrencyAmount() {
	    return targetCurrencyAmount;
	}

	/**
	 * Sets targetCurrencyAmount</br>
	 *
	 * @param targetCurrencyAmount  the value to set to targetCurrencyAmount 
	 */
	public void setTargetCurrencyAmount(double targetCurrencyAmount) {
	    this.targetCurrencyAmount = targetCurrencyAmount;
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

	@Override
	public String toString() {
	    // Unset currency ids print as null and unset numbers as 0.0, so an unset value and an
	    // explicit zero look the same.
	    return "EstimatedFeesRequest [sourceCurrencyId=" + sourceCurrencyId + ", targetCurrencyId="
		    + targetCurrencyId + ", sourceCurrencyAmount=" + sourceCurrencyAmount + ", targetCurrencyAmount="
		    + targetCurrencyAmount + ", price=" + price + "]";
	}

	/**
	 * Builder class to create instances of this class</br>
	 * 
	 * @see EstimatedFeesRequest
	 */
	public static class Builder {
	    	/**
	    	 * Created once per builder; every setter below writes into this same object.
	    	 */
	    	private EstimatedFeesRequest estimateFeeRequest;

		/**
		 * Instantiates a new builder.</br>
		 */
		public Builder() {
			estimateFeeRequest = new EstimatedFeesRequest();
		}

		/**
		 * Sets sourceCurrencyId.
		 *
		 * @param sourceCurrencyId the value to set</br>
		 * @return Builder object to finish the creation process</br>
		 */
		public Builder sourceCurrencyId(String sourceCurrencyId) {
		    // Fields are assigned directly because the request's constructor is private and only
		    // this nested class can call it.
		    estimateFeeRequest.sourceCurrencyId = sourceCurrencyId;
		    return this;
		}

		/**
		 * Sets targetCurrencyId.
		 *
		 * @param targetCurrencyId the value to set</br>
		 * @return Builder object to finish the creation process</br>
		 */
		public Builder targetCurrencyId(String targetCurrencyId) {
		    estimateFeeRequest.targetCurrencyId = targetCurrencyId;
		    return this;
		}

		/**
		 * Sets sourceCurrencyAmount.
		 *
		 * @param sourceCurrencyAmount the value to set</br>
		 * @return Builder object to finish the creation process</br>
		 */
		public Builder sourceCurrencyAmount(double sourceCurrencyAmount) {
		    estimateFeeRequest.sourceCurrencyAmount = sourceCurrencyAmount;
		    return this;
		}

		/**
		 * Sets targetCurrencyAmount.
		 *
		 * @param targetCurrencyAmount the value to set</br>
		 * @return Builder object to finish the creation process</br>
		 */
		public Builder targetCurrencyAmount(double targetCurrencyAmount) {
		    estimateFeeRequest.targetCurrencyAmount = targetCurrencyAmount;
		    return this;
		}

		/**
		 * Sets price.
		 *
		 * @param price the value to set</br>
		 * @return Builder object to finish the creation process</br>
		 */
		public Builder price(double price) {
		    estimateFeeRequest.price = price;
		    return this;
		}

		/**
		 * Builds an instance of EstimatedFeesRequest.</br>
		 * @return EstimatedFeesRequest object</br>
		 */
		public EstimatedFeesRequest build() {
		    // Returns the single instance created in the constructor, not a copy. Further calls on
		    // this builder change the request already returned, so use one builder per request.
		    return estimateFeeRequest;
		}
	}

}
