package app.data.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access code for tbl_user. The insert, delete-by-id and delete-all statements are built once
 * in the constructor and reused.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<User> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<User> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // With ABORT, inserting an id that already exists fails and rolls back the whole
                // insert call.
                return "INSERT OR ABORT INTO `tbl_user` (`id`,`phone`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_user` WHERE `id` = ?";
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
        // The query takes no parameters, hence a bind count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_user", 0);
        this.database.b();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = k.o.a.f(cursor, "id");
            int phoneIndex = k.o.a.f(cursor, "phone");
            // The cursor count presizes the list; an empty table gives an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = null;
                // A NULL id column becomes a null Integer rather than 0.
                if (!cursor.isNull(idIndex)) {
                    id = Integer.valueOf(cursor.getInt(idIndex));
                }
                String phone = cursor.getString(phoneIndex);
                list.add(new User(id, phone));
            }
            return list;
        } finally {
            cursor.close();
            query.x();
        }
    }

    /**
     * All users are inserted inside one transaction, so a failure inserts none of them.
     */
    public void insert(User... userArr) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(userArr);
            // The transaction is marked successful only after every insert has run; ending it
            // without that mark rolls it back.
            this.database.l();
        } finally {
            this.database.f();
        }
    }

    public void deleteAll() {
        this.database.b();
        // Takes the shared compiled statement, which must be given back after use.
        SupportSQLiteStatement statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.u();
            this.database.l();
        } catch (Throwable e) {
            this.database.f();
            this.deleteAllStatement.release(statement);
            throw e;
        }
        this.database.f();
        SharedSQLiteStatement shared = this.deleteAllStatement;
        // mark the shared statement as free again
        if (statement == shared.c) {
            shared.a.set(false);
        }
    }
}
