/*
 * Single-method hook that turns an OkHttp chain into a Response.
 */
package unnamed;

import java.io.IOException;

public abstract interface Interceptor
{
  public abstract okhttp3.Response intercept(okhttp3.Interceptor.Chain paramChain)
    throws IOException;
}
