/*
 * Exposes a client's name, description and code as strings.
 */
package unnamed;

public interface ClientInfo {
	String getName();

	String getDescription();

	String getCode();
}
