/*
 * Converts StreamData to and from a JSON object using Moshi adapters fetched once in the
 * constructor. fromJson reads fields into locals and records in a bitmask which defaulted
 * parameters arrived. It then calls either the plain constructor or a cached reflective one that
 * fills in defaults. toJson writes all five keys in a fixed order.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamData>() {
  /**
   * The order of names here fixes the indices that selectName returns below: 0 to 4 are common,
   * sound, cdn, archive and fragment_duration_seconds. Reordering them breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("common", "sound", "cdn",
      "archive", "fragment_duration_seconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "common")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cdn")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "fragmentDurationSeconds")

  @Volatile
  private var constructorRef: Constructor<StreamData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StreamData").append(')') }

  override fun fromJson(reader: JsonReader): StreamData {
    var common: String? = null
    var sound: String? = null
    var cdn: String? = null
    var archive: String? = null
    var fragmentDurationSeconds: Any? = null
    // All bits start set, and a bit is cleared only when its field is read: bit 1 for sound, bit 4
    // for fragment_duration_seconds. Bits that stay set tell the defaults constructor which
    // parameters to fill with their default values.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for common or sound throws at once. A missing common is caught only
        // after the object ends, and a missing sound falls back to its default.
        0 -> common = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("common", "common",
            reader)
        1 -> {
          sound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sound", "sound",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> cdn = nullableStringAdapter.fromJson(reader)
        3 -> archive = nullableStringAdapter.fromJson(reader)
        4 -> {
          fragmentDurationSeconds = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared, -1 and 0xfffffffd and 0xffffffef give 0xffffffed, so the direct
    // constructor is used. sound is non-null here because its bit clears only after a non-null
    // read.
    if (mask == 0xffffffed.toInt()) {
      return StreamData(
          common = common ?: throw Util.missingProperty("common", "common", reader),
          sound = sound as String,
          cdn = cdn,
          archive = archive,
          fragmentDurationSeconds = fragmentDurationSeconds,
      )
    }
    // Otherwise the synthetic constructor is used, for example when only common and sound are
    // present and the mask stays 0xfffffffd. It takes the mask and a marker, and it is looked up
    // by reflection on first need and cached in constructorRef.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StreamData> = this.constructorRef ?:
        StreamData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Any::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

    return localConstructor.newInstance(
        common ?: throw Util.missingProperty("common", "common", reader),
        sound,
        cdn,
        archive,
        fragmentDurationSeconds,
        mask,
        null
        )
  }

  /**
   * Null values are rejected, and every key name is written, including those whose values are
   * null.
   */
  override fun toJson(writer: JsonWriter, `value`: StreamData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("common")
    stringAdapter.toJson(writer, value.common)
    writer.name("sound")
    stringAdapter.toJson(writer, value.sound)
    writer.name("cdn")
    nullableStringAdapter.toJson(writer, value.cdn)
    writer.name("archive")
    nullableStringAdapter.toJson(writer, value.archive)
    writer.name("fragment_duration_seconds")
    nullableAnyAdapter.toJson(writer, value.fragmentDurationSeconds)
    writer.endObject()
  }
}
