package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets a screen take pushed story answers before they are shown as a notification: the first
 * registered interceptor that returns true has taken the answer.
 */
public final class NotificationInterceptor {

    public interface Interceptor {
        boolean onNotification(RequestFailure notification);
    }

    public static final List<Interceptor> interceptors = new CopyOnWriteArrayList<Interceptor>();

    public static boolean intercept(RequestFailure notification) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.onNotification(notification)) {
                return true;
            }
        }
        return false;
    }
}
