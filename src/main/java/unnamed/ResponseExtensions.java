/*
 * Builds a new okhttp3.k from response.N(), passing b a ResponseCopy made from response.g().g()
 * and response.g().d(), then calling c().
 */
package unnamed;

public abstract class ResponseExtensions {
    public static final okhttp3.k rebuild(okhttp3.k response) {
        return response.N().b(new ResponseCopy(response.g().g(), response.g().d())).c();
    }
}
