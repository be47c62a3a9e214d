package ir.welnofen.greenhouse.database;

import android.content.Context;

import app.data.user.UserDao;
import app.data.user.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import k.p.i;
import k.p.k_2;
import k.r.a.c;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile UserDao _deviceDao;

  @Override
  public c e(k.p.c config) {
    final k_2 _openCallback = new k_2(config, new k_2.a(1) {
      @Override
      public k_2.b a(k.r.a.b _db) {
        final HashMap<String, k.p.p.c.a> _columnsTblUser = new HashMap<String, k.p.p.c.a>(2);
        _columnsTblUser.put("id", new k.p.p.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsTblUser.put("phone", new k.p.p.c.a("phone", "TEXT", true, 0, null, 1));
        final HashSet<k.p.p.c.b> _foreignKeysTblUser = new HashSet<k.p.p.c.b>(0);
        final HashSet<k.p.p.c.d_2> _indicesTblUser = new HashSet<k.p.p.c.d_2>(0);
        final k.p.p.c _infoTblUser = new k.p.p.c("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final k.p.p.c _existingTblUser = k.p.p.c.a(_db, "tbl_user");
        if (! _infoTblUser.equals(_existingTblUser)) {
          return new k_2.b(false, "tbl_user(ir.welnofen.greenhouse.database.tables.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        final HashMap<String, k.p.p.c.a> _columnsTblNetwork = new HashMap<String, k.p.p.c.a>(5);
        _columnsTblNetwork.put("id", new k.p.p.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsTblNetwork.put("operator", new k.p.p.c.a("operator", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("centerNumber", new k.p.p.c.a("centerNumber", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("signal", new k.p.p.c.a("signal", "TEXT", true, 0, null, 1));
        _columnsTblNetwork.put("charge", new k.p.p.c.a("charge", "TEXT", true, 0, null, 1));
        final HashSet<k.p.p.c.b> _foreignKeysTblNetwork = new HashSet<k.p.p.c.b>(0);
        final HashSet<k.p.p.c.d_2> _indicesTblNetwork = new HashSet<k.p.p.c.d_2>(0);
        final k.p.p.c _infoTblNetwork = new k.p.p.c("tbl_network", _columnsTblNetwork, _foreignKeysTblNetwork, _indicesTblNetwork);
        final k.p.p.c _existingTblNetwork = k.p.p.c.a(_db, "tbl_network");
        if (! _infoTblNetwork.equals(_existingTblNetwork)) {
          return new k_2.b(false, "tbl_network(ir.welnofen.greenhouse.database.tables.DeviceNetwork).\n"
                  + " Expected:\n" + _infoTblNetwork + "\n"
                  + " Found:\n" + _existingTblNetwork);
        }
        return new k_2.b(true, null);
      }
    }, "e4a2f25fde9d16c2ea6aba8c8b9ba5c1", "3003b462c0a8d32ca35569230c6a43b5");
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new k.r.a.g.b(_context, _name, _openCallback, false);
  }

  @Override
  public i d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i(this, _shadowTablesMap, _viewTables, "tbl_user","tbl_network");
  }

  @Override
  public UserDao getDeviceDao() {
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
