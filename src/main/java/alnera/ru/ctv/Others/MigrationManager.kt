/*
 * Moves favourites from an older app format into FavouriteData entries, guarded by a flag in the
 * data preferences that isMigrationComplete exposes. doMigration reads favorites.txt from
 * app-private storage, splits it into keys and maps known keys to channel ids. It sets the flag
 * whatever the outcome. getLegacyFavourites reads a separate JSON list from the same preferences.
 */
package alnera.ru.ctv.Others

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import alnera.ru.domain.models.FavouriteData

class MigrationManager(private val sharedPrefs: SharedPreferences, private val context: Context) {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MigrationManager {
            val sharedPrefs: SharedPreferences =
                context.getSharedPreferences("data", Context.MODE_PRIVATE)
            return MigrationManager(sharedPrefs, context.applicationContext)
        }
    }

    fun isMigrationComplete(): Boolean {
        return sharedPrefs.getBoolean("migration_complete", false)
    }

    /**
     * Returns the mapped favourites, or an empty list when the file is missing, unreadable or
     * holds no known key. The completion flag is written in every case, so a failed read is not
     * retried.
     */
    fun doMigration(): MutableList<FavouriteData> {
        val favorites: MutableList<FavouriteData> = mutableListOf()

        run {
            try {
                val stream = context.openFileInput("favorites.txt")
                val reader = InputStreamReader(stream)
                // Reads in 100-char chunks until read returns -1 at the end of the stream, joining
                // them into one string.
                val buf = CharArray(100)
                var readSize = reader.read(buf)
                var out = ""
                while (readSize > 0) {
                    out += String(buf, 0, readSize)
                    readSize = reader.read(buf)
                }
                reader.close()
                // Keys are split on commas and compared exactly, so a key with surrounding spaces
                // or a line break matches nothing. An empty file gives one empty key, which maps
                // to nothing.
                val oldFavorites = out.split(",")
                favorites.addAll(mapTVPlusFavChannelsToFavouriteData(oldFavorites))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        migrationWasComplete()

        return favorites
    }

    private fun migrationWasComplete() {
        // commit writes synchronously, so the flag is on disk before the favourites are returned.
        sharedPrefs.edit().putBoolean("migration_complete", true).commit()
    }

    /** Maps legacy channel keys to current channel ids. */
    private fun mapTVPlusFavChannelsToFavouriteData(oldFavourite: List<String>): List<FavouriteData> {
        // Unknown keys yield null and are skipped. Several keys can share one id and each match
        // adds its own entry: the keys ntv then ntvhd give two entries for 10100, with favSort 0
        // and 1.
        val favouriteData: MutableList<FavouriteData> = mutableListOf()

        oldFavourite.forEach {
            val id = when (it) {
                "bridgetvhd" -> 11166
                "stslove" -> 10259
                "subbota" -> 10184
                "russianmbhd" -> 10245
                "unknownplanet" -> 10386
                "tntmusic" -> 13
                "fridayp2" -> 109
                "fridayp4" -> 109
                "fridayp6" -> 109
                "joycook" -> 10387
                "bash24" -> 10249
                "disney" -> 77
                "tochkatv" -> 10092
                "karuselp2" -> 78
                "karuselp4" -> 78
                "karuselp6" -> 78
                "friday" -> 109
                "kanal5" -> 3
                "kanal8" -> 10081
                "luxury" -> 149
                "maidan" -> 10230
                "perviy" -> 105
                "radost" -> 10251
                "karusel" -> 78
                "russia" -> 115
                "salyam" -> 10428
                "shayan" -> 10350
                "skazki" -> 10288
                "sovmov" -> 10290
                "bridgetvhits" -> 16
                "zvezda" -> 72
                "kinomenu" -> 10286
                "kultura" -> 83
                "kuraitv" -> 10163
                "peterburgtv" -> 10195
                "probusiness" -> 10129
                "moscow24" -> 10185
                "classickino" -> 10287
                "iz" -> 10143
                "rt" -> 10061
                "yu" -> 146
                "bst" -> 10162
                "che" -> 167
                "dom" -> 67
                "mir" -> 10140
                "ntv" -> 10100
                "otr" -> 101
                "ren" -> 113
                "sts" -> 126
                "tnt" -> 136
                "tv3" -> 130
                "tvc" -> 129
                "nano" -> 10093
                "t2x2" -> 1
                "spas" -> 124
                "tnt4" -> 168
                "bridgetvrushit" -> 46
                "kvant" -> 10490
                "mirhd" -> 10140
                "muztv" -> 93
                "ntvhd" -> 10100
                "ntvp2" -> 10100
                "ntvp4" -> 10100
                "ntvp6" -> 10100
                "otv24" -> 10241
                "renhd" -> 113
                "renp2" -> 113
                "renp4" -> 113
                "renp6" -> 113
                "stshd" -> 126
                "stsp2" -> 126
                "stsp4" -> 126
                "stsp6" -> 126
                "tamyr" -> 10283
                "terra" -> 10385
                "tnthd" -> 136
                "tntp2" -> 136
                "tntp4" -> 136
                "tntp6" -> 136
                "tv3p2" -> 130
                "tv3p4" -> 130
                "tv3p6" -> 130
                "bridgetv" -> 14
                "russianmb" -> 10245
                "perviyhd" -> 105
                "perviyp2" -> 105
                "perviyp4" -> 105
                "perviyp6" -> 105
                "centrtv" -> 10135
                "tnvplaneta" -> 10148
                "hdmedia" -> 12272
                "saratov24" -> 10348
                "matchtv" -> 157
                "musicbox" -> 10245
                "russia24" -> 148
                "russiahd" -> 115
                "russiap2" -> 115
                "russiap4" -> 115
                "russiap6" -> 115
                "rtdocru" -> 10098
                "bridgetvclassic" -> 52
                "rusmult" -> 10289
                "nashdom" -> 10208
                "europaplustv" -> 21
                else -> null
            }
            // favSort is the count of entries added before this one, so sort positions run 0, 1, 2
            // in file order with no gaps for skipped keys.
            id?.let { ch ->
                val channel =
                    FavouriteData(
                        channelId = ch,
                        flag = true,
                        favSort = favouriteData.size,
                    )
                favouriteData.add(channel)
            }
        }

        return favouriteData
    }

    /**
     * Parses the fav preference as a JSON list of LegacyChannel. A missing key, malformed JSON or
     * any other exception gives an empty list.
     */
    private fun getLegacyFavourites(): List<LegacyChannel> {
        return try {
            val gson = Gson()

            sharedPrefs.getString("fav", null)
                ?.let { jsonFav ->
                    val itemType = object : TypeToken<List<LegacyChannel>>() {}.type
                    gson.fromJson<Any>(jsonFav, itemType) as List<LegacyChannel>
                } ?: emptyList()
        } catch (ignore: Exception) {
            emptyList()
        }
    }
}
