/*
 * Marker interface adding nothing to the Apollo interface it extends.
 */
package unnamed;

public interface GraphQlOperation extends com.apollographql.apollo3.api.j {
}
