/*
 * Resolves a host name to its addresses; SYSTEM does so with InetAddress.getAllByName and returns
 * the result as a list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface DnsResolver {

    DnsResolver.Defaults DEFAULTS = DnsResolver.Defaults.INSTANCE;
    DnsResolver SYSTEM = new DnsResolver.Defaults.SystemDns();

    List lookup(String hostname);

    final class Defaults {
        public static final DnsResolver.Defaults INSTANCE = new DnsResolver.Defaults();

        public static final class SystemDns implements DnsResolver {
            @Override
            public List lookup(String hostname) {
                try {
                    // This check sits outside the inner try, so a null hostname is not turned into
                    // UnknownHostException.
                    Intrinsics.checkNotNullParameter(hostname, "hostname");
                    try {
                        InetAddress[] allByName = InetAddress.getAllByName(hostname);
                        Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(...)");
                        return ArrayUtils.toList(allByName);
                    } catch (NullPointerException e) {
                        // A NullPointerException from getAllByName is reported as
                        // UnknownHostException, keeping the original as its cause.
                        Throwable unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                        unknownHost.initCause(e);
                        throw unknownHost;
                    }
                } catch (Throwable undeclared) {
                    // Every throwable, including the checked UnknownHostException built above,
                    // leaves unchanged even though lookup declares no exceptions.
                    throw rethrow(undeclared);
                }
            }

            // Throws checked exceptions without declaring them.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
