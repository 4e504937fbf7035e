/*
 * The app's Compose theme: light or dark as the theme flow says (true is light), light until it
 * says otherwise.
 */
package alnera.ru.ctv.ui.kit.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.Flow

@Composable
fun AppTheme(themeFlow: Flow<Boolean>, content: @Composable () -> Unit) {
    val isLight by themeFlow.collectAsState(initial = true)
    MaterialTheme(colorScheme = if (isLight) lightColorScheme() else darkColorScheme(), content = content)
}
