// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the mini-app's screen. The
// library's backend is not served, so it shows the selected tab and asks the host for an ad session
// before the episode it is told to open, as the library does for a viewer without a subscription.
package com.limexltd.kinolenta.miniapp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MiniAppScreen(
    selectedTab: MutableState<MiniAppTab>,
    pendingEpisodeId: MutableState<Int?>,
    externalSubscription: State<ExternalSubscription?>,
    externalBillingRefreshTrigger: MutableState<Int>,
    onOpenAdSession: (episodeId: Int, startAdSession: () -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    val episodeId = pendingEpisodeId.value
    LaunchedEffect(episodeId, externalBillingRefreshTrigger.value) {
        if (episodeId != null && externalSubscription.value == null) onOpenAdSession(episodeId) {}
    }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(24.dp)) {
            Text("Kinolenta · ${selectedTab.value.name}", style = MaterialTheme.typography.headlineMedium)
            if (episodeId != null) Text("Episode $episodeId")
            Button(onClick = onClose) { Text("×") }
        }
    }
}
