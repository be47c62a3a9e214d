package ir.welnofen.greenhouse.database;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.data.user.UserDao;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import k.p.j_2;
import k.p.m_2;

import m.d.b.c;

public abstract class AppDatabase extends j_2 {
    public static AppDatabase INSTANCE;

    public static final AppDatabase getInstance(final Context context){
        if(INSTANCE == null) {
            j_2.b migrationContainer = new j_2.b();
            Executor ioExecutor = k.c.a.a.a.b;
            k.r.a.g.c openHelperFactory = new k.r.a.g.c();
            int sdkInt = Build.VERSION.SDK_INT;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // write-ahead logging (3) unless the device is low on RAM, otherwise truncate (2)
            int journalMode;
            if (activityManager != null && (sdkInt >= 19 ? !activityManager.isLowRamDevice() : true)) {
                journalMode = 3;
            } else {
                journalMode = 2;
            }
            k.p.c configuration = new k.p.c(context, "GreenHouseDatabase", openHelperFactory, migrationContainer,
                    null, true, journalMode, ioExecutor, ioExecutor, false, true, false,
                    null, null, null, null, null);
            // the generated implementation is loaded by name
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1)
                    : canonicalName).replace('.', '_') + "_Impl";
            Object implementation;
            try {
                implementation = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName,
                        true, AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
                        + ". " + implName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
            }
            j_2 database = (j_2) implementation;
            k.r.a.c openHelper = database.c_3 = database.e(configuration);
            m_2 copyOpenHelper = database.m(m_2.class, openHelper);
            if (copyOpenHelper != null) {
                copyOpenHelper.h = configuration;
            }
            if (database.m(k.p.b.class, database.c_3) != null) {
                throw null;
            }
            boolean writeAheadLogging;
            if (journalMode == 3) {
                writeAheadLogging = true;
            } else {
                writeAheadLogging = false;
            }
            database.c_3.setWriteAheadLoggingEnabled(writeAheadLogging);
            database.g = null;
            database.b = ioExecutor;
            new ArrayDeque<>();
            database.e = true;
            database.f = writeAheadLogging;
            // match the required type converters against the ones given in the configuration
            Map<Class<?>, List<Class<?>>> requiredConverters = Collections.emptyMap();
            BitSet usedConverters = new BitSet();
            for (Map.Entry<Class<?>, List<Class<?>>> entry : requiredConverters.entrySet()) {
                Class<?> daoClass = entry.getKey();
                for (Class<?> converterClass : entry.getValue()) {
                    int index = configuration.e.size() - 1;
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                            usedConverters.set(index);
                            break;
                        }
                        index--;
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.");
                    }
                    database.k_3.put(converterClass, configuration.e.get(index));
                }
            }
            for (int index = configuration.e.size() - 1; index >= 0; index--) {
                if (!usedConverters.get(index)) {
                    throw new IllegalArgumentException("Unexpected type converter " + configuration.e.get(index)
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            INSTANCE = (AppDatabase) database;
        }
        AppDatabase instance = INSTANCE;
        c.b(instance);
        return instance;
    }

    public abstract UserDao getDeviceDao();
}
