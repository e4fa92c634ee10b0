/*
 * Extends BaseRequestBuilder with static factories. Each factory starts a new builder with one
 * setting applied (the decoding class, the cache strategy or the signature), ready for further
 * chained calls.
 */
package unnamed;

public class RequestBuilder extends BaseRequestBuilder
{
	public static RequestBuilder forClass(Class cls)
	{	
		RequestBuilder ret = new RequestBuilder();
		// The cast succeeds only when the base method returns a RequestBuilder.
		return (RequestBuilder) ret.decodeAs(cls);
	}
	
	public static RequestBuilder forCacheStrategy(CacheStrategy cacheStrategy)
	{
		RequestBuilder ret = new RequestBuilder();
		return (RequestBuilder) ret.cacheStrategy(cacheStrategy);
	}	
	
	public static RequestBuilder forSignature(DigestUpdatable digestUpdatable)
	{
		RequestBuilder ret = new RequestBuilder();
		return (RequestBuilder) ret.signature(digestUpdatable);
	}	

	public boolean equals(Object o)
	{
		// Only RequestBuilder instances can be equal; the rest of the comparison, and the hash,
		// come from the base class.
		boolean equal = o instanceof RequestBuilder;
		if (equal)
		{
			equal = super.equals(o);
		}
		return equal;
	}
	
	public int hashCode()
	{
		return super.hashCode();
	}
	
	
}
