/*
 * Converts EventsDto to and from a JSON object with 25 keys, each holding a list of strings.
 * fromJson looks up each key's position in the options table and reads its value with one shared
 * list adapter. It rejects explicit nulls and clears one mask bit per key it reads. The mask then
 * chooses between the primary constructor, used when every key was present, and the
 * default-arguments constructor, which is looked up once by reflection and cached. The options
 * order, the when branches, the bit shifts and the constructor argument order must stay aligned.
 */
package tv.alnera.vitrinaevents.valvoroAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is only used while the adapter is built, to obtain the list adapter, and is
 * not kept.
 */
internal class EventsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventsDto>() {
  /**
   * selectName returns a key's position in this list, so index 0 is "ad_creative_click" and index
   * 24 is "ad_tracking_failed". The when branches and mask bits depend on this order, so inserting
   * a key in the middle means renumbering all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_creative_click",
      "ad_creative_end", "ad_creative_skip", "ad_creative_start", "ad_error",
      "ad_request_no_wrapper", "ad_slot_end", "content_end", "error", "first_play_or_ad",
      "heartbeat", "heartbeat_tns", "pause_start", "pause_end", "tvis_creative_end",
      "tvis_creative_start", "tvis_creative_expanded", "tvis_error", "tvis_request_no_wrapper",
      "ad_creative_loaded", "ad_creative_vast_loaded", "socdem_error", "socdem_load",
      "socdem_request", "ad_tracking_failed")

  /**
   * One adapter serves all 25 properties because they share the type List<String>; the trailing
   * name only labels the property in Moshi's error messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "adCreativeClick")

  @Volatile
  private var constructorRef: Constructor<EventsDto>? = null

  /**
   * The capacity 31 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 9 for
   * "EventsDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventsDto").append(')') }

  /**
   * Keys may arrive in any order, and unknown keys are skipped. A repeated key overwrites the
   * earlier value, and its mask bit is already clear.
   */
  override fun fromJson(reader: JsonReader): EventsDto {
    // Each local stays null until its key is read. A key that never appears leaves null here,
    // which only ever reaches the defaults constructor, where its set mask bit makes that
    // parameter take its default.
    var adCreativeClick: List<String>? = null
    var adCreativeEnd: List<String>? = null
    var adCreativeSkip: List<String>? = null
    var adCreativeStart: List<String>? = null
    var adError: List<String>? = null
    var adRequestNoWrapper: List<String>? = null
    var adSlotEnd: List<String>? = null
    var contentEnd: List<String>? = null
    var error: List<String>? = null
    var firstPlayOrAd: List<String>? = null
    var heartbeat: List<String>? = null
    var heartbeatTns: List<String>? = null
    var pauseStart: List<String>? = null
    var pauseEnd: List<String>? = null
    var tvisCreativeEnd: List<String>? = null
    var tvisCreativeStart: List<String>? = null
    var tvisCreativeExpanded: List<String>? = null
    var tvisError: List<String>? = null
    var tvisRequestNoWrapper: List<String>? = null
    var adCreativeLoaded: List<String>? = null
    var adCreativeVastLoaded: List<String>? = null
    var socdemError: List<String>? = null
    var socdemLoad: List<String>? = null
    var socdemRequest: List<String>? = null
    var adTrackingFailed: List<String>? = null
    // Starts with all 32 bits set, and bit i is cleared when the key at options index i is read,
    // so a bit still set means that property was absent.
    var mask0 = -1
    reader.beginObject()
    // Every iteration must consume exactly one name and its value, or the next selectName would
    // start at the wrong token.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adCreativeClick = listOfStringAdapter.fromJson(reader)
          if (adCreativeClick == null) {
            // An explicit JSON null is rejected rather than treated as absent, so null never
            // stands for a present property. The error names both the Kotlin property and the JSON
            // key.
            throw Util.unexpectedNull("adCreativeClick", "ad_creative_click", reader)
          }
          // Clears bit 0. For example, reading only ad_creative_click and heartbeat clears bits 0
          // and 10, leaving mask0 at 0xFFFFFBFE.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          adCreativeEnd = listOfStringAdapter.fromJson(reader)
          if (adCreativeEnd == null) {
            throw Util.unexpectedNull("adCreativeEnd", "ad_creative_end", reader)
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          adCreativeSkip = listOfStringAdapter.fromJson(reader)
          if (adCreativeSkip == null) {
            throw Util.unexpectedNull("adCreativeSkip", "ad_creative_skip", reader)
          }
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          adCreativeStart = listOfStringAdapter.fromJson(reader)
          if (adCreativeStart == null) {
            throw Util.unexpectedNull("adCreativeStart", "ad_creative_start", reader)
          }
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          adError = listOfStringAdapter.fromJson(reader)
          if (adError == null) {
            throw Util.unexpectedNull("adError", "ad_error", reader)
          }
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          adRequestNoWrapper = listOfStringAdapter.fromJson(reader)
          if (adRequestNoWrapper == null) {
            throw Util.unexpectedNull("adRequestNoWrapper", "ad_request_no_wrapper", reader)
          }
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          adSlotEnd = listOfStringAdapter.fromJson(reader)
          if (adSlotEnd == null) {
            throw Util.unexpectedNull("adSlotEnd", "ad_slot_end", reader)
          }
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          contentEnd = listOfStringAdapter.fromJson(reader)
          if (contentEnd == null) {
            throw Util.unexpectedNull("contentEnd", "content_end", reader)
          }
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          error = listOfStringAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
          }
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          firstPlayOrAd = listOfStringAdapter.fromJson(reader)
          if (firstPlayOrAd == null) {
            throw Util.unexpectedNull("firstPlayOrAd", "first_play_or_ad", reader)
          }
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          heartbeat = listOfStringAdapter.fromJson(reader)
          if (heartbeat == null) {
            throw Util.unexpectedNull("heartbeat", "heartbeat", reader)
          }
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          heartbeatTns = listOfStringAdapter.fromJson(reader)
          if (heartbeatTns == null) {
            throw Util.unexpectedNull("heartbeatTns", "heartbeat_tns", reader)
          }
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          pauseStart = listOfStringAdapter.fromJson(reader)
          if (pauseStart == null) {
            throw Util.unexpectedNull("pauseStart", "pause_start", reader)
          }
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          pauseEnd = listOfStringAdapter.fromJson(reader)
          if (pauseEnd == null) {
            throw Util.unexpectedNull("pauseEnd", "pause_end", reader)
          }
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          tvisCreativeEnd = listOfStringAdapter.fromJson(reader)
          if (tvisCreativeEnd == null) {
            throw Util.unexpectedNull("tvisCreativeEnd", "tvis_creative_end", reader)
          }
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          tvisCreativeStart = listOfStringAdapter.fromJson(reader)
          if (tvisCreativeStart == null) {
            throw Util.unexpectedNull("tvisCreativeStart", "tvis_creative_start", reader)
          }
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          tvisCreativeExpanded = listOfStringAdapter.fromJson(reader)
          if (tvisCreativeExpanded == null) {
            throw Util.unexpectedNull("tvisCreativeExpanded", "tvis_creative_expanded", reader)
          }
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          tvisError = listOfStringAdapter.fromJson(reader)
          if (tvisError == null) {
            throw Util.unexpectedNull("tvisError", "tvis_error", reader)
          }
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          tvisRequestNoWrapper = listOfStringAdapter.fromJson(reader)
          if (tvisRequestNoWrapper == null) {
            throw Util.unexpectedNull("tvisRequestNoWrapper", "tvis_request_no_wrapper", reader)
          }
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          adCreativeLoaded = listOfStringAdapter.fromJson(reader)
          if (adCreativeLoaded == null) {
            throw Util.unexpectedNull("adCreativeLoaded", "ad_creative_loaded", reader)
          }
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          adCreativeVastLoaded = listOfStringAdapter.fromJson(reader)
          if (adCreativeVastLoaded == null) {
            throw Util.unexpectedNull("adCreativeVastLoaded", "ad_creative_vast_loaded", reader)
          }
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          socdemError = listOfStringAdapter.fromJson(reader)
          if (socdemError == null) {
            throw Util.unexpectedNull("socdemError", "socdem_error", reader)
          }
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          socdemLoad = listOfStringAdapter.fromJson(reader)
          if (socdemLoad == null) {
            throw Util.unexpectedNull("socdemLoad", "socdem_load", reader)
          }
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          socdemRequest = listOfStringAdapter.fromJson(reader)
          if (socdemRequest == null) {
            throw Util.unexpectedNull("socdemRequest", "socdem_request", reader)
          }
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          adTrackingFailed = listOfStringAdapter.fromJson(reader)
          if (adTrackingFailed == null) {
            throw Util.unexpectedNull("adTrackingFailed", "ad_tracking_failed", reader)
          }
          mask0 = mask0 and (1 shl 24).inv()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value are skipped
          // to put the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading an enclosing value continues after this
    // object.
    reader.endObject()
    // All 25 properties were read: use the primary constructor, otherwise the defaults constructor.
    if (mask0 == 0xfe000000.toInt()) {
        // This branch means bits 0 to 24 are all clear and only the unused bits 25 to 31 remain,
        // giving 0xFE000000. Every local was therefore assigned after its null check, so these
        // unchecked casts cannot fail.
        @Suppress("UNCHECKED_CAST")
        return EventsDto(
          adCreativeClick = adCreativeClick as List<String>,
          adCreativeEnd = adCreativeEnd as List<String>,
          adCreativeSkip = adCreativeSkip as List<String>,
          adCreativeStart = adCreativeStart as List<String>,
          adError = adError as List<String>,
          adRequestNoWrapper = adRequestNoWrapper as List<String>,
          adSlotEnd = adSlotEnd as List<String>,
          contentEnd = contentEnd as List<String>,
          error = error as List<String>,
          firstPlayOrAd = firstPlayOrAd as List<String>,
          heartbeat = heartbeat as List<String>,
          heartbeatTns = heartbeatTns as List<String>,
          pauseStart = pauseStart as List<String>,
          pauseEnd = pauseEnd as List<String>,
          tvisCreativeEnd = tvisCreativeEnd as List<String>,
          tvisCreativeStart = tvisCreativeStart as List<String>,
          tvisCreativeExpanded = tvisCreativeExpanded as List<String>,
          tvisError = tvisError as List<String>,
          tvisRequestNoWrapper = tvisRequestNoWrapper as List<String>,
          adCreativeLoaded = adCreativeLoaded as List<String>,
          adCreativeVastLoaded = adCreativeVastLoaded as List<String>,
          socdemError = socdemError as List<String>,
          socdemLoad = socdemLoad as List<String>,
          socdemRequest = socdemRequest as List<String>,
          adTrackingFailed = adTrackingFailed as List<String>
        )
    } else {
        // With any key missing, the mask goes to the constructor overload Kotlin provides for
        // default arguments, which uses the default for every parameter whose bit is still set.
        // With only ad_creative_click and heartbeat read, mask0 is 0xFFFFFBFE, so the other 23
        // properties take their defaults.
        val localConstructor: Constructor<EventsDto> = this.constructorRef ?:
            EventsDto::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the lookup so that later objects with missing keys skip the reflection.
                this.constructorRef = it
            }
        // The argument order must match the parameter types above: the 25 lists, then the mask,
        // then null for the marker parameter.
        return localConstructor.newInstance(
          adCreativeClick,
          adCreativeEnd,
          adCreativeSkip,
          adCreativeStart,
          adError,
          adRequestNoWrapper,
          adSlotEnd,
          contentEnd,
          error,
          firstPlayOrAd,
          heartbeat,
          heartbeatTns,
          pauseStart,
          pauseEnd,
          tvisCreativeEnd,
          tvisCreativeStart,
          tvisCreativeExpanded,
          tvisError,
          tvisRequestNoWrapper,
          adCreativeLoaded,
          adCreativeVastLoaded,
          socdemError,
          socdemLoad,
          socdemRequest,
          adTrackingFailed,
          mask0,
          null
        )
    }
  }

  /**
   * Writes every property, in the same order as options, so the output always has all 25 keys,
   * even when a list is empty.
   */
  override fun toJson(writer: JsonWriter, value_: EventsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each value goes through the shared list adapter as a JSON array of strings.
    writer.beginObject()
    writer.name("ad_creative_click")
    listOfStringAdapter.toJson(writer, value_.adCreativeClick)
    writer.name("ad_creative_end")
    listOfStringAdapter.toJson(writer, value_.adCreativeEnd)
    writer.name("ad_creative_skip")
    listOfStringAdapter.toJson(writer, value_.adCreativeSkip)
    writer.name("ad_creative_start")
    listOfStringAdapter.toJson(writer, value_.adCreativeStart)
    writer.name("ad_error")
    listOfStringAdapter.toJson(writer, value_.adError)
    writer.name("ad_request_no_wrapper")
    listOfStringAdapter.toJson(writer, value_.adRequestNoWrapper)
    writer.name("ad_slot_end")
    listOfStringAdapter.toJson(writer, value_.adSlotEnd)
    writer.name("content_end")
    listOfStringAdapter.toJson(writer, value_.contentEnd)
    writer.name("error")
    listOfStringAdapter.toJson(writer, value_.error)
    writer.name("first_play_or_ad")
    listOfStringAdapter.toJson(writer, value_.firstPlayOrAd)
    writer.name("heartbeat")
    listOfStringAdapter.toJson(writer, value_.heartbeat)
    writer.name("heartbeat_tns")
    listOfStringAdapter.toJson(writer, value_.heartbeatTns)
    writer.name("pause_start")
    listOfStringAdapter.toJson(writer, value_.pauseStart)
    writer.name("pause_end")
    listOfStringAdapter.toJson(writer, value_.pauseEnd)
    writer.name("tvis_creative_end")
    listOfStringAdapter.toJson(writer, value_.tvisCreativeEnd)
    writer.name("tvis_creative_start")
    listOfStringAdapter.toJson(writer, value_.tvisCreativeStart)
    writer.name("tvis_creative_expanded")
    listOfStringAdapter.toJson(writer, value_.tvisCreativeExpanded)
    writer.name("tvis_error")
    listOfStringAdapter.toJson(writer, value_.tvisError)
    writer.name("tvis_request_no_wrapper")
    listOfStringAdapter.toJson(writer, value_.tvisRequestNoWrapper)
    writer.name("ad_creative_loaded")
    listOfStringAdapter.toJson(writer, value_.adCreativeLoaded)
    writer.name("ad_creative_vast_loaded")
    listOfStringAdapter.toJson(writer, value_.adCreativeVastLoaded)
    writer.name("socdem_error")
    listOfStringAdapter.toJson(writer, value_.socdemError)
    writer.name("socdem_load")
    listOfStringAdapter.toJson(writer, value_.socdemLoad)
    writer.name("socdem_request")
    listOfStringAdapter.toJson(writer, value_.socdemRequest)
    writer.name("ad_tracking_failed")
    listOfStringAdapter.toJson(writer, value_.adTrackingFailed)
    writer.endObject()
  }
}
