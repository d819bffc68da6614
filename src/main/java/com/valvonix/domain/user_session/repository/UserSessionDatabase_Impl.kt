/*
 * Concrete UserSessionDatabase that supplies Room with an open delegate to create, drop and
 * validate the user_sessions schema, an invalidation tracker for observable queries, and a lazily
 * built DAO. When a database is opened, Room compares the stored identity hash with the delegate's
 * hash and, after any migration, calls onValidateSchema. That method reads the live table and
 * fails if it differs from the entity layout. onOpen starts the invalidation tracker, so Flow
 * queries such as getFlow re-emit after writes.
 */
package com.valvonix.domain.user_session.repository

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress("ktlint:standard:max-line-length")
internal class UserSessionDatabase_Impl : UserSessionDatabase() {
  /**
   * The DAO is built on the first userDao call and then reused; lazy's default synchronized mode
   * makes concurrent first callers share one instance.
   */
  private val _userSessionDao: Lazy<UserSessionDao> = lazy {
    UserSessionDao_Impl(this)
  }

  public override fun clearAllTables() {
    // Empties only user_sessions; false tells Room that the schema has no foreign keys to handle
    // during the clear.
    super.performClear(false, "user_sessions")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // Version 1 must match the @Database version, and the two hash strings are checked against the
    // hash stored in room_master_table to detect schema changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "24bf1432ed618d7ef65a2dc2eb790d07", "77b688041e9d8bf7e3d35b3fd804eb78") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the non-null primary key, and the two web-view token columns are the only nullable
        // ones, which matches the validation below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_sessions` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `web_view_access_token` TEXT, `web_view_refresh_token` TEXT, `two_factor` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 keeps the identity hash that later opens compare against the delegate's hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24bf1432ed618d7ef65a2dc2eb790d07')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only user_sessions, which is the table Room rebuilds when it recreates the schema.
        connection.execSQL("DROP TABLE IF EXISTS `user_sessions`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
        
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection; without it, Flow queries would not re-emit
        // after inserts or deletes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before any migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
        
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUserSessions: MutableMap<String, TableInfo.Column> = HashMap()
        // Each Column gives a name, SQL type, not-null flag and primary-key position; id has
        // position 1 and every other column has 0, so id alone forms the key.
        _columnsUserSessions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSessions.put("access_token", TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSessions.put("refresh_token", TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSessions.put("web_view_access_token", TableInfo.Column("web_view_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSessions.put("web_view_refresh_token", TableInfo.Column("web_view_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSessions.put("two_factor", TableInfo.Column("two_factor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserSessions: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesUserSessions: MutableSet<TableInfo.Index> = HashSet()
        val _infoUserSessions: TableInfo = TableInfo("user_sessions", _columnsUserSessions, _foreignKeysUserSessions, _indicesUserSessions)
        // Reads the table as it actually exists in the database file, for comparison with the
        // expected layout.
        val _existingUserSessions: TableInfo = read(connection, "user_sessions")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows the expected and found layouts one after the other.
        if (!_infoUserSessions.equals(_existingUserSessions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_sessions(com.valvonix.domain.user_session.data.UserSessionEntity).
              | Expected:
              |""".trimMargin() + _infoUserSessions + """
              |
              | Found:
              |""".trimMargin() + _existingUserSessions)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so only user_sessions is tracked.
    val _shadowTablesMap: MutableMap<String, String> = HashMap()
    val _viewTables: MutableMap<String, Set<String>> = HashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_sessions")
  }

  /**
   * Maps the DAO to the type converters it needs so Room can check that they were provided when
   * the database is built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(UserSessionDao::class.java, UserSessionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // This set and the migration list below are empty because the schema declares no
    // auto-migrations.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Reads the lazy field, so every call returns the same DAO instance.
   */
  public override fun userDao(): UserSessionDao = _userSessionDao.value
}
