/*
 * Wraps the shared ORMLite Dao for Dept rows in tb_dept, with whole-table clear, insert-or-update
 * by DeptId, and equality lookups. Every SQLException is caught and printed. Query methods then
 * return null and write methods do nothing, so callers must allow for a null list.
 */
package com.elsaria.mobilehosp.logic.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elsaria.mobilehosp.logic.db.DatabaseHelper;
import com.elsaria.mobilehosp.logic.db.entity.Dept;

import java.sql.SQLException;
import java.util.List;

public class DeptDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<Dept, Integer> deptDao;

    public DeptDao (Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            // If getDao throws, deptDao stays null, and every later call on this wrapper then
            // fails on it.
            deptDao = helper.getDao(Dept.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear () {
        try {
            // Reads every row through queryAll and passes that list to delete, so the whole table
            // is read before it is emptied.
            deptDao.delete(queryAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate (final Dept dept) {
        try {
            // DeptId is the id field, so this inserts when no row has that DeptId and replaces the
            // stored row otherwise.
            deptDao.createOrUpdate(dept);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Dept> queryAll () {
        try {
            return deptDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Dept> queryDeptByDeptID (String DeptId) {
        try {
            // DeptId is the primary key, so the list holds zero or one department.
            return deptDao.queryForEq("DeptId", DeptId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Dept> queryDeptByHospID (String HospID) {
        try {
            // Returns every department whose hospital column equals the argument; a hospital with
            // no departments gives an empty list, not null.
            return deptDao.queryForEq("HospID", HospID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
