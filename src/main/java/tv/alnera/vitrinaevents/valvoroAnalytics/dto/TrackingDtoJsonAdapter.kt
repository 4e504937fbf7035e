/*
 * Converts TrackingDto to and from a JSON object holding a heartbeat period, an optional
 * failure-sending frequency and a nested events object. heartbeat_period_sec and events are
 * required and fail when absent or null. ad_tracking_failed_sending_frequency may be null or
 * missing, and only that key is tracked in the mask, which chooses between the primary constructor
 * and the cached default-arguments constructor.
 */
package tv.alnera.vitrinaevents.valvoroAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TrackingDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heartbeat_period_sec",
      "ad_tracking_failed_sending_frequency", "events")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "heartbeatPeriod")

  /**
   * Boxed Long adapter, so a JSON null is accepted and stored as null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "adTrackingFailedSendingFrequency")

  private val eventsDtoAdapter: JsonAdapter<EventsDto> = moshi.adapter(EventsDto::class.java,
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<TrackingDto>? = null

  /**
   * 21 characters for "GeneratedJsonAdapter(", 11 for "TrackingDto" and 1 for the closing
   * parenthesis make 33.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TrackingDto").append(')') }

  override fun fromJson(reader: JsonReader): TrackingDto {
    var heartbeatPeriod: Long? = null
    var adTrackingFailedSendingFrequency: Long? = null
    var events: EventsDto? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required key given as JSON null fails here at once, while a key that never appears
          // fails later with missingProperty.
          heartbeatPeriod = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("heartbeatPeriod", "heartbeat_period_sec", reader)
        }
        1 -> {
          adTrackingFailedSendingFrequency = nullableLongAdapter.fromJson(reader)
          // Only this key clears a mask bit, bit 1. Reading it, even as null, means its default is
          // not applied.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          events = eventsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaulted property was read: use the primary constructor, otherwise the defaults constructor.
    if (mask0 == 0xfffffffd.toInt()) {
        // Here mask0 is 0xFFFFFFFD, so every bit except bit 1 is set. The required values still
        // need their own checks because the mask does not track them.
        return TrackingDto(
          heartbeatPeriod = heartbeatPeriod ?: throw
              Util.missingProperty("heartbeatPeriod", "heartbeat_period_sec", reader),
          adTrackingFailedSendingFrequency = adTrackingFailedSendingFrequency,
          events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    } else {
        // Reached only when the frequency key was absent, so bit 1 stays set and the constructor
        // applies that default. Bits 0 and 2 are also set, but those parameters receive the values
        // passed.
        val localConstructor: Constructor<TrackingDto> = this.constructorRef ?:
            TrackingDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaObjectType, EventsDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
          heartbeatPeriod ?: throw Util.missingProperty("heartbeatPeriod", "heartbeat_period_sec",
              reader),
          adTrackingFailedSendingFrequency,
          events ?: throw Util.missingProperty("events", "events", reader),
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TrackingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heartbeat_period_sec")
    longAdapter.toJson(writer, value_.heartbeatPeriod)
    writer.name("ad_tracking_failed_sending_frequency")
    nullableLongAdapter.toJson(writer, value_.adTrackingFailedSendingFrequency)
    writer.name("events")
    eventsDtoAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
