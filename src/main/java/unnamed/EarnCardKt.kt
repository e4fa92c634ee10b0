/*
 * Renders a rounded, bordered card with a balance, today's return and an average APY, all read
 * from the view model's cardState LiveData. It can also lead to the "Vault" route when
 * vaultEnabled is true. On entering composition it adds a lifecycle observer and asks the view
 * model to observe the current lifecycle owner, and the card then recomposes whenever cardState
 * emits. Three controls lead to "Vault": the title and the "Balance:" label are always clickable
 * but check vaultEnabled, while the arrow button is only composed when it is true.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController

/**
 * vaultEnabled defaults to false, so a caller that omits it gets a card with no arrow, and taps on
 * the title or balance label do nothing.
 */
@Composable
fun EarnBalanceCard(
    viewModel: EarnCardViewModel,
    vaultEnabled: Boolean = false,
    navController: NavHostController
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Until cardState holds a value, a freshly built EarnCardState() is shown; the by delegate
    // makes each later emission recompose the card with the new strings.
    val cardState by viewModel.cardState.observeAsState(EarnCardViewModel.EarnCardState())

    // Keyed on lifecycleOwner: if the owner changes, onDispose runs for the old one and this block
    // runs again for the new one, so viewModel.observe is called once per owner rather than on
    // every recomposition.
    DisposableEffect(lifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit
            override fun onStart(owner: LifecycleOwner) = Unit
            override fun onResume(owner: LifecycleOwner) = Unit
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) = Unit
            override fun onDestroy(owner: LifecycleOwner) = Unit
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        viewModel.observe(lifecycleOwner)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // titleStyle and valueStyle start from the same title typography but are separate copies, so
    // either can be restyled without touching the other.
    val titleStyle = AppTheme.typography.title.copy(
        color = AppTheme.colors.textPrimary
    )
    val labelStyle = AppTheme.typography.label.copy(
        color = AppTheme.colors.textSecondary
    )
    val valueStyle = AppTheme.typography.title.copy(
        color = AppTheme.colors.textPrimary
    )

    // Background and border use the same 12.dp corner shape so fill and outline line up; padding
    // is applied after them, so the 16.dp inset sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.cardBackground,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = AppTheme.colors.cardBorder,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title to the start and, when it is composed, the arrow to the
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Earn Balance",
                style = titleStyle,
                // Always clickable, but only navigates when the vault is enabled
                modifier = Modifier.clickable {
                    if (vaultEnabled) {
                        navController.navigate("Vault")
                    }
                }
            )
            // The arrow appears only when the vault is enabled. Without it, the title and the
            // balance label are the controls that check vaultEnabled.
            if (vaultEnabled) {
                // No vaultEnabled check is needed in onClick because this button only exists while
                // vaultEnabled is true.
                IconButton(
                    onClick = { navController.navigate("Vault") }
                ) {
                    ComposableContent(EarnCardIcons.arrowIcon)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Three columns aligned start, center and end spread the figures across the full width,
        // with SpaceBetween leaving equal gaps between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Balance:",
                    style = labelStyle,
                    modifier = Modifier.clickable {
                        // Navigates to "Vault" only when the vault is enabled.
                        if (vaultEnabled) {
                            navController.navigate("Vault")
                        }
                    }
                )
                // The balance string is shown exactly as the view model supplies it; no formatting
                // happens here.
                Text(
                    text = cardState.balance,
                    style = valueStyle
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Unlike "Balance:", these labels have no click handler.
                Text(text = "Today's Returns:", style = labelStyle)
                Text(text = cardState.todayReturn, style = valueStyle)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(text = "Avg.total APY:", style = labelStyle)
                Text(text = cardState.avgYear, style = valueStyle)
            }
        }
    }
}
