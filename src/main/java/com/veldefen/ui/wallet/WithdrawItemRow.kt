package com.veldefen.ui.wallet

import androidx.compose.runtime.Composable
import unnamed.AssetRow
import unnamed.OuinexItem

/** One currency of the withdraw list; a tap runs [onClick]. */
@Composable
fun WithdrawItemRow(item: OuinexItem, onClick: () -> Unit) = AssetRow(item.name, item.symbol, onClick)
