/*
 * Implements the common AppDatabase on Room: the schema of its tables, their validation on open,
 * and one shared instance of each DAO, built on first use.
 */
package alnera.ru.common.data.database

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
import alnera.ru.common.data.database.daos.config.ConfigDao
import alnera.ru.common.data.database.daos.config.ConfigDao_Impl
import alnera.ru.common.data.database.daos.epg.EpgDao
import alnera.ru.common.data.database.daos.epg.EpgDao_Impl
import alnera.ru.common.data.database.daos.billing.CascadeShowDao
import alnera.ru.common.data.database.daos.billing.CascadeShowDao_Impl
import alnera.ru.common.data.database.daos.user.UserDao
import alnera.ru.common.data.database.daos.user.UserDao_Impl
import alnera.ru.common.data.database.daos.billing.BillingDao
import alnera.ru.common.data.database.daos.billing.BillingDao_Impl
import alnera.ru.common.data.database.daos.playlist.PlaylistDao
import alnera.ru.common.data.database.daos.playlist.PlaylistDao_Impl
import alnera.ru.common.data.database.daos.playlist.FavouriteChannelDao
import alnera.ru.common.data.database.daos.playlist.FavouriteChannelDao_Impl
import alnera.ru.common.data.database.daos.epg.EpgCacheDao
import alnera.ru.common.data.database.daos.epg.EpgCacheDao_Impl
import alnera.ru.common.data.database.daos.playlist.ChannelCacheDao
import alnera.ru.common.data.database.daos.playlist.ChannelCacheDao_Impl
import alnera.ru.common.data.database.daos.playlist.category.CategoryDao
import alnera.ru.common.data.database.daos.playlist.category.CategoryDao_Impl
import alnera.ru.common.data.database.daos.playlist.quality.ChannelVideoQualityDao
import alnera.ru.common.data.database.daos.playlist.quality.ChannelVideoQualityDao_Impl
import alnera.ru.common.data.database.daos.playlist.DemoChannelDao
import alnera.ru.common.data.database.daos.playlist.DemoChannelDao_Impl

/**
 * Room database with seven tables at schema version 1: it creates the tables for a new file,
 * checks them against the expected schema and hands out one DAO object of each kind per database
 * instance. The CREATE statements, the column lists in onValidateSchema and the identity hash all
 * describe the same schema, so a change to one must be carried to the others.
 */
@Suppress(names = arrayOf("DEPRECATION", "UNCHECKED_CAST"))
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so even when several threads ask at once only one
   * ConfigDao_Impl is built and every later call shares it; the same holds for each DAO field
   * below.
   */
  private val _configDao: Lazy<ConfigDao> = lazy {
    ConfigDao_Impl(this)
  }

  private val _epgDao: Lazy<EpgDao> = lazy {
    EpgDao_Impl(this)
  }

  private val _cascadeShowDao: Lazy<CascadeShowDao> = lazy {
    CascadeShowDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _billingDao: Lazy<BillingDao> = lazy {
    BillingDao_Impl(this)
  }

  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }

  private val _favouriteChannelDao: Lazy<FavouriteChannelDao> = lazy {
    FavouriteChannelDao_Impl(this)
  }

  private val _epgCacheDao: Lazy<EpgCacheDao> = lazy {
    EpgCacheDao_Impl(this)
  }

  private val _channelCacheDao: Lazy<ChannelCacheDao> = lazy {
    ChannelCacheDao_Impl(this)
  }

  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  private val _channelVideoQualityDao: Lazy<ChannelVideoQualityDao> = lazy {
    ChannelVideoQualityDao_Impl(this)
  }

  private val _demoChannelDao: Lazy<DemoChannelDao> = lazy {
    DemoChannelDao_Impl(this)
  }

  /**
   * Room calls this when it opens the database; the delegate it returns creates, drops and
   * validates the tables described below.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version and the identity hash, given twice as the current and
    // the legacy hash. Room compares the hash with the one stored in room_master_table, so a file
    // written with a different schema under the same version 1 fails that check on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "25883832aa58e0db951b44fd326ced22", "25883832aa58e0db951b44fd326ced22") {
      // Room runs this to build the schema in an empty file, and again after dropAllTables on a
      // destructive rebuild; IF NOT EXISTS keeps a repeat run from failing on tables already
      // there.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Names are quoted with backticks because index is an SQL keyword and would not parse as a
        // bare column name. Booleans are INTEGER columns holding 0 or 1, for example is_public 1
        // for a public channel, packs_id holds the pack list as text, and channel_id as primary
        // key keeps one row per channel.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist_channels` (`channel_id` INTEGER NOT NULL, `channel_name` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `image` TEXT NOT NULL, `sort` INTEGER NOT NULL, `day_archive` INTEGER NOT NULL, `packs_id` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_demo` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `index` INTEGER NOT NULL, `stream` TEXT NOT NULL, `stream_sound` TEXT NOT NULL, `stream_archive` TEXT NOT NULL, PRIMARY KEY(`channel_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist_category` (`id` INTEGER NOT NULL, `name_ru` TEXT, `identifier` TEXT NOT NULL, `icon` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by id, with time_zone, region, valid_to and request_time all non-null integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_cache` (`id` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `region` INTEGER NOT NULL, `valid_to` INTEGER NOT NULL, `request_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Same columns as playlist_channels without sort, plus access_time_end and next_access for
        // the demo window.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `demo_channel` (`channel_id` INTEGER NOT NULL, `channel_name` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `image` TEXT NOT NULL, `day_archive` INTEGER NOT NULL, `packs_id` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_demo` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `index` INTEGER NOT NULL, `stream` TEXT NOT NULL, `stream_sound` TEXT NOT NULL, `stream_archive` TEXT NOT NULL, `access_time_end` INTEGER NOT NULL, `next_access` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // epg_cache keeps one request_time per channel_id, in a table apart from the programme
        // rows of epg.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `epg_cache` (`channel_id` INTEGER NOT NULL, `request_time` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // fav_channel_id is the key, so a channel has at most one favourite row and one position.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favourite_channel` (`fav_channel_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`fav_channel_id`))")
        // Programmes of all channels share this table and id alone is the key, with channel_id an
        // ordinary column, so an id must be unique across channels and not only within one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `epg_id` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_stop` INTEGER NOT NULL, `date` TEXT NOT NULL, `date_title` TEXT NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` INTEGER, `video_url` TEXT NOT NULL, `ad_category_code` TEXT, `preview_url` TEXT, `day_diff` INTEGER NOT NULL, `msk_date_time_start` TEXT, `genre` TEXT NOT NULL, `ssai` TEXT, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash Room reads back on open; INSERT OR REPLACE on
        // a fixed id keeps exactly one row in it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25883832aa58e0db951b44fd326ced22')")
      }

      // Used when Room rebuilds the schema destructively; it removes the seven entity tables but
      // leaves room_master_table, whose row createAllTables then replaces. No table has foreign
      // keys, so the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `playlist_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `playlist_category`")
        connection.execSQL("DROP TABLE IF EXISTS `channel_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `demo_channel`")
        connection.execSQL("DROP TABLE IF EXISTS `epg_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `favourite_channel`")
        connection.execSQL("DROP TABLE IF EXISTS `epg`")
      }

      // Starts change tracking on this connection, so queries observed through the
      // InvalidationTracker are run again after writes to the seven tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Drops any FTS sync triggers before a migration runs; the schema has no FTS tables, so
      // onPostMigrate has none to restore and stays empty.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Room calls this to compare the tables in the file with the expected schema, such as after
      // a migration. For each table it builds a TableInfo from the listed columns, reads the real
      // one from the file, and returns a failed result at the first table that differs, naming the
      // table, its entity class and both descriptions; Room refuses to open the database on a
      // failed result.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlaylistChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The column arguments are name, type, not-null flag, position in the primary key (1 for
        // the only key column, 0 for the others), default value and origin. Editing a CREATE
        // statement above without editing these entries makes this check fail whenever Room runs
        // it on a file built by the new statement.
        _columnsPlaylistChannels.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("channel_name", TableInfo.Column("channel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("is_public", TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("day_archive", TableInfo.Column("day_archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("packs_id", TableInfo.Column("packs_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("is_demo", TableInfo.Column("is_demo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("time_zone", TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("index", TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("stream", TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("stream_sound", TableInfo.Column("stream_sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistChannels.put("stream_archive", TableInfo.Column("stream_archive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The last two arguments are the foreign keys and the indices, both empty, as the CREATE
        // statement declares neither.
        val _infoPlaylistChannels: TableInfo = TableInfo("playlist_channels", _columnsPlaylistChannels, mutableSetOf(), mutableSetOf())
        // read takes the real columns, foreign keys and indices of playlist_channels from the open
        // connection; a table absent from the file reads with no columns and so fails the
        // comparison.
        val _existingPlaylistChannels: TableInfo = read(connection, "playlist_channels")
        // Example: if the file's channel_name column allowed null, its not-null flag would be
        // false instead of true, the two TableInfo values would be unequal, and the result would
        // carry Expected and Found for playlist_channels.
        if (!_infoPlaylistChannels.equals(_existingPlaylistChannels)) {
          return RoomOpenDelegate.ValidationResult(false, "playlist_channels(alnera.ru.common.data.database.entities.playlist.ChannelEntity).\n Expected:\n" + _infoPlaylistChannels + "\n Found:\n" + _existingPlaylistChannels)
        }
        val _columnsPlaylistCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The false flag marks name_ru as nullable, matching the TEXT column without NOT NULL and
        // the nullable nameRu of CategoryParser.
        _columnsPlaylistCategory.put("name_ru", TableInfo.Column("name_ru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCategory.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCategory.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCategory.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoPlaylistCategory: TableInfo = TableInfo("playlist_category", _columnsPlaylistCategory, mutableSetOf(), mutableSetOf())
        val _existingPlaylistCategory: TableInfo = read(connection, "playlist_category")
        if (!_infoPlaylistCategory.equals(_existingPlaylistCategory)) {
          return RoomOpenDelegate.ValidationResult(false, "playlist_category(alnera.ru.common.data.database.entities.playlist.PlaylistCategoryEntity).\n Expected:\n" + _infoPlaylistCategory + "\n Found:\n" + _existingPlaylistCategory)
        }
        val _columnsChannelCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChannelCache.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelCache.put("time_zone", TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelCache.put("region", TableInfo.Column("region", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelCache.put("valid_to", TableInfo.Column("valid_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelCache.put("request_time", TableInfo.Column("request_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoChannelCache: TableInfo = TableInfo("channel_cache", _columnsChannelCache, mutableSetOf(), mutableSetOf())
        val _existingChannelCache: TableInfo = read(connection, "channel_cache")
        if (!_infoChannelCache.equals(_existingChannelCache)) {
          return RoomOpenDelegate.ValidationResult(false, "channel_cache(alnera.ru.common.data.database.entities.playlist.ChannelCacheEntity).\n Expected:\n" + _infoChannelCache + "\n Found:\n" + _existingChannelCache)
        }
        val _columnsDemoChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDemoChannel.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("channel_name", TableInfo.Column("channel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("is_public", TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("day_archive", TableInfo.Column("day_archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("packs_id", TableInfo.Column("packs_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("is_demo", TableInfo.Column("is_demo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("time_zone", TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("index", TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("stream", TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("stream_sound", TableInfo.Column("stream_sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("stream_archive", TableInfo.Column("stream_archive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both demo window columns are non-null INTEGER, so a demo_channel table lacking either
        // fails validation.
        _columnsDemoChannel.put("access_time_end", TableInfo.Column("access_time_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDemoChannel.put("next_access", TableInfo.Column("next_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoDemoChannel: TableInfo = TableInfo("demo_channel", _columnsDemoChannel, mutableSetOf(), mutableSetOf())
        val _existingDemoChannel: TableInfo = read(connection, "demo_channel")
        if (!_infoDemoChannel.equals(_existingDemoChannel)) {
          return RoomOpenDelegate.ValidationResult(false, "demo_channel(alnera.ru.common.data.database.entities.playlist.DemoChannelEntity).\n Expected:\n" + _infoDemoChannel + "\n Found:\n" + _existingDemoChannel)
        }
        // epg_cache is the smallest case: a channel_id key column and one non-null request_time.
        val _columnsEpgCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEpgCache.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgCache.put("request_time", TableInfo.Column("request_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoEpgCache: TableInfo = TableInfo("epg_cache", _columnsEpgCache, mutableSetOf(), mutableSetOf())
        val _existingEpgCache: TableInfo = read(connection, "epg_cache")
        if (!_infoEpgCache.equals(_existingEpgCache)) {
          return RoomOpenDelegate.ValidationResult(false, "epg_cache(alnera.ru.common.data.database.entities.epg.EpgCacheEntity).\n Expected:\n" + _infoEpgCache + "\n Found:\n" + _existingEpgCache)
        }
        // position is non-null, so every favourite row carries an order value.
        val _columnsFavouriteChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavouriteChannel.put("fav_channel_id", TableInfo.Column("fav_channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavouriteChannel.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoFavouriteChannel: TableInfo = TableInfo("favourite_channel", _columnsFavouriteChannel, mutableSetOf(), mutableSetOf())
        val _existingFavouriteChannel: TableInfo = read(connection, "favourite_channel")
        if (!_infoFavouriteChannel.equals(_existingFavouriteChannel)) {
          return RoomOpenDelegate.ValidationResult(false, "favourite_channel(alnera.ru.common.data.database.entities.playlist.FavouriteChannelEntity).\n Expected:\n" + _infoFavouriteChannel + "\n Found:\n" + _existingFavouriteChannel)
        }
        // epg is checked last and has the most columns, five of them nullable: rating,
        // ad_category_code, preview_url, msk_date_time_start and ssai.
        val _columnsEpg: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEpg.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("epg_id", TableInfo.Column("epg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("time_start", TableInfo.Column("time_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("time_stop", TableInfo.Column("time_stop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("date_title", TableInfo.Column("date_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("sub_title", TableInfo.Column("sub_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("rating", TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("video_url", TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("ad_category_code", TableInfo.Column("ad_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("preview_url", TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("day_diff", TableInfo.Column("day_diff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("msk_date_time_start", TableInfo.Column("msk_date_time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpg.put("ssai", TableInfo.Column("ssai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoEpg: TableInfo = TableInfo("epg", _columnsEpg, mutableSetOf(), mutableSetOf())
        val _existingEpg: TableInfo = read(connection, "epg")
        if (!_infoEpg.equals(_existingEpg)) {
          return RoomOpenDelegate.ValidationResult(false, "epg(alnera.ru.common.data.database.entities.epg.EpgEntity).\n Expected:\n" + _infoEpg + "\n Found:\n" + _existingEpg)
        }
        // Reached only when all seven tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      // No extra work after table creation; the tables and the hash row come from createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that reports writes to the seven tables; there are no FTS shadow tables and
   * no views, so both maps stay empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must equal the tables in createAllTables; a table left out here would not notify
    // observers of its changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist_channels", "playlist_category", "channel_cache", "demo_channel", "epg_cache", "favourite_channel", "epg")
  }

  /**
   * Deletes the rows of all seven tables while keeping the schema and room_master_table; false
   * tells performClear there are no foreign keys to handle.
   */
  public override fun clearAllTables() {
    super.performClear(false, "playlist_channels", "playlist_category", "channel_cache", "demo_channel", "epg_cache", "favourite_channel", "epg")
  }

  /**
   * For each DAO, lists the converter classes its implementation reports through
   * getRequiredConverters; Room uses the map to check that every converter which must be supplied
   * was given to the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(ConfigDao::class, ConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpgDao::class, EpgDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CascadeShowDao::class, CascadeShowDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BillingDao::class, BillingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavouriteChannelDao::class, FavouriteChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpgCacheDao::class, EpgCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelCacheDao::class, ChannelCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelVideoQualityDao::class, ChannelVideoQualityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DemoChannelDao::class, DemoChannelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared: this set and the list from createAutoMigrations are both
   * empty, so a move past version 1 gets no automatic migration from here.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * The first call builds ConfigDao_Impl through its lazy field and later calls return that same
   * object; every accessor below works the same way.
   */
  public override fun configDao(): ConfigDao = _configDao.value

  public override fun epgDao(): EpgDao = _epgDao.value

  public override fun cascadeShowDao(): CascadeShowDao = _cascadeShowDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun billingDao(): BillingDao = _billingDao.value

  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun favouriteChannelDao(): FavouriteChannelDao = _favouriteChannelDao.value

  public override fun epgCacheDao(): EpgCacheDao = _epgCacheDao.value

  public override fun channelCacheDao(): ChannelCacheDao = _channelCacheDao.value

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun channelVideoQualityDao(): ChannelVideoQualityDao = _channelVideoQualityDao.value

  public override fun demoChannelDao(): DemoChannelDao = _demoChannelDao.value
}
