/*
 * Wraps the shared ORMLite Dao for SpecialDept rows in tb_special_dept, with whole-table clear,
 * insert-or-update by DeptCode, and a full listing. SQL errors are printed and swallowed, and
 * queryAll then returns null.
 */
package com.elsaria.mobilehosp.logic.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elsaria.mobilehosp.logic.db.DatabaseHelper;
import com.elsaria.mobilehosp.logic.db.entity.SpecialDept;

import java.sql.SQLException;
import java.util.List;

public class SpecialDeptDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<SpecialDept, Integer> specDeptDao;

    public SpecialDeptDao (Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            specDeptDao = helper.getDao(SpecialDept.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear () {
        try {
            // Reads every row through queryAll and deletes that list, leaving the table empty.
            specDeptDao.delete(queryAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate (final SpecialDept dept) {
        try {
            // DeptCode is the id field, so a department with an existing code replaces the stored
            // row.
            specDeptDao.createOrUpdate(dept);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<SpecialDept> queryAll () {
        try {
            return specDeptDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
