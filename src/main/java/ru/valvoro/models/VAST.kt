/*
 * Parses VAST XML into Ad models with a pull parser. createFromXml scans for Ad elements and hands
 * each to readAd, which picks the InLine or Wrapper body. readBody gathers impressions, errors,
 * extensions and linear creatives, and readLinear reads media files, tracking events and clicks.
 * All readers share one parser through forEachChild and readText, and both leave it on the end tag
 * of the element they were called on, so the caller's loop carries on from there.
 */
package ru.valvoro.models

import android.net.Uri
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * A parsed VAST document. Ads with a sequence attribute form the pod, in sequence order; the others
 * are the stand-alone ads.
 */
class VAST(val ads: List<Ad>, val pods: List<Pair<Int, Ad>>) {

    companion object {
        /** Throws XmlPullParserException when the text is not XML. Unreadable ads are left out. */
        fun createFromXml(xml: String): VAST {
            // No namespace handling is set on the factory, so element names are compared as they
            // are written.
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xml))
            val all = mutableListOf<Ad>()
            // Finds Ad elements at any depth. readAd consumes the whole element, so its content is
            // not scanned again.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "Ad") {
                    readAd(parser)?.let(all::add)
                }
            }
            // For example, ads with sequence 2, then 1, then none give pods [(1, second), (2,
            // first)] and ads [third]. The sort is stable, so equal sequences keep document order.
            val pods = all.filter { it.sequence != null }
                .sortedBy { it.sequence }
                .map { it.sequence!! to it }
            return VAST(all.filter { it.sequence == null }, pods)
        }

        private fun readAd(p: XmlPullParser): Ad? {
            val id = p.getAttributeValue(null, "id")
            // A sequence that is not a number gives null, so the ad counts as stand-alone.
            val sequence = p.getAttributeValue(null, "sequence")?.trim()?.toIntOrNull()
            var ad: Ad? = null
            // If an Ad holds both InLine and Wrapper, the body read last wins. With neither,
            // readAd returns null and the ad is left out.
            p.forEachChild { name ->
                when (name) {
                    "InLine" -> ad = readBody(p, id, sequence, false)
                    "Wrapper" -> ad = readBody(p, id, sequence, true)
                }
            }
            return ad
        }

        /** A wrapper without VASTAdTagURI gives null. */
        private fun readBody(p: XmlPullParser, id: String?, sequence: Int?, isWrapper: Boolean): Ad? {
            // Values are collected first because a Wrapper can only be built once VASTAdTagURI is
            // known, and it may come after the other children.
            var tagUri: String? = null
            val impressions = mutableListOf<String>()
            val errors = mutableListOf<String>()
            val extensions = mutableListOf<Extension>()
            val creatives = mutableListOf<Creative>()
            p.forEachChild { name ->
                when (name) {
                    "VASTAdTagURI" -> tagUri = p.readText()
                    "Impression" -> p.readText().takeIf { it.isNotEmpty() }?.let(impressions::add)
                    "Error" -> p.readText().takeIf { it.isNotEmpty() }?.let(errors::add)
                    "Creatives" -> p.forEachChild { creative ->
                        if (creative == "Creative") p.forEachChild {
                            // Non-linear creatives are passed over by forEachChild.
                            if (it == "Linear") creatives += readLinear(p)
                        }
                    }
                    "Extensions" -> p.forEachChild {
                        if (it == "Extension") {
                            // Attributes are read before readText, which moves the parser off the
                            // start tag. The same holds at the other readText calls.
                            val type = p.getAttributeValue(null, "type")
                            // For example, type="skipTime" with text 00:00:05 gives SkipTime(5.0).
                            // Unknown types and unreadable times give null and are dropped.
                            Extension.create(type, p.readText())?.let(extensions::add)
                        }
                    }
                }
            }
            val ad = if (isWrapper) {
                // The return exits readBody, so a wrapper with an empty or missing tag URI is left
                // out.
                Ad.Wrapper(id, sequence, tagUri?.takeIf { it.isNotEmpty() } ?: return null)
            } else {
                Ad.InLine(id, sequence)
            }
            ad.impression += impressions
            ad.errors += errors
            ad.extensions += extensions
            ad.creatives += creatives
            return ad
        }

        private fun readLinear(p: XmlPullParser): Creative.Linear {
            // A missing or unreadable Duration stays 0.0. For example, 00:00:30.5 reads as 30.5.
            var duration = 0.0
            var adParameters: String? = null
            val mediaFiles = mutableListOf<MediaFile>()
            val tracking = mutableListOf<TrackingEvent>()
            val clicks = mutableListOf<VideoClick>()
            p.forEachChild { name ->
                when (name) {
                    "Duration" -> duration = Extension.parseTime(p.readText()) ?: 0.0
                    "AdParameters" -> adParameters = p.readText()
                    "MediaFiles" -> p.forEachChild {
                        if (it == "MediaFile") {
                            val fileType = AdMediaFileType.from(
                                p.getAttributeValue(null, "type"),
                                p.getAttributeValue(null, "apiFramework")
                            )
                            val width = p.number("width")
                            val height = p.number("height")
                            // With bitrate missing or 0 and maxBitrate="1500", the bitrate becomes
                            // 1500.0. With both missing it is 0.0.
                            val bitrate = p.number("bitrate").takeIf { it > 0 } ?: p.number("maxBitrate")
                            val url = p.readText()
                            // A media file without a URL is dropped, whatever its type.
                            if (url.isNotEmpty()) mediaFiles += MediaFile(url, fileType, width, height, bitrate)
                        }
                    }
                    "TrackingEvents" -> p.forEachChild {
                        if (it == "Tracking") {
                            val type = TrackingEvent.EventType.fromName(p.getAttributeValue(null, "event"))
                            val url = p.readText()
                            // Event names not in EventType, such as progress, are dropped, so
                            // stored events always have a type.
                            if (type != null && url.isNotEmpty()) tracking += TrackingEvent(type, url)
                        }
                    }
                    "VideoClicks" -> p.forEachChild {
                        // Other children of VideoClicks are passed over.
                        val type = when (it) {
                            "ClickThrough" -> VideoClick.ClickType.through
                            "ClickTracking" -> VideoClick.ClickType.tracking
                            "CustomClick" -> VideoClick.ClickType.custom
                            else -> null
                        }
                        if (type != null) {
                            val url = p.readText()
                            // Unlike media files, a click with an empty URL is kept, with a null
                            // clickUrl.
                            clicks += VideoClick(type, if (url.isEmpty()) null else Uri.parse(url))
                        }
                    }
                }
            }
            // The tracking and click lists are filled after construction because the constructor
            // does not take them.
            return Creative.Linear(duration, mediaFiles, adParameters).also {
                it.trackingEvents += tracking
                it.videoClicks += clicks
            }
        }

        /**
         * A missing or non-numeric attribute gives 0.0.
         */
        private fun XmlPullParser.number(attribute: String): Double =
            getAttributeValue(null, attribute)?.trim()?.toDoubleOrNull() ?: 0.0

        /**
         * Calls block with the name of each direct child element, the parser standing on its start
         * tag; returns on the end tag of the current element. Children block does not read are
         * passed over.
         */
        private inline fun XmlPullParser.forEachChild(block: (String) -> Unit) {
            // For example, standing on Linear at depth 3, each child at depth 4 goes to block,
            // deeper tags are skipped, and the end tag at depth 3 returns.
            val parentDepth = depth
            while (true) {
                val event = next()
                // A truncated document ends the loop without an error.
                if (event == XmlPullParser.END_DOCUMENT) return
                if (event == XmlPullParser.END_TAG && depth == parentDepth) return
                // Inner events of a child that block did not read fail both depth checks and are
                // skipped.
                if (event == XmlPullParser.START_TAG && depth == parentDepth + 1) block(name)
            }
        }

        /** All text inside the current element (CDATA included), trimmed; ends on its end tag. */
        private fun XmlPullParser.readText(): String {
            val text = StringBuilder()
            // open counts the elements still open, so text in nested children is gathered too.
            // next() also reports CDATA sections as TEXT.
            var open = 1
            while (open > 0) {
                when (next()) {
                    XmlPullParser.START_TAG -> open++
                    XmlPullParser.END_TAG -> open--
                    XmlPullParser.TEXT -> text.append(getText())
                    // A truncated document returns the text read so far.
                    XmlPullParser.END_DOCUMENT -> return text.toString().trim()
                }
            }
            return text.toString().trim()
        }
    }
}
