/*
 * Converts EPG entries between JSON objects and EpgDataParser, mapping snake_case keys to
 * constructor arguments. The adapter gets one delegate adapter per value type from Moshi when it
 * is built. fromJson then reads keys in any order and hands each value to the matching delegate.
 * As it reads, it records in a bitmask which defaulted properties appeared. If all of them
 * appeared it calls the primary constructor directly; otherwise it reflectively calls the Kotlin
 * defaults constructor, caching it in constructorRef for later calls.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpgDataParserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgDataParser>() {
  /**
   * Key order sets the indices selectName returns in fromJson and the mask bit for each key: the
   * key at index n maps to bit 1 shl n, e.g. "ddiff" at index 12 is 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "epg_id",
      "timestart", "timestop", "title", "sub_title", "desc", "cdnvideo", "rating", "video_url",
      "mskdatetimestart", "usrdatetimestart", "ddiff", "preview", "ad_category_code", "category",
      "ssai")

  /**
   * One delegate serves every Long property; the name argument is just the first property that
   * uses it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subTitle")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cdnVideo")

  /**
   * Boxed Integer type, used for the nullable rating, whereas intAdapter is bound to primitive
   * int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rating")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "category")

  private val nullableSsaiParserAdapter: JsonAdapter<SsaiParser?> =
      moshi.adapter(SsaiParser::class.java, emptySet(), "ssai")

  @Volatile
  private var constructorRef: Constructor<EpgDataParser>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EpgDataParser").append(')')
  }

  override fun fromJson(reader: JsonReader): EpgDataParser {
    var id: Long? = null
    var epgId: Long? = null
    var timeStart: Long? = null
    var timeStop: Long? = null
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var cdnVideo: Int? = null
    var rating: Int? = null
    var videoUrl: String? = null
    var mskDateTimeStart: String? = null
    var usrDateTimeStart: String? = null
    // When "ddiff" is absent its mask bit stays set, so the defaults constructor ignores this 0
    // and applies the declared default.
    var dayDiff: Int? = 0
    var preview: String? = null
    var adCategoryCode: String? = null
    var category: List<String>? = null

    var ssai: SsaiParser? = null

    // Starts with all bits set; each defaulted property clears its bit once read, so a bit still
    // set means that key was absent.
    var mask = -1
    reader.beginObject()
    // A repeated key simply overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws here; a key that is missing entirely is only
        // caught after the loop by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> epgId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epgId", "epg_id", reader)
        2 -> timeStart =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStart", "timestart",
                reader)
        3 -> timeStop =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStop", "timestop",
                reader)
        4 -> title =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        5 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          // Nullable fields clear their bit even on an explicit null, so null counts as present
          // and replaces the default.
          mask = mask and 0x0000_0020.inv()
        }
        6 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "desc", reader)
        7 -> cdnVideo =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnVideo", "cdnvideo", reader)
        8 -> {
          rating = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x0000_0100.inv()
        }
        9 -> videoUrl =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUrl", "video_url",
                reader)
        10 -> {
          mskDateTimeStart = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mskDateTimeStart", "mskdatetimestart", reader)
          mask = mask and 0x0000_0400.inv()
        }
        11 -> {
          usrDateTimeStart = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usrDateTimeStart", "usrdatetimestart", reader)
          mask = mask and 0x0000_0800.inv()
        }
        12 -> {
          dayDiff = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayDiff", "ddiff",
              reader)
          mask = mask and 0x0000_1000.inv()
        }
        13 -> {
          preview = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_2000.inv()
        }
        14 -> {
          adCategoryCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_4000.inv()
        }
        15 -> {
          category = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("category", "category", reader)
          mask = mask and 0x0000_8000.inv()
        }
        16 -> {
          ssai = nullableSsaiParserAdapter.fromJson(reader)
          mask = mask and 0x0001_0000.inv()
        }
        -1 -> {
          // Unknown keys: both name and value are skipped so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present in the JSON
    if (mask == 0xfffe02df.toInt()) {
      // 0xfffe02df is -1 with bits 5, 8 and 10 to 16 cleared. An object lacking only "ddiff"
      // leaves 0x1000 set, giving 0xfffe12df, and takes the else branch. The casts below hold
      // because each of those bits is cleared only after a non-null read.
      return EpgDataParser(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          epgId = epgId ?: throw Util.missingProperty("epgId", "epg_id", reader),
          timeStart = timeStart ?: throw Util.missingProperty("timeStart", "timestart", reader),
          timeStop = timeStop ?: throw Util.missingProperty("timeStop", "timestop", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          subTitle = subTitle,
          description = description ?: throw Util.missingProperty("description", "desc", reader),
          cdnVideo = cdnVideo ?: throw Util.missingProperty("cdnVideo", "cdnvideo", reader),
          rating = rating,
          videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "video_url", reader),
          mskDateTimeStart = mskDateTimeStart as String,
          usrDateTimeStart = usrDateTimeStart as String,
          dayDiff = dayDiff as Int,
          preview = preview,
          adCategoryCode = adCategoryCode,
          category = category as List<String>,
          ssai = ssai
      )
    } else {
      // Absent properties are filled in by the synthetic defaults constructor
      var localConstructor: Constructor<EpgDataParser>? = this.constructorRef
      // Reflection runs only until a constructor is cached; after that every decode reuses it.
      if (localConstructor == null) {
        // Parameter types of the defaults constructor: the 17 properties in declaration order,
        // then an int for the mask, then the marker. Primitive versus boxed classes must match the
        // property types, or getDeclaredConstructor throws NoSuchMethodException.
        val constructorProperties: Array<Class<*>?> = arrayOf(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                SsaiParser::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = EpgDataParser::class.java.getDeclaredConstructor(
            *constructorProperties)
        this.constructorRef = localConstructor
      }
      // The mask tells the defaults constructor which arguments to replace with declared defaults;
      // the trailing null fills the marker slot.
      return localConstructor!!.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      epgId ?: throw Util.missingProperty("epgId", "epg_id", reader),
      timeStart ?: throw Util.missingProperty("timeStart", "timestart", reader),
      timeStop ?: throw Util.missingProperty("timeStop", "timestop", reader),
      title ?: throw Util.missingProperty("title", "title", reader),
      subTitle,
      description ?: throw Util.missingProperty("description", "desc", reader),
      cdnVideo ?: throw Util.missingProperty("cdnVideo", "cdnvideo", reader),
      rating,
      videoUrl ?: throw Util.missingProperty("videoUrl", "video_url", reader),
      mskDateTimeStart,
      usrDateTimeStart,
      dayDiff,
      preview,
          adCategoryCode,
      category,
      ssai,
      mask,
      null,
      )
    }
  }

  /**
   * Accepts only non-null values; wrapping with nullSafe() is the way to write a nullable one.
   */
  override fun toJson(writer: JsonWriter, value_: EpgDataParser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 17 keys in the same order and spelling as options, so fromJson reads this output
    // back; nullable properties go through their nullable delegates.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("epg_id")
    longAdapter.toJson(writer, value_.epgId)
    writer.name("timestart")
    longAdapter.toJson(writer, value_.timeStart)
    writer.name("timestop")
    longAdapter.toJson(writer, value_.timeStop)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.description)
    writer.name("cdnvideo")
    intAdapter.toJson(writer, value_.cdnVideo)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("video_url")
    stringAdapter.toJson(writer, value_.videoUrl)
    writer.name("mskdatetimestart")
    stringAdapter.toJson(writer, value_.mskDateTimeStart)
    writer.name("usrdatetimestart")
    stringAdapter.toJson(writer, value_.usrDateTimeStart)
    writer.name("ddiff")
    intAdapter.toJson(writer, value_.dayDiff)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value_.preview)
    writer.name("ad_category_code")
    nullableStringAdapter.toJson(writer, value_.adCategoryCode)
    writer.name("category")
    listOfStringAdapter.toJson(writer, value_.category)
    writer.name("ssai")
    nullableSsaiParserAdapter.toJson(writer, value_.ssai)
    writer.endObject()
  }
}
