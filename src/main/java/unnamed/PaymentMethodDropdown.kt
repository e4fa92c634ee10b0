/*
 * Renders a payment-route picker: an anchor field that shows the selected route's icon and name,
 * over a menu that lists every route passed in. Open/closed state lives in one remembered flag in
 * PaymentMethodDropdown. The anchor sets it true, dismissal sets it false, and an item click sets
 * it false and reports the chosen route to the caller. The selected route is owned by the caller
 * and passed back in, never stored here. Icons are found at composition time by mapping the
 * route's PspType to a drawable name and resolving that name through the application's resources;
 * an id of 0 means no icon is drawn.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldefen.data.model.PaymentRoute
import com.veldefen.data.model.PspType
import com.veldefen.ui.AbstractBaseApplication

@Composable
fun PaymentMethodDropdown(
    methods: List<PaymentRoute>,
    selectedRoute: PaymentRoute?,
    onPaymentRouteSelected: (PaymentRoute) -> Unit
) {
    // The flag survives recomposition but starts again at false if the dropdown leaves and
    // re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    // The box reports the state it wants, such as a toggle when the anchor is tapped, and the flag
    // takes that value directly.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it }
    ) {
        AnchorContent(
            selectedRoute = selectedRoute,
            onClick = { expanded = true }
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            MenuItems(
                methods = methods,
                onItemSelected = { route ->
                    expanded = false
                    onPaymentRouteSelected(route)
                }
            )
        }
    }
}

@Composable
private fun ExposedDropdownMenuBoxScope.AnchorContent(
    selectedRoute: PaymentRoute?,
    onClick: () -> Unit
) {
    // Modifier order matters. Background and border come before padding, so they fill the full
    // 48dp box. Clickable also comes before padding, so the padded edge is tappable too.
    // menuAnchor ties the menu's position to this box.
    Box(
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = AppTheme.colors.inputBackground,
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = AppTheme.colors.inputBorder,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // getIdentifier returns 0 when no drawable has that name. A null selection gives a
                // null name, which also falls through to 0.
                val iconRes = paymentIconName(selectedRoute?.type)?.let {
                    AbstractBaseApplication.appResources.getIdentifier(it, "drawable", AbstractBaseApplication.appContext.packageName)
                } ?: 0

                // The icon and its 8dp spacer are skipped together, so text without an icon sits
                // flush left.
                if (iconRes != 0) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                Text(
                    text = if (selectedRoute == null) "Select" else selectedRoute.name ?: "",
                    style = AppTheme.typography.fieldText.copy(color = AppTheme.colors.textPrimary)
                )
            }

            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "Dropdown",
                tint = AppTheme.colors.iconTint
            )
        }
    }
}

@Composable
private fun ColumnScope.MenuItems(
    methods: List<PaymentRoute>,
    onItemSelected: (PaymentRoute) -> Unit
) {
    // One menu row per list entry, in list order. Duplicate routes appear twice, and an empty list
    // opens an empty menu.
    methods.forEach { item: PaymentRoute ->
        val iconRes = paymentIconName(item.type)?.let {
            AbstractBaseApplication.appResources.getIdentifier(it, "drawable", AbstractBaseApplication.appContext.packageName)
        } ?: 0
        DropdownMenuItem(
            text = {
                MenuItemContent(iconRes, item)
            },
            onClick = { onItemSelected(item) }
        )
    }
}

@Composable
private fun MenuItemContent(iconRes: Int, item: PaymentRoute) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        if (iconRes != 0) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // A route with a null name shows an empty row label, but it is still clickable.
        Text(text = item.name ?: "")
    }
}

/**
 * Several PSP types share the "card_payment" drawable. The when is an expression with no else
 * branch, so a new PspType value needs a branch here before the code compiles.
 */
private fun paymentIconName(type: PspType?) = when(type) {
    PspType.PRAXIS -> "card_payment"
    PspType.CHECKOUT -> "card_payment"
    PspType.FIREBLOCKS -> "network_payment"
    PspType.PAYTENTLY -> "card_payment"
    PspType.MANUAL -> "wire_payment"
    null -> null
}
