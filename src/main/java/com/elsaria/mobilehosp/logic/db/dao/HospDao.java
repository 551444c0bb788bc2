/*
 * Wraps the shared ORMLite Dao for Hosp rows in tb_hosp, with whole-table clear, insert-or-update
 * by HospId, and lookup by id. Each SQLException is printed and swallowed. Queries then return
 * null, so callers have to check for it.
 */
package com.elsaria.mobilehosp.logic.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elsaria.mobilehosp.logic.db.DatabaseHelper;
import com.elsaria.mobilehosp.logic.db.entity.Hosp;

import java.sql.SQLException;
import java.util.List;

public class HospDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<Hosp, Integer> hospDao;

    public HospDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            hospDao = helper.getDao(Hosp.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear () {
        try {
            // Loads all hospitals through queryAll and then deletes that list, which leaves the
            // table empty.
            hospDao.delete(queryAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate (final Hosp hosp) {
        try {
            // HospId is the id field, so an existing hospital with the same id is overwritten
            // rather than duplicated.
            hospDao.createOrUpdate(hosp);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Hosp> queryAll () {
        try {
            return hospDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Hosp> queryHospByHospID (String HospId) {
        try {
            // HospId is the primary key, so at most one hospital comes back; an unknown id gives
            // an empty list.
            return hospDao.queryForEq("HospId", HospId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
