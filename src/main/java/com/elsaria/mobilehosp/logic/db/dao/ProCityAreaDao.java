/*
 * Reads and writes area rows in tb_city. Each ProCityArea carries its own AreaCode and the code of
 * its parent in ParentId, and queryByParentId returns the areas listed under one parent code.
 * Errors are printed, and the query methods then return null.
 */
package com.elsaria.mobilehosp.logic.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elsaria.mobilehosp.logic.db.DatabaseHelper;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;

import java.sql.SQLException;
import java.util.List;

public class ProCityAreaDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<ProCityArea, Integer> proCityAreaDao;

    public ProCityAreaDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            proCityAreaDao = helper.getDao(ProCityArea.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(final ProCityArea proCityArea) {
        try {
            // AreaCode is the id field, so saving an area with a known code replaces the stored
            // name and parent.
            proCityAreaDao.createOrUpdate(proCityArea);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ProCityArea> queryAll() {
        try {
            return proCityAreaDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ProCityArea> queryByParentId(String parentId) {
        try {
            // Matches the ParentId column exactly; a code with nothing under it gives an empty
            // list.
            return proCityAreaDao.queryForEq("ParentId", parentId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
