/*
 * Abstract base that marks its subclasses as Apollo operation data and declares no members of its
 * own.
 */
package unnamed;

public abstract class AbstractInputBuilder implements com.apollographql.apollo3.api.Operation.Data {
}
