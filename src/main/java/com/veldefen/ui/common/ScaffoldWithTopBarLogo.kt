/*
 * Builds a full-screen scaffold whose top bar shows a logo at the start and a centred title, with
 * the caller's content placed below it behind a thin divider. The logo is chosen from app
 * settings, and tapping it opens the about screen. The content area also clears focus and hides
 * the soft keyboard each time the screen resumes.
 */
package com.veldefen.ui.common

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.veldefen.ui.AppAbout
import unnamed.AppTheme
import unnamed.IconIds
import unnamed.QuoteNavigator

@Composable
fun ScaffoldWithTopBarLogo(
    title: String, modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val topBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The alternate-logo setting is read during composition and picks one of the two icon ids
    // passed to the top bar.
    val iconId =
        if (QuoteNavigator.getAppSettings().useAlternateLogo()) { IconIds.alternateLogo } else { IconIds.defaultLogo }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopBar(title, iconId) },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        ContentWithDivider(content, innerPadding)
    }
}

@Composable
private fun TopBar(title: String, iconId: Int) {
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppTheme.colors.surface,
    )
    TopAppBar(
        title = { TitleText(title) },
        navigationIcon = { LogoIcon(iconId) },
        colors = topAppBarColors
    )
}

@Composable
private fun TitleText(title: String) {
    // The end padding matches the 64dp logo width on the start side, so the centred title lines up
    // with the middle of the whole bar and not just the space left after the icon.
    Box(
        modifier = Modifier.fillMaxWidth().padding(end = 64.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            title,
            style = AppTheme.typography.titleLarge.copy(
                color = AppTheme.colors.onSurface
            ),
        )
    }
}

@Composable
private fun LogoIcon(iconId: Int) {
    val context = LocalContext.current
    Icon(
        painterResource(iconId),
        contentDescription = "Acme Logo",
        modifier = Modifier.size(64.dp).clickable { openAbout(context) },
        tint = Color.Unspecified
    )
}

private fun openAbout(context: Context) {
    val intent = Intent(context, AppAbout::class.java)
    context.startActivity(intent)
}

@Composable
private fun ContentWithDivider(
    content: @Composable () -> Unit,
    innerPadding: PaddingValues
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Clear focus and hide the keyboard every time the screen is resumed
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // force clears focus even if the focused element would otherwise keep it; hide is
            // skipped when no keyboard controller is available.
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
    }
    Box(
        modifier = Modifier.Companion
            .padding(innerPadding).fillMaxSize().imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children, so the divider is drawn first at the top and the content is
        // laid over it from the same top-start origin.
        HorizontalDivider(color = AppTheme.colors.outlineVariant)
        content()
    }
}
