/*
 * Keeps a single Room database for the app, built on the first call and returned by every later
 * call, and exposes its UserDao through an abstract getter that Room's generated subclass
 * implements.
 */
package ir.welnofen.greenhouse.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.user.UserDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase INSTANCE;

    public static final AppDatabase getInstance(final Context context){
        // One lock, so two threads asking at once get the same database.
        synchronized (AppDatabase.class) {
            if(INSTANCE == null) {
                // The application context is used rather than the caller's, and main-thread
                // queries are allowed, so DAO calls may be made from the UI thread.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "GreenHouseDatabase")
                        .allowMainThreadQueries().build();
            }
        }
        AppDatabase instance = INSTANCE;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    public abstract UserDao getDeviceDao();
}
