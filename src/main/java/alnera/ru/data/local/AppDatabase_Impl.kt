/*
 * Implements AppDatabase on top of Room by defining the SQLite schema of eighteen tables, checking
 * that an existing database file still matches that schema, listing the automatic migrations that
 * bring older files up to schema version 30, and handing out one shared instance of each DAO. Room
 * drives the work through the delegate from createOpenDelegate: a fresh file gets createAllTables,
 * an older file gets onPreMigrate, the migrations from createAutoMigrations, onValidateSchema and
 * onPostMigrate, and every open ends in onOpen. The same eighteen table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so all five must change together when a table is added, renamed or removed.
 */
package alnera.ru.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * The concrete AppDatabase. Its DAO accessors near the end return lazily built implementations
 * that are bound to this instance, and the schema callbacks sit in the delegate that
 * createOpenDelegate returns. The suppression silences deprecation and unchecked-cast warnings for
 * the whole class body.
 */
@Suppress(names = arrayOf("DEPRECATION", "UNCHECKED_CAST"))
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Every DAO holder uses Kotlin's default lazy, which is synchronized. Even if several threads
   * call playlistDao() for the first time at once, exactly one PlaylistDao_Impl is built, and
   * every later call returns that same object. The implementation receives this database instance,
   * and nothing is constructed until the DAO is first requested.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }


  private val _configDao: Lazy<ConfigDao> = lazy {
    ConfigDao_Impl(this)
  }


  private val _favouritesDao: Lazy<FavouritesDao> = lazy {
    FavouritesDao_Impl(this)
  }


  private val _adsDao: Lazy<AdsDao> = lazy {
    AdsDao_Impl(this)
  }


  /**
   * The channels DAO follows the same once-only pattern. Code that holds on to the returned object
   * and calls channelsDao() again gets the identical instance, not a fresh one.
   */
  private val _channelsDao: Lazy<ChannelsDao> = lazy {
    ChannelsDao_Impl(this)
  }


  private val _midrollChannelsDao: Lazy<MidrollChannelsDao> = lazy {
    MidrollChannelsDao_Impl(this)
  }


  private val _adsBeatDao: Lazy<AdsBeatDao> = lazy {
    AdsBeatDao_Impl(this)
  }


  private val _adsBeatGlobalDao: Lazy<AdsBeatGlobalDao> = lazy {
    AdsBeatGlobalDao_Impl(this)
  }


  private val _packsDao: Lazy<PacksDao> = lazy {
    PacksDao_Impl(this)
  }


  private val _paymentDao: Lazy<PaymentDao> = lazy {
    PaymentDao_Impl(this)
  }


  private val _packsChannelDao: Lazy<PacksChannelDao> = lazy {
    PacksChannelDao_Impl(this)
  }


  private val _categoriesDao: Lazy<CategoriesDao> = lazy {
    CategoriesDao_Impl(this)
  }


  private val _configCategoriesDao: Lazy<ConfigCategoriesDao> = lazy {
    ConfigCategoriesDao_Impl(this)
  }


  private val _adsTeletargetDao: Lazy<AdsTeletargetDao> = lazy {
    AdsTeletargetDao_Impl(this)
  }


  private val _docsDao: Lazy<DocsDao> = lazy {
    DocsDao_Impl(this)
  }


  private val _autoPauseDao: Lazy<AutoPauseDao> = lazy {
    AutoPauseDao_Impl(this)
  }


  private val _teleportDao: Lazy<TeleportDao> = lazy {
    TeleportDao_Impl(this)
  }


  /**
   * This is the last holder. Adding a DAO means a new holder here, an accessor override at the
   * end, and an entry in getRequiredTypeConverterClasses.
   */
  private val _popularChannelsDao: Lazy<PopularChannelsDao> = lazy {
    PopularChannelsDao_Impl(this)
  }


  /**
   * Builds the object that Room calls to create, drop, migrate and validate the schema. It is an
   * anonymous RoomOpenDelegate whose callbacks all work on the SQLiteConnection that Room passes
   * in, so none of them opens its own connection.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // 30 is the schema version this code expects, and a file stored at a lower version is upgraded
    // through the migrations from createAutoMigrations. The first string is the identity hash that
    // createAllTables also writes into room_master_table. Room checks the stored hash against it
    // on open, so a schema that changed without a new version number is rejected.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(30,
        "11c222d2328ac87fd0227023b1e14ef3", "acbe0ca03861828d1a125caba4bf8db5") {
      // Runs when the database has no schema yet. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left as it is instead of making the whole create fail. The column
      // names, types, NOT NULL flags, DEFAULT texts and primary keys here must match the expected
      // TableInfo built for the same table in onValidateSchema, or validation reports that table
      // as invalid.
      public override fun createAllTables(connection: SQLiteConnection) {
        // valid is the only primary key, so the table holds at most one row per value of valid.
        // The three date_activate columns default to 0, which lets an insert that leaves them out
        // still satisfy NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`valid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `cacheKey` TEXT, `userTimeZone` INTEGER, `date_activate_v` INTEGER NOT NULL DEFAULT 0, `date_activate_m` INTEGER NOT NULL DEFAULT 0, `date_activate_n` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`valid`))")
        // Keyed by hashSum. The DEFAULT literals, such as '{}' for adsParamsForReplace, '[]' for
        // criterion_rotation and 10 for both valvoro intervals, reappear with their quotes in
        // onValidateSchema. yandex_sdk_url, lime_events_url and start_category_id are the only
        // nullable columns, and lime_events_url still falls back to an empty string when an insert
        // omits it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `config` (`hashSum` TEXT NOT NULL, `regions` TEXT NOT NULL, `adsGlobal` TEXT NOT NULL, `adsBeats` TEXT NOT NULL, `adsBeatGlobal` TEXT NOT NULL, `rateTimeout` INTEGER NOT NULL, `vpaid` TEXT NOT NULL, `shareText` TEXT NOT NULL, `adsChannelsDefaults` TEXT NOT NULL, `adsChannels` TEXT NOT NULL, `adsMidrollsPattern` TEXT NOT NULL, `adsParamsForReplace` TEXT NOT NULL DEFAULT '{}', `getEpgCategory` TEXT NOT NULL, `region` TEXT NOT NULL, `valvoro_request_interval` INTEGER NOT NULL DEFAULT 10, `valvoro_cache_time` INTEGER NOT NULL DEFAULT 10, `chromecastId` TEXT NOT NULL DEFAULT 'CAST_APP_ID', `yandex_sdk_url` TEXT, `user_minutes` INTEGER NOT NULL DEFAULT 0, `date_activate_v` INTEGER NOT NULL DEFAULT 0, `date_activate_m` INTEGER NOT NULL DEFAULT 0, `date_activate_n` INTEGER NOT NULL DEFAULT 0, `lime_events_url` TEXT DEFAULT '', `start_category_id` INTEGER, `criterion_rotation` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`hashSum`))")
        // Keyed by channel_id alone, so each channel has at most one favourites row. No foreign
        // key links this table to channels, so deleting a channel row leaves its favourites row in
        // place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`channel_id` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `fav_sort` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // Keyed by the text column id. Every column from use_external_player onward has a DEFAULT
        // clause. first_viewed_channel_is_allowed defaults to 1, while the other integer defaults
        // are 0. number, image, foreign_player and url_archive are the nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `address` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `access` INTEGER NOT NULL, `number` TEXT, `image` TEXT, `is_foreign` INTEGER NOT NULL, `region_code` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `drm_status` INTEGER NOT NULL, `is_federal` INTEGER NOT NULL, `use_foreign_player` INTEGER NOT NULL, `owner` TEXT NOT NULL, `categories` TEXT NOT NULL, `valvoro_events_url` TEXT NOT NULL, `has_epg` INTEGER NOT NULL, `stream_tz` INTEGER NOT NULL, `with_url_sound` INTEGER NOT NULL, `foreign_player_key` INTEGER NOT NULL, `foreign_player` TEXT, `is_valvoro` INTEGER NOT NULL, `stream_data` TEXT NOT NULL, `fav_sort` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `use_external_player` INTEGER NOT NULL DEFAULT 0, `external_player_code` TEXT NOT NULL DEFAULT '', `drm` INTEGER NOT NULL DEFAULT 0, `keyserver` TEXT NOT NULL DEFAULT '', `day_archive` INTEGER NOT NULL DEFAULT 0, `with_archive` INTEGER NOT NULL DEFAULT 0, `url_archive` TEXT DEFAULT '', `first_viewed_channel_is_allowed` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        // SQLite assigns key because it is INTEGER PRIMARY KEY AUTOINCREMENT, and AUTOINCREMENT
        // stops it from reusing the key of a deleted row. id is an ordinary column with no unique
        // constraint, so several rows may share one id. widthPercent and maxWidthPercent are
        // nullable REAL columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `online` INTEGER NOT NULL, `archive` INTEGER NOT NULL, `typeSdk` TEXT NOT NULL, `typeIdentity` TEXT NOT NULL, `typeBlock` INTEGER NOT NULL, `typeDevice` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `code` TEXT NOT NULL, `enableCache` INTEGER NOT NULL, `window` INTEGER NOT NULL, `channels` TEXT NOT NULL, `sort` INTEGER NOT NULL, `widthPercent` REAL, `maxWidthPercent` REAL, `adParams` TEXT NOT NULL, `owner` TEXT, `type_ads` TEXT NOT NULL, `is_send_to_monitoring` INTEGER NOT NULL DEFAULT 0)")
        // The primary key is the pair (id, profile_type). For example, rows ("5", "A") and ("5",
        // "B") can coexist, but a second ("5", "A") violates the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `midroll_channels` (`id` TEXT NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`id`, `profile_type`))")
        // Keyed on (id, profile_type) like midroll_channels, so the same beat id can have one row
        // for each profile_type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, `delay` TEXT NOT NULL, `delay_old` TEXT NOT NULL, `text` TEXT NOT NULL, `ads_after_valvoro` INTEGER NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`id`, `profile_type`))")
        // profile_type alone is the key, so this table holds at most one global beat row for each
        // profile_type value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat_global` (`enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, `ads_after_valvoro` INTEGER NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`profile_type`))")
        // Keyed by packId. duration_en is the only column with a DEFAULT, and promoPrice is the
        // only nullable column. All other columns must be supplied on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`packId` TEXT NOT NULL, `nameRu` TEXT NOT NULL, `descriptionRu` TEXT NOT NULL, `duration` TEXT NOT NULL, `duration_en` TEXT NOT NULL DEFAULT '', `nameEn` TEXT NOT NULL, `descriptionEn` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `image` TEXT NOT NULL, `adult` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isPromo` INTEGER NOT NULL, `promoDesc` TEXT NOT NULL, `cancelPeriod` INTEGER NOT NULL, `color` TEXT NOT NULL, `isBase` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `packDesc` TEXT NOT NULL, `promoPrice` TEXT, `typeDescr` TEXT NOT NULL, `paymentType` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `paid` INTEGER NOT NULL, `price` TEXT NOT NULL, `promoAvailable` INTEGER NOT NULL, PRIMARY KEY(`packId`))")
        // SQLite assigns id through AUTOINCREMENT, so callers only supply the two text columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentMethod` TEXT NOT NULL, `paymentMethodUrl` TEXT NOT NULL)")
        // The composite key (packId, channelId) lets one channel appear in many packs but only
        // once within a given pack. For example, ("p1", "c1") and ("p2", "c1") can both exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `packs_channels` (`packId` TEXT NOT NULL, `address` TEXT NOT NULL, `channelId` TEXT NOT NULL, `image` TEXT, `nameEn` TEXT NOT NULL, `nameRu` TEXT NOT NULL, PRIMARY KEY(`packId`, `channelId`))")
        // categories and config_categories share their first six columns. config_categories also
        // has a nullable icon column, and both are keyed by the integer id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `ru_name` TEXT NOT NULL, `en_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `config_categories` (`id` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `ru_name` TEXT NOT NULL, `en_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))")
        // One row per channel_id, because that text column is the whole primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_teletarget` (`channel_id` TEXT NOT NULL, `tz` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`channel_id`))")
        // Both document columns are nullable, so a row can exist with either or both texts absent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `docs_data` (`id` INTEGER NOT NULL, `user_agreement` TEXT, `privacy_policy` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_pause` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `inactivity_hours` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // teleport_enabled defaults to 0 and keys defaults to the text '{}'. The same defaults
        // appear, with their quotes, in the expected columns for teleport.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `teleport` (`id` INTEGER NOT NULL, `teleport_enabled` INTEGER NOT NULL DEFAULT 0, `keys` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`id`))")
        // index is a reserved word in SQL. This statement works only because every identifier is
        // quoted in backticks, and any hand-written query on this column needs the same quoting.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `popular_channels` (`id` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's own bookkeeping table. It is absent from dropAllTables, clearAllTables and the
        // invalidation tracker, so its row survives those operations.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed at 42 and the statement uses INSERT OR REPLACE. Running
        // createAllTables again overwrites that single row with the current hash instead of adding
        // a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11c222d2328ac87fd0227023b1e14ef3')")
      }

      // Drops the eighteen app tables but not room_master_table. Room calls this when it rebuilds
      // the database destructively, and createAllTables then recreates the tables and rewrites the
      // stored hash. Every row of app data is lost on this path.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `playlist`")
        connection.execSQL("DROP TABLE IF EXISTS `config`")
        connection.execSQL("DROP TABLE IF EXISTS `favourites`")
        connection.execSQL("DROP TABLE IF EXISTS `channels`")
        connection.execSQL("DROP TABLE IF EXISTS `ads`")
        connection.execSQL("DROP TABLE IF EXISTS `midroll_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat_global`")
        connection.execSQL("DROP TABLE IF EXISTS `packs`")
        connection.execSQL("DROP TABLE IF EXISTS `payment`")
        connection.execSQL("DROP TABLE IF EXISTS `packs_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `config_categories`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_teletarget`")
        connection.execSQL("DROP TABLE IF EXISTS `docs_data`")
        connection.execSQL("DROP TABLE IF EXISTS `auto_pause`")
        connection.execSQL("DROP TABLE IF EXISTS `teleport`")
        connection.execSQL("DROP TABLE IF EXISTS `popular_channels`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts Room's change tracking on the freshly opened connection. This lets observers of
        // the tables registered in createInvalidationTracker be notified after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers before migration SQL runs. The empty shadow-table
        // map in createInvalidationTracker shows that no FTS tables are registered for this
        // database.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations. Whether the migrated file is correct is decided by
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, this builds the schema that the code expects, reads the live
      // schema from the connection, and compares the two. It returns at the first mismatch with a
      // message naming the table, the model class and both descriptions, so tables later in the
      // sequence are not checked in that call. An invalid result makes Room refuse the database
      // instead of running queries against a schema that does not match.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column gives the name, the declared type, whether it is NOT NULL, its position in
        // the primary key (0 when it is not part of the key), the DEFAULT text or null, and where
        // the definition came from. For example, valid is INTEGER, NOT NULL, first in the primary
        // key and has no default.
        val _columnsPlaylist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylist.put("valid", TableInfo.Column("valid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("total", TableInfo.Column("total", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("userTimeZone", TableInfo.Column("userTimeZone", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The default is kept as the SQL text "0", exactly as written in the CREATE statement.
        // Changing a DEFAULT in createAllTables without changing the matching text here can make
        // validation fail.
        _columnsPlaylist.put("date_activate_v", TableInfo.Column("date_activate_v", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("date_activate_m", TableInfo.Column("date_activate_m", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("date_activate_n", TableInfo.Column("date_activate_n", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign-key and index sets are empty. The live table is therefore expected
        // to have none either, and the same holds for every table below.
        val _foreignKeysPlaylist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaylist: TableInfo = TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist,
            _indicesPlaylist)
        // Reads the table's actual columns, foreign keys and indices through the given connection,
        // so the comparison uses what is really on disk.
        val _existingPlaylist: TableInfo = read(connection, "playlist")
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          // The message joins the table name, the model class, and the string forms of the
          // expected and found TableInfo. These are the lines to compare when a migration leaves a
          // table out of shape.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |playlist(alnera.ru.domain.models.playlist.PlaylistData).
              | Expected:
              |""".trimMargin() + _infoPlaylist + """

              | Found:
              |""".trimMargin() + _existingPlaylist)
        }
        // config has the most defaults. Text defaults carry their SQL quotes, such as "'{}'",
        // while numeric defaults such as "10" do not.
        val _columnsConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConfig.put("hashSum", TableInfo.Column("hashSum", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("regions", TableInfo.Column("regions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsGlobal", TableInfo.Column("adsGlobal", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsBeats", TableInfo.Column("adsBeats", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsBeatGlobal", TableInfo.Column("adsBeatGlobal", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("rateTimeout", TableInfo.Column("rateTimeout", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("vpaid", TableInfo.Column("vpaid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("shareText", TableInfo.Column("shareText", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsChannelsDefaults", TableInfo.Column("adsChannelsDefaults", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsChannels", TableInfo.Column("adsChannels", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsMidrollsPattern", TableInfo.Column("adsMidrollsPattern", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // "'{}'" keeps the single quotes because it must equal the DEFAULT '{}' clause exactly as
        // SQLite reports it.
        _columnsConfig.put("adsParamsForReplace", TableInfo.Column("adsParamsForReplace", "TEXT",
            true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("getEpgCategory", TableInfo.Column("getEpgCategory", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("region", TableInfo.Column("region", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("valvoro_request_interval",
            TableInfo.Column("valvoro_request_interval", "INTEGER", true, 0, "10",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("valvoro_cache_time", TableInfo.Column("valvoro_cache_time", "INTEGER",
            true, 0, "10", TableInfo.CREATED_FROM_ENTITY))
        // The quoted default matches the DEFAULT clause on chromecastId in the config CREATE
        // statement character for character.
        _columnsConfig.put("chromecastId", TableInfo.Column("chromecastId", "TEXT", true, 0,
            "'CAST_APP_ID'", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("yandex_sdk_url", TableInfo.Column("yandex_sdk_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("user_minutes", TableInfo.Column("user_minutes", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_v", TableInfo.Column("date_activate_v", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_m", TableInfo.Column("date_activate_m", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_n", TableInfo.Column("date_activate_n", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        // This column is nullable (false) yet has the default "''". An omitted value becomes an
        // empty string, while an explicit null is still allowed.
        _columnsConfig.put("lime_events_url", TableInfo.Column("lime_events_url", "TEXT", false, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("start_category_id", TableInfo.Column("start_category_id", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The last column checked for config. Its "'[]'" default must stay in step with DEFAULT
        // '[]' in the CREATE statement.
        _columnsConfig.put("criterion_rotation", TableInfo.Column("criterion_rotation", "TEXT",
            true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfig: TableInfo = TableInfo("config", _columnsConfig, _foreignKeysConfig,
            _indicesConfig)
        val _existingConfig: TableInfo = read(connection, "config")
        if (!_infoConfig.equals(_existingConfig)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |config(alnera.ru.domain.models.config.ConfigData).
              | Expected:
              |""".trimMargin() + _infoConfig + """

              | Found:
              |""".trimMargin() + _existingConfig)
        }
        // Three NOT NULL integer columns, with channel_id as the only key column.
        val _columnsFavourites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavourites.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("fav_sort", TableInfo.Column("fav_sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavourites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavourites: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavourites: TableInfo = TableInfo("favourites", _columnsFavourites,
            _foreignKeysFavourites, _indicesFavourites)
        val _existingFavourites: TableInfo = read(connection, "favourites")
        if (!_infoFavourites.equals(_existingFavourites)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |favourites(alnera.ru.domain.models.FavouriteData).
              | Expected:
              |""".trimMargin() + _infoFavourites + """

              | Found:
              |""".trimMargin() + _existingFavourites)
        }
        // channels is checked column by column against its 33 definitions. A migration that adds,
        // drops or retypes a channel column without matching changes here fails at this table.
        val _columnsChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChannels.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("name_ru", TableInfo.Column("name_ru", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("sort_index", TableInfo.Column("sort_index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("access", TableInfo.Column("access", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("number", TableInfo.Column("number", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_foreign", TableInfo.Column("is_foreign", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("region_code", TableInfo.Column("region_code", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("drm_status", TableInfo.Column("drm_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_federal", TableInfo.Column("is_federal", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("use_foreign_player", TableInfo.Column("use_foreign_player", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("valvoro_events_url", TableInfo.Column("valvoro_events_url", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("has_epg", TableInfo.Column("has_epg", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("stream_tz", TableInfo.Column("stream_tz", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("with_url_sound", TableInfo.Column("with_url_sound", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("foreign_player_key", TableInfo.Column("foreign_player_key", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("foreign_player", TableInfo.Column("foreign_player", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_valvoro", TableInfo.Column("is_valvoro", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("stream_data", TableInfo.Column("stream_data", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("fav_sort", TableInfo.Column("fav_sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("use_external_player", TableInfo.Column("use_external_player",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("external_player_code", TableInfo.Column("external_player_code", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("drm", TableInfo.Column("drm", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("keyserver", TableInfo.Column("keyserver", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("day_archive", TableInfo.Column("day_archive", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("with_archive", TableInfo.Column("with_archive", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("url_archive", TableInfo.Column("url_archive", "TEXT", false, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // The default "1" here matches DEFAULT 1 in the CREATE statement. It is the only channels
        // default that is not 0 or an empty string.
        _columnsChannels.put("first_viewed_channel_is_allowed",
            TableInfo.Column("first_viewed_channel_is_allowed", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChannels: TableInfo = TableInfo("channels", _columnsChannels, _foreignKeysChannels,
            _indicesChannels)
        val _existingChannels: TableInfo = read(connection, "channels")
        if (!_infoChannels.equals(_existingChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |channels(alnera.ru.domain.models.playlist.ChannelData).
              | Expected:
              |""".trimMargin() + _infoChannels + """

              | Found:
              |""".trimMargin() + _existingChannels)
        }
        // key has primary-key position 1 like any other single-column key. AUTOINCREMENT itself is
        // not part of this column description.
        val _columnsAds: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAds.put("key", TableInfo.Column("key", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("online", TableInfo.Column("online", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("archive", TableInfo.Column("archive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeSdk", TableInfo.Column("typeSdk", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeIdentity", TableInfo.Column("typeIdentity", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeBlock", TableInfo.Column("typeBlock", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeDevice", TableInfo.Column("typeDevice", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("orientation", TableInfo.Column("orientation", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("enableCache", TableInfo.Column("enableCache", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("window", TableInfo.Column("window", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("channels", TableInfo.Column("channels", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("widthPercent", TableInfo.Column("widthPercent", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("maxWidthPercent", TableInfo.Column("maxWidthPercent", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("adParams", TableInfo.Column("adParams", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("type_ads", TableInfo.Column("type_ads", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // is_send_to_monitoring is the only ads column with a default, "0".
        _columnsAds.put("is_send_to_monitoring", TableInfo.Column("is_send_to_monitoring",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAds: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAds: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAds: TableInfo = TableInfo("ads", _columnsAds, _foreignKeysAds, _indicesAds)
        val _existingAds: TableInfo = read(connection, "ads")
        if (!_infoAds.equals(_existingAds)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ads(alnera.ru.domain.models.config.AdsData).
              | Expected:
              |""".trimMargin() + _infoAds + """

              | Found:
              |""".trimMargin() + _existingAds)
        }
        // A composite key appears as positions 1 and 2 on two columns. Here id is first and
        // profile_type second, matching PRIMARY KEY(`id`, `profile_type`).
        val _columnsMidrollChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMidrollChannels.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMidrollChannels.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMidrollChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMidrollChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMidrollChannels: TableInfo = TableInfo("midroll_channels", _columnsMidrollChannels,
            _foreignKeysMidrollChannels, _indicesMidrollChannels)
        val _existingMidrollChannels: TableInfo = read(connection, "midroll_channels")
        if (!_infoMidrollChannels.equals(_existingMidrollChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |midroll_channels(alnera.ru.domain.models.config.MidrollChannelsData).
              | Expected:
              |""".trimMargin() + _infoMidrollChannels + """

              | Found:
              |""".trimMargin() + _existingMidrollChannels)
        }
        val _columnsAdsBeat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("link", TableInfo.Column("link", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("delay", TableInfo.Column("delay", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("delay_old", TableInfo.Column("delay_old", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("ads_after_valvoro", TableInfo.Column("ads_after_valvoro", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // profile_type is listed last among the ads_beat columns but has key position 2. The
        // position follows the order inside PRIMARY KEY, not the order in which the columns are
        // declared.
        _columnsAdsBeat.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsBeat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeat: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeat: TableInfo = TableInfo("ads_beat", _columnsAdsBeat, _foreignKeysAdsBeat,
            _indicesAdsBeat)
        val _existingAdsBeat: TableInfo = read(connection, "ads_beat")
        if (!_infoAdsBeat.equals(_existingAdsBeat)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ads_beat(alnera.ru.domain.models.config.AdsBeatData).
              | Expected:
              |""".trimMargin() + _infoAdsBeat + """

              | Found:
              |""".trimMargin() + _existingAdsBeat)
        }
        val _columnsAdsBeatGlobal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeatGlobal.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("link", TableInfo.Column("link", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("ads_after_valvoro", TableInfo.Column("ads_after_valvoro",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // In ads_beat_global, profile_type is listed last yet has position 1, because it is the
        // whole primary key of that table.
        _columnsAdsBeatGlobal.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsBeatGlobal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeatGlobal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeatGlobal: TableInfo = TableInfo("ads_beat_global", _columnsAdsBeatGlobal,
            _foreignKeysAdsBeatGlobal, _indicesAdsBeatGlobal)
        val _existingAdsBeatGlobal: TableInfo = read(connection, "ads_beat_global")
        if (!_infoAdsBeatGlobal.equals(_existingAdsBeatGlobal)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ads_beat_global(alnera.ru.domain.models.config.AdsBeatGlobalData).
              | Expected:
              |""".trimMargin() + _infoAdsBeatGlobal + """

              | Found:
              |""".trimMargin() + _existingAdsBeatGlobal)
        }
        // packs has 25 expected columns. Only duration_en carries a default and only promoPrice is
        // nullable, mirroring the CREATE statement.
        val _columnsPacks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPacks.put("packId", TableInfo.Column("packId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("nameRu", TableInfo.Column("nameRu", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("descriptionRu", TableInfo.Column("descriptionRu", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The "''" default lets rows inserted without duration_en still satisfy NOT NULL.
        _columnsPacks.put("duration_en", TableInfo.Column("duration_en", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("nameEn", TableInfo.Column("nameEn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("descriptionEn", TableInfo.Column("descriptionEn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("adult", TableInfo.Column("adult", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("isPromo", TableInfo.Column("isPromo", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("promoDesc", TableInfo.Column("promoDesc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("cancelPeriod", TableInfo.Column("cancelPeriod", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("isBase", TableInfo.Column("isBase", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("packDesc", TableInfo.Column("packDesc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("promoPrice", TableInfo.Column("promoPrice", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("typeDescr", TableInfo.Column("typeDescr", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("paymentType", TableInfo.Column("paymentType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("paid", TableInfo.Column("paid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("promoAvailable", TableInfo.Column("promoAvailable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPacks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPacks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPacks: TableInfo = TableInfo("packs", _columnsPacks, _foreignKeysPacks,
            _indicesPacks)
        val _existingPacks: TableInfo = read(connection, "packs")
        if (!_infoPacks.equals(_existingPacks)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |packs(alnera.ru.domain.models.config.PackData).
              | Expected:
              |""".trimMargin() + _infoPacks + """

              | Found:
              |""".trimMargin() + _existingPacks)
        }
        // id has key position 1. Its AUTOINCREMENT behaviour comes from the CREATE statement and
        // is not described here.
        val _columnsPayment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPayment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPayment.put("paymentMethod", TableInfo.Column("paymentMethod", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPayment.put("paymentMethodUrl", TableInfo.Column("paymentMethodUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPayment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPayment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPayment: TableInfo = TableInfo("payment", _columnsPayment, _foreignKeysPayment,
            _indicesPayment)
        val _existingPayment: TableInfo = read(connection, "payment")
        if (!_infoPayment.equals(_existingPayment)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |payment(alnera.ru.domain.models.config.PaymentData).
              | Expected:
              |""".trimMargin() + _infoPayment + """

              | Found:
              |""".trimMargin() + _existingPayment)
        }
        val _columnsPacksChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPacksChannels.put("packId", TableInfo.Column("packId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // channelId has key position 2 and packId has position 1, even though two other columns
        // sit between them.
        _columnsPacksChannels.put("channelId", TableInfo.Column("channelId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("nameEn", TableInfo.Column("nameEn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("nameRu", TableInfo.Column("nameRu", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPacksChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPacksChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPacksChannels: TableInfo = TableInfo("packs_channels", _columnsPacksChannels,
            _foreignKeysPacksChannels, _indicesPacksChannels)
        val _existingPacksChannels: TableInfo = read(connection, "packs_channels")
        if (!_infoPacksChannels.equals(_existingPacksChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |packs_channels(alnera.ru.domain.models.config.PacksChannelData).
              | Expected:
              |""".trimMargin() + _infoPacksChannels + """

              | Found:
              |""".trimMargin() + _existingPacksChannels)
        }
        // The six columns here repeat those of config_categories except icon. The two tables are
        // still validated separately, against different model classes.
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("ru_name", TableInfo.Column("ru_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("en_name", TableInfo.Column("en_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories,
            _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = read(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |categories(alnera.ru.domain.models.playlist.CategoriesData).
              | Expected:
              |""".trimMargin() + _infoCategories + """

              | Found:
              |""".trimMargin() + _existingCategories)
        }
        val _columnsConfigCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConfigCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigCategories.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigCategories.put("ru_name", TableInfo.Column("ru_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigCategories.put("en_name", TableInfo.Column("en_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigCategories.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigCategories.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // icon is the one nullable column, and it is also the only one that categories lacks.
        _columnsConfigCategories.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfigCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfigCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfigCategories: TableInfo = TableInfo("config_categories",
            _columnsConfigCategories, _foreignKeysConfigCategories, _indicesConfigCategories)
        val _existingConfigCategories: TableInfo = read(connection, "config_categories")
        if (!_infoConfigCategories.equals(_existingConfigCategories)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |config_categories(alnera.ru.data.models.ConfigCategoriesEntity).
              | Expected:
              |""".trimMargin() + _infoConfigCategories + """

              | Found:
              |""".trimMargin() + _existingConfigCategories)
        }
        // The single key column channel_id is TEXT here, while the key of favourites is INTEGER.
        // Each table is checked only against its own definition.
        val _columnsAdsTeletarget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsTeletarget.put("channel_id", TableInfo.Column("channel_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsTeletarget.put("tz", TableInfo.Column("tz", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsTeletarget.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsTeletarget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsTeletarget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsTeletarget: TableInfo = TableInfo("ads_teletarget", _columnsAdsTeletarget,
            _foreignKeysAdsTeletarget, _indicesAdsTeletarget)
        val _existingAdsTeletarget: TableInfo = read(connection, "ads_teletarget")
        if (!_infoAdsTeletarget.equals(_existingAdsTeletarget)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ads_teletarget(alnera.ru.domain.models.config.AdsTeletargetData).
              | Expected:
              |""".trimMargin() + _infoAdsTeletarget + """

              | Found:
              |""".trimMargin() + _existingAdsTeletarget)
        }
        // Both document texts are expected as nullable with no default, matching the CREATE
        // statement.
        val _columnsDocsData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDocsData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDocsData.put("user_agreement", TableInfo.Column("user_agreement", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocsData.put("privacy_policy", TableInfo.Column("privacy_policy", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDocsData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDocsData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDocsData: TableInfo = TableInfo("docs_data", _columnsDocsData,
            _foreignKeysDocsData, _indicesDocsData)
        val _existingDocsData: TableInfo = read(connection, "docs_data")
        if (!_infoDocsData.equals(_existingDocsData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |docs_data(alnera.ru.domain.models.config.DocsData).
              | Expected:
              |""".trimMargin() + _infoDocsData + """

              | Found:
              |""".trimMargin() + _existingDocsData)
        }
        // Three NOT NULL integer columns with no defaults, so every insert must supply enabled and
        // inactivity_hours.
        val _columnsAutoPause: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAutoPause.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoPause.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoPause.put("inactivity_hours", TableInfo.Column("inactivity_hours", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutoPause: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoPause: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAutoPause: TableInfo = TableInfo("auto_pause", _columnsAutoPause,
            _foreignKeysAutoPause, _indicesAutoPause)
        val _existingAutoPause: TableInfo = read(connection, "auto_pause")
        if (!_infoAutoPause.equals(_existingAutoPause)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |auto_pause(alnera.ru.domain.models.config.AutoPause).
              | Expected:
              |""".trimMargin() + _infoAutoPause + """

              | Found:
              |""".trimMargin() + _existingAutoPause)
        }
        val _columnsTeleport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTeleport.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTeleport.put("teleport_enabled", TableInfo.Column("teleport_enabled", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The text default "'{}'" must match DEFAULT '{}' on the keys column of teleport.
        _columnsTeleport.put("keys", TableInfo.Column("keys", "TEXT", true, 0, "'{}'",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTeleport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTeleport: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTeleport: TableInfo = TableInfo("teleport", _columnsTeleport, _foreignKeysTeleport,
            _indicesTeleport)
        val _existingTeleport: TableInfo = read(connection, "teleport")
        if (!_infoTeleport.equals(_existingTeleport)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |teleport(alnera.ru.domain.models.config.TeleportData).
              | Expected:
              |""".trimMargin() + _infoTeleport + """

              | Found:
              |""".trimMargin() + _existingTeleport)
        }
        val _columnsPopularChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPopularChannels.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The column name is the plain string "index". The backtick quoting is only needed in SQL
        // text, not in this description.
        _columnsPopularChannels.put("index", TableInfo.Column("index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPopularChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPopularChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPopularChannels: TableInfo = TableInfo("popular_channels", _columnsPopularChannels,
            _foreignKeysPopularChannels, _indicesPopularChannels)
        val _existingPopularChannels: TableInfo = read(connection, "popular_channels")
        if (!_infoPopularChannels.equals(_existingPopularChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |popular_channels(alnera.ru.data.models.PopularChannelsEntity).
              | Expected:
              |""".trimMargin() + _infoPopularChannels + """

              | Found:
              |""".trimMargin() + _existingPopularChannels)
        }
        // Returned only when every table above matches the live schema.
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      // No extra work after first creation. createAllTables already writes the identity row.
      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * Lists every table whose changes Room should report to observers. A table left out here still
   * works for reads and writes, but observers are never told about changes to it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no FTS shadow tables or views are registered. A view added later
    // would need its underlying tables listed in the second map.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The eighteen names must match the tables created in createAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist", "config",
        "favourites", "channels", "ads", "midroll_channels", "ads_beat", "ads_beat_global", "packs",
        "payment", "packs_channels", "categories", "config_categories", "ads_teletarget",
        "docs_data", "auto_pause", "teleport", "popular_channels")
  }

  /**
   * Deletes the rows of every app table but keeps the tables and the stored identity row. This
   * differs from dropAllTables, which removes the tables themselves.
   */
  public override fun clearAllTables() {
    // false tells Room that none of these tables has foreign keys, which agrees with the empty
    // foreign-key sets used in validation.
    super.performClear(false, "playlist", "config", "favourites", "channels", "ads",
        "midroll_channels", "ads_beat", "ads_beat_global", "packs", "payment", "packs_channels",
        "categories", "config_categories", "ads_teletarget", "docs_data", "auto_pause", "teleport",
        "popular_channels")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs. Room
   * uses this to check and supply converter instances when the DAOs are built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConfigDao::class, ConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavouritesDao::class, FavouritesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsDao::class, AdsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelsDao::class, ChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MidrollChannelsDao::class, MidrollChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatDao::class, AdsBeatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatGlobalDao::class, AdsBeatGlobalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PacksDao::class, PacksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentDao::class, PaymentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PacksChannelDao::class, PacksChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoriesDao::class, CategoriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConfigCategoriesDao::class,
        ConfigCategoriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsTeletargetDao::class, AdsTeletargetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DocsDao::class, DocsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AutoPauseDao::class, AutoPauseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeleportDao::class, TeleportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PopularChannelsDao::class, PopularChannelsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No automatic migration here uses a spec class, so the set is empty and createAutoMigrations
    // ignores its map argument.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Supplies the automatic migrations, each named after the versions it goes from and to. Room
   * chains them to reach version 30. For example, a file stored at version 27 runs 27_28, then
   * 28_29, then 29_30 before onValidateSchema checks the result.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_9_10_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_10_11_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_11_12_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_12_13_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_13_14_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_14_15_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_15_16_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_17_18_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_18_19_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_19_20_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_20_21_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_21_22_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_22_23_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_24_25_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_25_26_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_26_27_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_27_28_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_28_29_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_29_30_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the value of its lazy holder. The first call builds the DAO and every
   * later call returns the same object.
   */
  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun configDao(): ConfigDao = _configDao.value

  public override fun favouritesDao(): FavouritesDao = _favouritesDao.value

  public override fun adsDao(): AdsDao = _adsDao.value

  public override fun channelsDao(): ChannelsDao = _channelsDao.value

  public override fun midrollChannelsDao(): MidrollChannelsDao = _midrollChannelsDao.value

  public override fun adsBeatDao(): AdsBeatDao = _adsBeatDao.value

  public override fun adsBeatGlobalDao(): AdsBeatGlobalDao = _adsBeatGlobalDao.value

  public override fun packsDao(): PacksDao = _packsDao.value

  public override fun paymentDao(): PaymentDao = _paymentDao.value

  public override fun packsChannelDao(): PacksChannelDao = _packsChannelDao.value

  public override fun categoriesDao(): CategoriesDao = _categoriesDao.value

  public override fun configCategoriesDao(): ConfigCategoriesDao = _configCategoriesDao.value

  public override fun adsTeletargetDao(): AdsTeletargetDao = _adsTeletargetDao.value

  public override fun docsDao(): DocsDao = _docsDao.value

  public override fun autoPauseDao(): AutoPauseDao = _autoPauseDao.value

  public override fun teleportDao(): TeleportDao = _teleportDao.value

  /**
   * The last accessor. Its DAO is also the last entry in getRequiredTypeConverterClasses, so the
   * two stay in step when DAOs change.
   */
  public override fun popularChannelsDao(): PopularChannelsDao = _popularChannelsDao.value
}
