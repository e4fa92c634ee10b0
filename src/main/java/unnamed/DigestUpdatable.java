/*
 * Declares types that feed their contents into a MessageDigest, shares a UTF-8 charset and
 * re-declares value equality.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable
{
	static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");
	
	void updateDigest(MessageDigest digest);

	@Override
	boolean equals(Object other);

	@Override
	int hashCode();
}
