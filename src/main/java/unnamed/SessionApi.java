/*
 * Declares three session operations in Kotlin suspend form: each takes a Continuation for its
 * result and returns Object, the result or a suspension marker.
 */
package unnamed;

import com.veldefen.data.model.settings.UserProfileSettingsData;

import kotlin.coroutines.Continuation;

public interface SessionApi {
	Object createSession(String firstValue, boolean flag, String secondValue, Continuation<? super Boolean> continuation);

	Object fetchToken(Continuation<? super UserProfileSettingsData> continuation);

	Object refreshSession(Continuation<? super UserProfileSettingsData> continuation);
}
