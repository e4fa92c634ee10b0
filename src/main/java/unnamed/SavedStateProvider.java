/*
 * Holds a SavedStateHandle, a Compose Saver and a ValueProvider, each assigned once in the
 * constructor, in a class that implements StateFlow.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.StateFlow;

public final class SavedStateProvider implements StateFlow {

    public final SavedStateHandle savedStateHandle;
    public final Saver saver;
    public final ValueProvider provider;

    public SavedStateProvider(SavedStateHandle savedStateHandle, Saver saver, ValueProvider provider) {
        this.savedStateHandle = savedStateHandle;
        this.saver = saver;
        this.provider = provider;
    }
}
