package unnamed;

/** Works exactly same way as java.lang.Integer.IntegerCache, caches Long values from 0 to 127. Can be configured with VM param
 * -Dcom.veldefen.atas.framework.utils.LongCache.size=1234 **/
public abstract class LongCache {

	public static final int CACHE_SIZE;
	public static final Long[] CACHE;
	public static final Long MAX_LONG = Long.MAX_VALUE;

	static {
		String val = System.getProperty("com.veldefen.atas.framework.utils.LongCache.size");
		int cacheSize = 128;
		if (val != null) {
			try {
				int i = Integer.parseInt(val);
				// Sizes of 128 or less and unparsable values are ignored, so the cache never holds
				// fewer than 128 entries.
				if (i > 128) cacheSize = i;
			} catch (NumberFormatException ignored) {
			}
		}

		CACHE_SIZE = cacheSize;
		CACHE = new Long[CACHE_SIZE];
		for (long i = 0; i < CACHE.length; i++) {
			CACHE[(int) i] = i;
		}
	}

	public static Long valueOf(long l) {
		if (l >= CACHE_SIZE) {
			if (l == Long.MAX_VALUE) {
				// Long.MAX_VALUE always maps to the same shared instance.
				return MAX_LONG;
			}
			return new Long(l);
		} else if (l >= 0) return CACHE[(int) l];
		// Negative values are boxed by Long.valueOf instead of this cache.
		return l;
	}
}
