/*
 * A mutable pair of a string key and a string value, with a getter and setter for each.
 */
package unnamed;

public class KeyValueHolder {

	public String key;
	public String value;
	
	public String getKey() {
		return key;
	}
	public String getValue() {
		return value;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
