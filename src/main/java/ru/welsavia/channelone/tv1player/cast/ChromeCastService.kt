/*
 * Discovery runs from startDiscovery until stop: the library calls the listener as devices come
 * and go, and each change is passed to the onDeviceListChanged callback on the main thread.
 * startStream launches the receiver app and sends the play request on the IO dispatcher, then
 * records the device, which isStreaming and stop rely on. stop unregisters the listener,
 * disconnects the streaming device, calls its onStop callback and ends discovery on an IO thread.
 */
package ru.welsavia.channelone.tv1player.cast

import com.thirdegg.chromecast.api.v2.ChromeCast
import com.thirdegg.chromecast.api.v2.ChromeCasts
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.welsavia.channelone.tv1player.api.entries.CafSender
import ru.welsavia.channelone.tv1player.util.Loggi

/**
 * Finds cast devices on the local network and starts the stream on one: the receiver app of the
 * config is launched and sent the stream URL.
 */
class ChromeCastService(private val cafSender: CafSender) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set by onDeviceListChanged; only the last callback registered is kept.
     */
    private var onDevicesChanged: () -> Unit = {}
    private var streamingDevice: ChromeCast? = null
    private var onStreamStop: () -> Unit = {}

    private val discoveryListener = object : ChromeCasts.Listener {
        override fun newChromeCastDiscovered(chromeCast: ChromeCast) {
            // Posting through the scope runs the callback on the main thread, whatever thread the
            // library calls from.
            scope.launch { onDevicesChanged() }
        }

        override fun chromeCastRemoved(chromeCast: ChromeCast) {
            scope.launch { onDevicesChanged() }
        }
    }

    /**
     * Read from the library on each access; null or empty means no device.
     */
    val devices: List<ChromeCast>?
        get() = ChromeCasts.get()

    val isAvailableDevices: Boolean
        get() = !devices.isNullOrEmpty()

    val isStreaming: Boolean
        get() = streamingDevice != null

    fun startDiscovery(address: InetAddress) {
        ChromeCasts.registerListener(discoveryListener)
        // The listener is registered before discovery starts, so devices found at once are
        // reported; discovery itself runs on the IO dispatcher.
        scope.launch(Dispatchers.IO) { ChromeCasts.startDiscovery(address) }
    }

    fun onDeviceListChanged(listener: () -> Unit) {
        onDevicesChanged = listener
    }

    /**
     * onStart runs once the device plays the stream; onStop when casting ends or fails.
     */
    fun startStream(device: ChromeCast, onStart: () -> Unit, onStop: () -> Unit) {
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    device.launchApp(cafSender.appId.orEmpty())
                    device.send(NAMESPACE, CastRequest(ACTION_PLAY, cafSender.streamUrl.orEmpty()))
                }
                // The device and its onStop are stored only after both calls succeed, so a failed
                // start leaves isStreaming false.
                streamingDevice = device
                onStreamStop = onStop
                onStart()
            } catch (e: Exception) {
                Loggi.e("CAST_START_ERROR", e)
                // A disconnect error is swallowed so that onStop still runs.
                withContext(Dispatchers.IO) { runCatching { device.disconnect() } }
                onStop()
            }
        }
    }

    fun stop() {
        ChromeCasts.unregisterListener(discoveryListener)
        // onStreamStop runs only when a stream is active, and clearing the field first makes a
        // second stop skip it.
        streamingDevice?.let { device ->
            streamingDevice = null
            device.disconnect()
            onStreamStop()
        }
        scope.launch(Dispatchers.IO) { ChromeCasts.stopDiscovery() }
    }

    companion object {
        /**
         * Namespace and action of every play request that startStream sends.
         */
        private const val NAMESPACE = "urn:x-cast:player"
        private const val ACTION_PLAY = "play"
    }
}
