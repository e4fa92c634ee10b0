package unnamed;

/**
 * Plain holder of an operand's type and value as strings; the fields are public, so the setters
 * are not the only way they change.
 */
public class OperandDto {

	public String type;
	public String value;

	/**
	 * Get the operand type.
	 * 
	 * @return the type of this operand
	 */
	public String getType() {
		return type;
	}

	/**
	 * Get the value of this operand
	 * 
	 * @return the value of this operand
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set the type of this operand.
	 * 
	 * @param type
	 *            - the type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Set the value of this operand.
	 * 
	 * @param value
	 *            - the value of this operand
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "OperandDTO [type=" + this.type + ", value=" + this.value + "]";
	}
}
