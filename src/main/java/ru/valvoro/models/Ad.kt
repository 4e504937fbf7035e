package ru.valvoro.models

/**
 * One Ad element of a VAST document: an InLine ad that can be played, or a Wrapper that points to
 * another VAST document. sequence is set for ads of a pod.
 */
sealed class Ad(val ID: String?, val sequence: Int?) {
    val impression: MutableList<String> = mutableListOf()
    val errors: MutableList<String> = mutableListOf()
    val extensions: MutableList<Extension> = mutableListOf()
    val creatives: MutableList<Creative> = mutableListOf()

    /**
     * Takes over the trackers of the wrapper that led to this ad, as VAST asks: impressions, error
     * URLs, extensions and the wrapper's linear tracking events and click trackers. The wrapper's
     * own entries come after this ad's, so this ad's extensions are found first. An ad without a
     * linear creative takes the wrapper's linears as they are, so they reach the next level.
     */
    operator fun plusAssign(wrapper: Ad) {
        impression += wrapper.impression
        errors += wrapper.errors
        extensions += wrapper.extensions
        val wrapperLinears = wrapper.creatives.filterIsInstance<Creative.Linear>()
        val linears = creatives.filterIsInstance<Creative.Linear>()
        if (linears.isEmpty()) {
            creatives += wrapperLinears
            return
        }
        for (linear in linears) {
            for (wrapperLinear in wrapperLinears) {
                linear.trackingEvents += wrapperLinear.trackingEvents
                linear.videoClicks += wrapperLinear.videoClicks
                    .filter { it.type != VideoClick.ClickType.through }
            }
        }
    }

    class InLine(ID: String?, sequence: Int?) : Ad(ID, sequence)

    class Wrapper(ID: String?, sequence: Int?, val referenceUri: String) : Ad(ID, sequence)
}
