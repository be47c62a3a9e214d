/*
 * Implements AppDatabase for Room at schema version 1 over two tables, tbl_user and tbl_network.
 * Room calls createOpenHelper when the database is opened, and the delegate's callbacks then
 * create, drop or check those tables inside the SQLite open helper. onOpen stores the live
 * connection and starts the invalidation tracker, which watches the same two tables.
 * clearAllTables empties both tables in one transaction, and getDeviceDao builds one UserDaoImpl
 * per database instance on first use.
 */
package ir.welnofen.greenhouse.database;

import android.content.Context;

import app.data.user.UserDao;
import app.data.user.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile UserDao _deviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The two hashes passed after the delegate let Room compare the
    // compiled schema with the hash stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER primary key, so SQLite treats it as the rowid and assigns a
        // value when a row is inserted with a null id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`id` INTEGER, `phone` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_network` (`id` INTEGER NOT NULL, `operator` TEXT NOT NULL, `centerNumber` TEXT NOT NULL, `signal` TEXT NOT NULL, `charge` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds one row, id 42, whose identity hash is read back on later
        // opens to detect a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4a2f25fde9d16c2ea6aba8c8b9ba5c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_network`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class needs this connection before it can run queries, and the tracker must be
        // initialised on it so that observers hear about changes to the two tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position, default value and
        // creation source; here id has notNull false and position 1, matching the nullable id in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(2);
        _columnsTblUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final TableInfo _existingTblUser = TableInfo.read(_db, "tbl_user");
        // Any difference between the expected layout and the one read from disk, for example phone
        // allowing NULL, gives a failed result whose message shows both layouts.
        if (! _infoTblUser.equals(_existingTblUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_user(ir.welnofen.greenhouse.database.tables.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTblNetwork = new HashMap<String, TableInfo.Column>(5);
        // Unlike tbl_user, tbl_network declares its id NOT NULL, so the expected column has
        // notNull true.
        _columnsTblNetwork.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblNetwork.put("operator", new TableInfo.Column("operator", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("centerNumber", new TableInfo.Column("centerNumber", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("signal", new TableInfo.Column("signal", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("charge", new TableInfo.Column("charge", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblNetwork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblNetwork = new TableInfo("tbl_network", _columnsTblNetwork, _foreignKeysTblNetwork, _indicesTblNetwork);
        final TableInfo _existingTblNetwork = TableInfo.read(_db, "tbl_network");
        if (! _infoTblNetwork.equals(_existingTblNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_network(ir.welnofen.greenhouse.database.tables.DeviceNetwork).\n"
                  + " Expected:\n" + _infoTblNetwork + "\n"
                  + " Found:\n" + _existingTblNetwork);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e4a2f25fde9d16c2ea6aba8c8b9ba5c1", "3003b462c0a8d32ca35569230c6a43b5");
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory builds the actual SQLite helper with this callback attached, so the
    // delegate above runs when the file is opened.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so changes are tracked only on the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_user","tbl_network");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so either both tables are emptied or neither is changed.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_network`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended, because VACUUM cannot run
      // inside a transaction; the inTransaction check skips it while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getDeviceDao() {
    // Double-checked locking on the volatile field: the first read avoids the lock, and the second
    // check under the lock keeps two threads from each creating a UserDaoImpl.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new UserDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }
}
