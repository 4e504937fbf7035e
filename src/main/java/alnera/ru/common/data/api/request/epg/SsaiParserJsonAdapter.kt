/*
 * Reads and writes SsaiParser as a JSON object with the keys channel and content. fromJson records
 * the keys it sees in a two-bit mask. When both keys are present it calls the plain constructor;
 * otherwise it uses a cached reflective defaults constructor. Nested content goes through whatever
 * adapter Moshi supplies for SsaiContentParser.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SsaiParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SsaiParser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel", "content")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channel")

    private val nullableSsaiContentParserAdapter: JsonAdapter<SsaiContentParser?> =
        moshi.adapter(SsaiContentParser::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<SsaiParser>? = null

    /**
     * 32 is 21 characters for GeneratedJsonAdapter( plus 10 for SsaiParser plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SsaiParser").append(')')
    }

    override fun fromJson(reader: JsonReader): SsaiParser {
        var channel: String? = null
        var content: SsaiContentParser? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    content = nullableSsaiContentParserAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent properties; the synthetic constructor fills their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            SsaiParser(channel, content)
        } else {
            // Cached after first use; a race between threads only repeats the lookup.
            val localConstructor: Constructor<SsaiParser> = this.constructorRef ?:
            SsaiParser::class.java.getDeclaredConstructor(String::class.java,
                SsaiContentParser::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes null for the marker parameter, and mask0 picks which arguments take their
            // defaults.
            localConstructor.newInstance(channel, content, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SsaiParser?
    ) {
        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.name("content")
        nullableSsaiContentParserAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
