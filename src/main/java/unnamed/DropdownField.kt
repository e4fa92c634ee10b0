package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The environment choice of the login screen: a Dropdown over the environment names.
 */
@Composable
fun DropdownField(
    environments: List<String>,
    onEnvironmentSelected: (String) -> Unit,
    selectedEnvironment: String,
    label: String = "",
    isFullWidth: Boolean = false,
) {
    Dropdown(
        modifier = if (isFullWidth) Modifier.fillMaxWidth() else Modifier,
        options = environments,
        onSelectedOption = onEnvironmentSelected,
        selectedOption = selectedEnvironment,
        label = label,
    )
}
