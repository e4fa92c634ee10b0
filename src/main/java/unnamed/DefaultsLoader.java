/*
 * Loads alert defaults from a classpath XML resource when run, passes them to the application, and
 * then opens a gate so threads blocked in awaitLoad continue. A failure to read or close the
 * resource is stored and rethrown from awaitLoad on the waiting thread.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.InputStream;

import org.xml.sax.SAXException;

public class DefaultsLoader implements Runnable {
    public final AbstractBaseApplication application;
    public final BooleanGate latch;
    public Exception loadError;

    public DefaultsLoader(final AbstractBaseApplication application) {
        this.application = application;
        this.latch = new BooleanGate(false);
    }

    public final void awaitLoad() {
        try {
            latch.await();
            if (loadError != null) {
                throw loadError;
            }
        } catch (Throwable t) {
            // rethrow never returns, so this throw only satisfies the compiler; the caught
            // throwable leaves unwrapped, whether checked or not.
            throw rethrow(t);
        }
    }

    @Override
    public final void run() {
        try {
            InputStream input = getClass().getClassLoader().getResourceAsStream("com/veldefen/ui/splash/alert_defaults.xml");
            try {
                AlertDefaultsParser alertsParser = new AlertDefaultsParser();
                AlertDefaults parsed = alertsParser.parse(input);
                application.setAlertDefaults(parsed);
            } catch (SAXException e) {
                // SAX parse error — ignore silently
            } finally {
                input.close();
            }
        } catch (Exception e) {
            loadError = e;
        } finally {
            // In finally so waiters are released on success and failure alike, after loadError has
            // been set.
            latch.open();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
