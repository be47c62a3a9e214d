/*
 * Stores and reads User rows in the tbl_user table through a Room database. The constructor
 * prepares three reusable statements: an insert, a delete by id and a delete of every row. The
 * write methods run these inside their own transaction, while getAll builds a fresh query on each
 * call. Each method first asserts that it is not inside a suspending transaction, and a write
 * commits only when setTransactionSuccessful runs before endTransaction.
 */
package app.data.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<User> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<User> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds id to placeholder 1 and phone to placeholder 2, with a null id bound as SQL NULL;
        // INSERT OR ABORT makes a conflicting row fail the statement instead of replacing the
        // existing row.
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_user` (`id`,`phone`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User user) {
                if (user.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, user.id);
                }
                if (user.phone == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, user.phone);
                }
            }
        };
        // Matches rows by id only; a User with a null id binds NULL, and since id = NULL never
        // matches in SQL, no row is removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User user) {
                if (user.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, user.id);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_user";
            }
        };
    }

    public List<User> getAll() {
        List<User> list;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_user", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column index is looked up once by name so the loop can read by index; a missing
            // column throws instead of yielding an index.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = null;
                // NULL is checked first so a missing id becomes a null Integer rather than a
                // number read by getInt.
                if (!cursor.isNull(idIndex)) {
                    id = Integer.valueOf(cursor.getInt(idIndex));
                }
                // A NULL phone would reach the User constructor as null and make it throw, so each
                // row is expected to hold a phone.
                String phone = cursor.getString(phoneIndex);
                list.add(new User(id, phone));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts every given user in one transaction; if any insert fails, setTransactionSuccessful
     * is skipped and every row from this call is rolled back.
     */
    public void insert(User... userArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and released in finally,
        // so the compiled statement can be reused afterwards.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // mark the shared statement as free again
            this.deleteAllStatement.release(statement);
        }
    }

    public void delete(User user) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
