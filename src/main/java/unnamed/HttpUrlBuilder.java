/*
 * A HeaderMap whose build method produces ktor Parameters.
 */
package unnamed;

public interface HttpUrlBuilder extends HeaderMap {
    io.ktor.http.Parameters build();
}
