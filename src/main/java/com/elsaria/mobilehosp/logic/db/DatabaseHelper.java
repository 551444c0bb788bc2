/*
 * Opens the SQLite file sqlite-hosp.db through ORMLite, creating the five entity tables on first
 * open and dropping and recreating all of them when the schema version goes up. One helper
 * instance is shared through getHelper, built from the application context. It caches one Dao per
 * entity class, so the DAO wrappers in logic.db.dao, which all call getHelper and then getDao,
 * reuse the same Dao objects.
 */
package com.elsaria.mobilehosp.logic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.logic.db.entity.Down;
import com.elsaria.mobilehosp.logic.db.entity.Hosp;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.logic.db.entity.SpecialDept;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "sqlite-hosp.db";
    /**
     * Raising this value makes Android call onUpgrade on existing installs, and that wipes every
     * row in all five tables.
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * Keyed by Class.getSimpleName, so each entity class used with getDao needs a distinct simple
     * name.
     */
    private Map<String, Dao> daos = new HashMap<>();
    private static DatabaseHelper instance;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * 单例获取该Helper
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // The application context is used so that the long-lived singleton does not keep a
        // reference to whatever Activity or Service the caller passed in.
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(appContext);
            }
        }

        return instance;
    }
    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
        @SuppressWarnings("unused")
        Dao dao = daos.get(key);
        }
    }

    /**
     * 获得相关表的Dao
     */
    @SuppressWarnings("unchecked")
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        // A Dao already in the map is returned as is; otherwise ORMLite builds one and it is
        // stored, so later calls for the same class get the same object.
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * 在onCreate方法中创建表格
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in this order; if one fails, the stack trace is printed, the tables
        // after it are not created, and the exception is not rethrown.
        try {
            TableUtils.createTable(connectionSource, Hosp.class);
            TableUtils.createTable(connectionSource, Dept.class);
            TableUtils.createTable(connectionSource, ProCityArea.class);
            TableUtils.createTable(connectionSource, Down.class);
            TableUtils.createTable(connectionSource, SpecialDept.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在onUpgrade中进行表格的更新
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes dropTable ignore errors, so an upgrade still goes on when one of
            // these tables does not exist.
            TableUtils.dropTable(connectionSource, Hosp.class, true);
            TableUtils.dropTable(connectionSource, Dept.class, true);
            TableUtils.dropTable(connectionSource, ProCityArea.class, true);
            TableUtils.dropTable(connectionSource, Down.class, true);
            TableUtils.dropTable(connectionSource, SpecialDept.class, true);

            // Recreates the now empty tables from the current entity definitions.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
