/*
 * Implements EpgDao on top of Room for the `epg` table: one shared insert adapter writes EpgEntity
 * rows, four query methods return Flows that re-run whenever `epg` changes, one suspend method
 * reads a single ssai value, and four delete methods remove rows by channel, date or time range.
 * Every method runs its SQL through the single RoomDatabase held in `__db`, so reads and writes
 * share Room's connection handling and table-invalidation tracking. The two clear-and-insert
 * methods add no SQL of their own; they run the interface's default bodies inside one suspending
 * transaction, so those bodies' deletes and inserts commit or roll back together. All row-reading
 * queries map columns to EpgEntity the same way, looking column indices up by name once per run
 * before stepping through rows.
 */
package alnera.ru.common.data.database.daos.epg

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.data.utils.epg.EpgBatchItem
import kotlin.reflect.KClass

/**
 * Holds no state beyond the database and the insert adapter, both fixed in the init block, so one
 * instance can serve any number of calls; every statement it prepares is closed in a finally block
 * before the call returns.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog", "OVERRIDE_BY_INLINE", "unused")
public class EpgDao_Impl(
  __db: RoomDatabase,
) : EpgDao {
  /**
   * Source of connections for every query, write and Flow below; also the object whose
   * invalidation tracker tells the Flows that `epg` has changed.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert; it owns the SQL text and the mapping of EpgEntity
   * fields to statement positions.
   */
  private val __insertAdapterOfEpgEntity: EntityInsertAdapter<EpgEntity>
  init {
    this.__db = __db
    // The adapter pairs the INSERT text with bind, and Room calls bind once per entity in the
    // list, reusing the prepared statement across the list.
    this.__insertAdapterOfEpgEntity = object : EntityInsertAdapter<EpgEntity>() {
      // INSERT OR REPLACE makes a row that clashes with an existing key or unique constraint
      // replace the stored row rather than fail, so inserting the same program twice leaves one
      // row holding the newer values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `epg` (`id`,`channel_id`,`epg_id`,`time_start`,`time_stop`,`date`,`date_title`,`title`,`sub_title`,`description`,`rating`,`video_url`,`ad_category_code`,`preview_url`,`day_diff`,`msk_date_time_start`,`genre`,`ssai`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 18 must follow the column order in createQuery exactly; if a column is
      // added, renamed or moved there, every index below has to shift with it, or values land in
      // the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: EpgEntity) {
        // The id is always bound as given; a value of 0 is written as 0 and is not treated as a
        // request for a new key.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.channelId)
        statement.bindLong(3, entity.epgId)
        statement.bindLong(4, entity.timeStart)
        statement.bindLong(5, entity.timeStop)
        statement.bindText(6, entity.date)
        statement.bindText(7, entity.dateTitle)
        statement.bindText(8, entity.title)
        statement.bindText(9, entity.subTitle)
        statement.bindText(10, entity.description)
        // Nullable fields are copied to a local first so the null check and the bind read the same
        // value; a null here becomes SQL NULL rather than 0 or an empty string.
        val _tmpRating: Int? = entity.rating
        if (_tmpRating == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpRating.toLong())
        }
        // Text fields declared non-null in the entity are bound directly, so every stored row has
        // a value in these columns.
        statement.bindText(12, entity.videoUrl)
        val _tmpAdsCode: String? = entity.adsCode
        if (_tmpAdsCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAdsCode)
        }
        val _tmpPreviewUrl: String? = entity.previewUrl
        if (_tmpPreviewUrl == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpPreviewUrl)
        }
        // dayDiff is an Int in the entity and is widened to a long for SQLite; reading it back
        // narrows it again with toInt.
        statement.bindLong(15, entity.dayDiff.toLong())
        val _tmpMskDateTimeStart: String? = entity.mskDateTimeStart
        if (_tmpMskDateTimeStart == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpMskDateTimeStart)
        }
        statement.bindText(17, entity.genre)
        val _tmpSsai: String? = entity.ssai
        if (_tmpSsai == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpSsai)
        }
      }
    }
  }

  /**
   * Blocks the calling thread until the write finishes, so it must not be called on the main
   * thread unless Room is set to allow that; the whole list goes in one write transaction, so an
   * empty list writes nothing and a failure partway leaves none of the list stored.
   */
  public override fun insert(epgList: List<EpgEntity>): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfEpgEntity.insert(_connection, epgList)
  }

  /**
   * Runs the interface's default implementation of the same method inside one transaction, so
   * whatever deletes and inserts that body performs are seen by readers, including the Flows
   * below, only as a single change once it commits.
   */
  public override suspend fun insertWithClearByDate(
    channelId: Long,
    epgList: List<EpgEntity>,
    date: List<String>,
  ): Unit = performInTransactionSuspending(__db) {
    // Calling super rather than an override keeps the logic in the interface while this class
    // supplies only the transaction around it.
    super@EpgDao_Impl.insertWithClearByDate(channelId, epgList, date)
  }

  /**
   * Same transactional wrapping as insertWithClearByDate, applied to a whole list of EpgBatchItem
   * at once, so a long batch causes one invalidation of `epg` instead of one per item.
   */
  public override suspend fun batchInsertWithClearByDate(items: List<EpgBatchItem>):
      Unit = performInTransactionSuspending(__db) {
    super@EpgDao_Impl.batchInsertWithClearByDate(items)
  }

  /**
   * Returns every row for the channel ordered by start time; the Flow emits an empty list when the
   * channel has no rows and emits again after any write to `epg`, even a write to another channel.
   */
  public override fun getEpgFlow(channelId: Long): Flow<List<EpgEntity>> {
    val _sql: String = "SELECT * FROM epg WHERE channel_id = ? ORDER BY time_start ASC"
    // The `epg` table name tells Room which invalidations re-run this block; each re-run prepares,
    // reads and closes its own statement, so no cursor outlives one emission.
    return createFlow(__db, false, arrayOf("epg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single placeholder in the SQL is position 1, the channel id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        // Indices are found by name because SELECT * fixes column order by the table schema rather
        // than the entity; a column missing from the table makes this throw before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "time_stop")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateTitle: Int = getColumnIndexOrThrow(_stmt, "date_title")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "video_url")
        val _columnIndexOfAdsCode: Int = getColumnIndexOrThrow(_stmt, "ad_category_code")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "preview_url")
        val _columnIndexOfDayDiff: Int = getColumnIndexOrThrow(_stmt, "day_diff")
        val _columnIndexOfMskDateTimeStart: Int = getColumnIndexOrThrow(_stmt, "msk_date_time_start")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSsai: Int = getColumnIndexOrThrow(_stmt, "ssai")
        // A fresh list is built on each run, so every emission is a separate list object.
        val _result: MutableList<EpgEntity> = mutableListOf()
        // step returns false once rows run out, so a channel with no rows yields an empty list
        // rather than null.
        while (_stmt.step()) {
          val _item: EpgEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpEpgId: Long
          _tmpEpgId = _stmt.getLong(_columnIndexOfEpgId)
          val _tmpTimeStart: Long
          _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart)
          val _tmpTimeStop: Long
          _tmpTimeStop = _stmt.getLong(_columnIndexOfTimeStop)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpDateTitle: String
          _tmpDateTitle = _stmt.getText(_columnIndexOfDateTitle)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String
          _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          // SQL NULL has to be checked with isNull first, because getLong on a NULL column returns
          // 0, which would turn a missing rating into a rating of 0.
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            // Ratings are stored as 64-bit integers and narrowed to Int here to match the entity
            // field.
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpVideoUrl: String
          _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
          val _tmpAdsCode: String?
          if (_stmt.isNull(_columnIndexOfAdsCode)) {
            _tmpAdsCode = null
          } else {
            _tmpAdsCode = _stmt.getText(_columnIndexOfAdsCode)
          }
          val _tmpPreviewUrl: String?
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          }
          val _tmpDayDiff: Int
          // dayDiff has no null check because the entity field is a non-null Int, matching how
          // bind always writes it.
          _tmpDayDiff = _stmt.getLong(_columnIndexOfDayDiff).toInt()
          val _tmpMskDateTimeStart: String?
          if (_stmt.isNull(_columnIndexOfMskDateTimeStart)) {
            _tmpMskDateTimeStart = null
          } else {
            _tmpMskDateTimeStart = _stmt.getText(_columnIndexOfMskDateTimeStart)
          }
          val _tmpGenre: String
          _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          val _tmpSsai: String?
          if (_stmt.isNull(_columnIndexOfSsai)) {
            _tmpSsai = null
          } else {
            _tmpSsai = _stmt.getText(_columnIndexOfSsai)
          }
          // Constructor arguments are positional, so their order must match EpgEntity's primary
          // constructor; swapping two fields of the same type would compile and silently mix
          // values.
          _item =
              EpgEntity(_tmpId,_tmpChannelId,_tmpEpgId,_tmpTimeStart,_tmpTimeStop,_tmpDate,_tmpDateTitle,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpRating,_tmpVideoUrl,_tmpAdsCode,_tmpPreviewUrl,_tmpDayDiff,_tmpMskDateTimeStart,_tmpGenre,_tmpSsai)
          _result.add(_item)
        }
        // The filled list is the value of the try block, so it becomes the Flow's emission while
        // the finally block still closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the channel's programs that meet the window from timeStart to timeStop, ordered by
   * start time; it uses three overlap cases instead of a single interval test.
   */
  public override fun getDailyEpgFlow(
    channelId: Long,
    timeStart: Long,
    timeStop: Long,
  ): Flow<List<EpgEntity>> {
    // The first case takes programs that lie entirely inside the window, the second takes programs
    // that start before the window and end inside it, and the third takes programs that start
    // inside the window and end after it. For a window from 100 to 200, a program from 120 to 180
    // matches the first case, one from 90 to 150 matches the second (90 < 100, 150 > 100, 150 <
    // 200), and one from 150 to 250 matches the third (250 > 200, 150 > 100, 150 < 200).
    val _sql: String =
        "SELECT * FROM epg WHERE channel_id = ? AND ((time_start >= ? AND time_stop <= ?) OR (time_start < ? AND time_stop > ? AND time_stop < ?) OR (time_stop > ? AND time_start > ? AND time_start < ?)) ORDER BY time_start ASC"
    return createFlow(__db, false, arrayOf("epg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The nine placeholders are bound in SQL order: 1 is the channel, 2 and 3 are the window
        // for the first case, 4 to 6 are start, start and stop for the second case, and 7 to 9 are
        // stop, start and stop for the third. Reordering these binds changes which programs match.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timeStart)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timeStop)
        _argIndex = 4
        _stmt.bindLong(_argIndex, timeStart)
        _argIndex = 5
        _stmt.bindLong(_argIndex, timeStart)
        _argIndex = 6
        _stmt.bindLong(_argIndex, timeStop)
        _argIndex = 7
        _stmt.bindLong(_argIndex, timeStop)
        _argIndex = 8
        _stmt.bindLong(_argIndex, timeStart)
        _argIndex = 9
        _stmt.bindLong(_argIndex, timeStop)
        // Column lookup and row mapping from here on are the same as in getEpgFlow; a change to
        // the entity's columns has to be made in all four query methods.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "time_stop")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateTitle: Int = getColumnIndexOrThrow(_stmt, "date_title")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "video_url")
        val _columnIndexOfAdsCode: Int = getColumnIndexOrThrow(_stmt, "ad_category_code")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "preview_url")
        val _columnIndexOfDayDiff: Int = getColumnIndexOrThrow(_stmt, "day_diff")
        val _columnIndexOfMskDateTimeStart: Int = getColumnIndexOrThrow(_stmt, "msk_date_time_start")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSsai: Int = getColumnIndexOrThrow(_stmt, "ssai")
        // Because of ORDER BY, rows arrive sorted by time_start whichever overlap case matched
        // them.
        val _result: MutableList<EpgEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EpgEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpEpgId: Long
          _tmpEpgId = _stmt.getLong(_columnIndexOfEpgId)
          val _tmpTimeStart: Long
          _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart)
          val _tmpTimeStop: Long
          _tmpTimeStop = _stmt.getLong(_columnIndexOfTimeStop)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpDateTitle: String
          _tmpDateTitle = _stmt.getText(_columnIndexOfDateTitle)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String
          _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpVideoUrl: String
          _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
          val _tmpAdsCode: String?
          if (_stmt.isNull(_columnIndexOfAdsCode)) {
            _tmpAdsCode = null
          } else {
            _tmpAdsCode = _stmt.getText(_columnIndexOfAdsCode)
          }
          val _tmpPreviewUrl: String?
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          }
          val _tmpDayDiff: Int
          _tmpDayDiff = _stmt.getLong(_columnIndexOfDayDiff).toInt()
          val _tmpMskDateTimeStart: String?
          if (_stmt.isNull(_columnIndexOfMskDateTimeStart)) {
            _tmpMskDateTimeStart = null
          } else {
            _tmpMskDateTimeStart = _stmt.getText(_columnIndexOfMskDateTimeStart)
          }
          val _tmpGenre: String
          _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          val _tmpSsai: String?
          if (_stmt.isNull(_columnIndexOfSsai)) {
            _tmpSsai = null
          } else {
            _tmpSsai = _stmt.getText(_columnIndexOfSsai)
          }
          _item =
              EpgEntity(_tmpId,_tmpChannelId,_tmpEpgId,_tmpTimeStart,_tmpTimeStop,_tmpDate,_tmpDateTitle,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpRating,_tmpVideoUrl,_tmpAdsCode,_tmpPreviewUrl,_tmpDayDiff,_tmpMskDateTimeStart,_tmpGenre,_tmpSsai)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a list of at most one element: the earliest-starting program of the channel whose span
   * includes the timestamp, with both ends inclusive, or an empty list when nothing covers it.
   */
  public override fun getEpgFromTimeFlow(channelId: Long, timestamp: Long): Flow<List<EpgEntity>> {
    // Both bounds are inclusive, so with programs from 100 to 200 and from 200 to 300 a timestamp
    // of 200 matches both, and ascending order with limit 1 returns the one from 100 to 200.
    val _sql: String =
        "SELECT * FROM epg WHERE channel_id = ? and time_start<=? and time_stop>=?  ORDER BY time_start ASC limit 1"
    return createFlow(__db, false, arrayOf("epg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions 2 and 3 both receive the same timestamp, one for each bound.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "time_stop")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateTitle: Int = getColumnIndexOrThrow(_stmt, "date_title")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "video_url")
        val _columnIndexOfAdsCode: Int = getColumnIndexOrThrow(_stmt, "ad_category_code")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "preview_url")
        val _columnIndexOfDayDiff: Int = getColumnIndexOrThrow(_stmt, "day_diff")
        val _columnIndexOfMskDateTimeStart: Int = getColumnIndexOrThrow(_stmt, "msk_date_time_start")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSsai: Int = getColumnIndexOrThrow(_stmt, "ssai")
        // LIMIT 1 means the loop below runs at most once, but the list shape is kept so callers
        // handle this Flow like the others.
        val _result: MutableList<EpgEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EpgEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpEpgId: Long
          _tmpEpgId = _stmt.getLong(_columnIndexOfEpgId)
          val _tmpTimeStart: Long
          _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart)
          val _tmpTimeStop: Long
          _tmpTimeStop = _stmt.getLong(_columnIndexOfTimeStop)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpDateTitle: String
          _tmpDateTitle = _stmt.getText(_columnIndexOfDateTitle)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String
          _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpVideoUrl: String
          _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
          val _tmpAdsCode: String?
          if (_stmt.isNull(_columnIndexOfAdsCode)) {
            _tmpAdsCode = null
          } else {
            _tmpAdsCode = _stmt.getText(_columnIndexOfAdsCode)
          }
          val _tmpPreviewUrl: String?
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          }
          val _tmpDayDiff: Int
          _tmpDayDiff = _stmt.getLong(_columnIndexOfDayDiff).toInt()
          val _tmpMskDateTimeStart: String?
          if (_stmt.isNull(_columnIndexOfMskDateTimeStart)) {
            _tmpMskDateTimeStart = null
          } else {
            _tmpMskDateTimeStart = _stmt.getText(_columnIndexOfMskDateTimeStart)
          }
          val _tmpGenre: String
          _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          val _tmpSsai: String?
          if (_stmt.isNull(_columnIndexOfSsai)) {
            _tmpSsai = null
          } else {
            _tmpSsai = _stmt.getText(_columnIndexOfSsai)
          }
          _item =
              EpgEntity(_tmpId,_tmpChannelId,_tmpEpgId,_tmpTimeStart,_tmpTimeStop,_tmpDate,_tmpDateTitle,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpRating,_tmpVideoUrl,_tmpAdsCode,_tmpPreviewUrl,_tmpDayDiff,_tmpMskDateTimeStart,_tmpGenre,_tmpSsai)
          _result.add(_item)
        }
        // An empty list, not null, is emitted when no program covers the timestamp.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getDailyEpgFlow, this filters on start time alone, so a program that began before
   * timeStart is left out even if it is still running inside the window.
   */
  public override fun getDailyEpgCut(
    channelId: Long,
    timeStart: Long,
    timeStop: Long,
  ): Flow<List<EpgEntity>> {
    // BETWEEN includes both ends: for bounds 100 and 200, programs starting at 100 or at 200 are
    // both returned, whatever their stop time.
    val _sql: String =
        "SELECT * FROM epg WHERE channel_id = ? AND (time_start BETWEEN ? AND ?) ORDER BY time_start ASC"
    // Re-runs on every change to `epg`, like the other Flows, and needs timeStart not greater than
    // timeStop; reversed bounds match nothing and emit an empty list.
    return createFlow(__db, false, arrayOf("epg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Position 2 is the lower bound and position 3 the upper bound of BETWEEN.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timeStart)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timeStop)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "time_start")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "time_stop")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateTitle: Int = getColumnIndexOrThrow(_stmt, "date_title")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "video_url")
        val _columnIndexOfAdsCode: Int = getColumnIndexOrThrow(_stmt, "ad_category_code")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "preview_url")
        val _columnIndexOfDayDiff: Int = getColumnIndexOrThrow(_stmt, "day_diff")
        val _columnIndexOfMskDateTimeStart: Int = getColumnIndexOrThrow(_stmt, "msk_date_time_start")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSsai: Int = getColumnIndexOrThrow(_stmt, "ssai")
        // Rows are mapped exactly as in getEpgFlow, so the same nullable columns become null
        // fields here.
        val _result: MutableList<EpgEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EpgEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpEpgId: Long
          _tmpEpgId = _stmt.getLong(_columnIndexOfEpgId)
          val _tmpTimeStart: Long
          _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart)
          val _tmpTimeStop: Long
          _tmpTimeStop = _stmt.getLong(_columnIndexOfTimeStop)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpDateTitle: String
          _tmpDateTitle = _stmt.getText(_columnIndexOfDateTitle)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String
          _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Int?
          if (_stmt.isNull(_columnIndexOfRating)) {
            _tmpRating = null
          } else {
            _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
          }
          val _tmpVideoUrl: String
          _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
          val _tmpAdsCode: String?
          if (_stmt.isNull(_columnIndexOfAdsCode)) {
            _tmpAdsCode = null
          } else {
            _tmpAdsCode = _stmt.getText(_columnIndexOfAdsCode)
          }
          val _tmpPreviewUrl: String?
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          }
          val _tmpDayDiff: Int
          _tmpDayDiff = _stmt.getLong(_columnIndexOfDayDiff).toInt()
          val _tmpMskDateTimeStart: String?
          if (_stmt.isNull(_columnIndexOfMskDateTimeStart)) {
            _tmpMskDateTimeStart = null
          } else {
            _tmpMskDateTimeStart = _stmt.getText(_columnIndexOfMskDateTimeStart)
          }
          val _tmpGenre: String
          _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          val _tmpSsai: String?
          if (_stmt.isNull(_columnIndexOfSsai)) {
            _tmpSsai = null
          } else {
            _tmpSsai = _stmt.getText(_columnIndexOfSsai)
          }
          _item =
              EpgEntity(_tmpId,_tmpChannelId,_tmpEpgId,_tmpTimeStart,_tmpTimeStop,_tmpDate,_tmpDateTitle,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpRating,_tmpVideoUrl,_tmpAdsCode,_tmpPreviewUrl,_tmpDayDiff,_tmpMskDateTimeStart,_tmpGenre,_tmpSsai)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read rather than a Flow: it returns the ssai text of the program on air at the
   * timestamp, or null either when no program matches or when the matched row's ssai is NULL, and
   * callers cannot tell these two apart.
   */
  public override suspend fun getSsaiByTime(channelId: Long, timestamp: Long): String? {
    // The stop bound is strict and order is descending, so with programs from 100 to 200 and from
    // 200 to 300 a timestamp of 200 matches only the second. If programs overlap, the one that
    // started latest wins.
    val _sql: String =
        "SELECT ssai FROM epg WHERE channel_id = ? AND time_start <= ? AND time_stop > ? ORDER BY time_start DESC LIMIT 1"
    // The true flag opens a read-only connection and the false flag skips a transaction, since a
    // single SELECT needs none.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        val _result: String?
        if (_stmt.step()) {
          // Only one column is selected, so it sits at index 0 instead of being looked up by name.
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of every channel, blocking the caller until done; any collected Flow above
   * then emits an empty list.
   */
  public override fun clearAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg")
    try {
      // A DELETE returns no rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Suspending delete of all rows for one channel; a channel with no rows is not an error and
   * deletes nothing.
   */
  public override suspend fun clear(channelId: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg WHERE channel_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, channelId)
      // The write invalidates `epg`, so every active Flow re-queries, including Flows for other
      // channels.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Blocking delete of one channel's rows whose date text equals the argument exactly; a date in
   * any other format matches nothing and deletes nothing.
   */
  public override fun clearByDate(channelId: Long, date: String): Unit = performBlocking(__db,
      false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg WHERE channel_id = ? AND date = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, channelId)
      _argIndex = 2
      // The date is bound as text, so the comparison is string equality against the stored `date`
      // column, not a date calculation.
      _stmt.bindText(_argIndex, date)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Narrows clearByDate to rows whose start time lies in the range, with both ends inclusive; rows
   * of the same date outside the range, or starting before rangeStart, are kept.
   */
  public override fun clearByDateInRange(
    channelId: Long,
    date: String,
    rangeStart: Long,
    rangeStop: Long,
  ): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg WHERE channel_id = ? AND date = ? AND time_start >= ? AND time_start <= ?")
    // All four conditions must hold, so a row is deleted only when channel, date and start time
    // all match; for a range from 100 to 200, rows starting at 100 and at 200 are both removed.
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, channelId)
      _argIndex = 2
      _stmt.bindText(_argIndex, date)
      _argIndex = 3
      // Positions 3 and 4 take the lower and upper bounds; reversed bounds match no row.
      _stmt.bindLong(_argIndex, rangeStart)
      _argIndex = 4
      _stmt.bindLong(_argIndex, rangeStop)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Room asks for the type converters a DAO needs when it builds the database.
   */
  public companion object {
    /**
     * The list is empty because every column here maps straight to a long, an integer or text with
     * no converter needed; adding a field of another type to EpgEntity would require a converter
     * to be listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
