/*
 * Converts SsaiContentParser objects to and from JSON objects with nine known keys. Reading walks
 * the object key by key and fills one local per key through two shared delegate adapters. It also
 * clears one bit in a mask for each key seen, and the mask then picks either the plain constructor
 * or a cached reflective defaults constructor. Writing emits all nine keys in a fixed order.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SsaiContentParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SsaiContentParser>() {
    /**
     * Key order fixes the indices selectName returns, so the when branches and mask bits (id is
     * bit 0, rating is bit 8) must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "episode",
        "season", "category", "tags", "genre", "lang", "rating")

    /**
     * One adapter is shared by all six string properties, and a JSON null yields null rather than
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by category, tags and genre; it reads a JSON array of strings, or null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "category")

    /**
     * Filled on the first read that lacks some key; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SsaiContentParser>? = null

    /**
     * 39 is the exact length of GeneratedJsonAdapter(SsaiContentParser): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SsaiContentParser").append(')') }

    override fun fromJson(reader: JsonReader): SsaiContentParser {
        var id: String? = null
        var title: String? = null
        var episode: String? = null
        var season: String? = null
        var category: List<String>? = null
        var tags: List<String>? = null
        var genre: List<String>? = null
        var lang: String? = null
        var rating: String? = null
        // All bits start set and each key read clears its own bit, so afterwards only absent keys
        // keep theirs. A key sent as JSON null still clears its bit, so the null is kept and the
        // default is not used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    episode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    season = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    category = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    genre = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    lang = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    rating = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent properties; the synthetic constructor fills their defaults.
        return if (mask0 == 0xfffffe00.toInt()) {
            SsaiContentParser(id, title, episode, season, category, tags, genre, lang, rating)
        } else {
            // The looked-up constructor takes the nine values, the int mask and a marker.
            val localConstructor: Constructor<SsaiContentParser> = this.constructorRef ?:
            SsaiContentParser::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments take their declared defaults.
            localConstructor.newInstance(id, title, episode, season, category, tags, genre,
                lang, rating, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SsaiContentParser?
    ) {
        // Callers that may hold null must wrap this adapter with nullSafe().
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("episode")
        nullableStringAdapter.toJson(writer, value_.episode)

        writer.name("season")
        nullableStringAdapter.toJson(writer, value_.season)

        writer.name("category")
        nullableListOfStringAdapter.toJson(writer, value_.category)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)

        writer.name("genre")
        nullableListOfStringAdapter.toJson(writer, value_.genre)

        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)

        writer.name("rating")
        nullableStringAdapter.toJson(writer, value_.rating)


        writer.endObject()
    }
}
