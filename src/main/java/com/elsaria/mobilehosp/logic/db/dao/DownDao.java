/*
 * Stores per-thread download progress for a download path. Each Down row holds a path, a thread id
 * and the length that thread has already downloaded. save writes a whole map of thread id to
 * length, update changes one thread's length with raw SQL, getData reads the map back, and delete
 * removes every row for a path. SQL errors are printed and swallowed, and getData then returns
 * null.
 */
package com.elsaria.mobilehosp.logic.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elsaria.mobilehosp.logic.db.DatabaseHelper;
import com.elsaria.mobilehosp.logic.db.entity.Down;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<Down, Integer> downDao;

    public DownDao(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
        try {
            helper = DatabaseHelper.getHelper(context);
            downDao = helper.getDao(Down.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除下载路径的所有下载记录
     */
    public void delete(String downpath) {
        try {
            // Finds all rows for the path first, then deletes that list.
            List<Down> list = downDao.queryForEq("downpath", downpath);
            downDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取每条线程已经下载的文件长度
     */
    public Map<Integer, Integer> getData(String path) {
        try {
            List<Down> list = downDao.queryForEq("downpath", path);
            // If the path has rows for thread 1 with 100 and thread 2 with 250, the map is {1=100,
            // 2=250}. If a thread id appears twice, the later row in the list wins.
            Map<Integer, Integer> data = new HashMap<Integer, Integer>();
            for (int i = 0; i < list.size(); i++) {
                data.put(list.get(i).getThreadid(), list.get(i).getDownlength());
            }
            // A path with no rows gives an empty map rather than null.
            return data;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存每条线程已经下载的文件长度
     *
     * @param map  map中存放的是每条线程已经下载的文件长度
     */
    public void save(String path, Map<Integer, Integer> map) {
        try {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                // Each map entry becomes one row. A failure on one entry ends the loop, so the
                // entries written before it stay saved.
                Down down = new Down(path, entry.getKey(), entry.getValue());
                downDao.createOrUpdate(down);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时更新每条线程已经下载的文件长度
     */
    public void update(String path, int threadid, int length) {
        try {
            // updateRaw takes String arguments, so the numbers are turned into text. The statement
            // names the filedownlog table and the downlength, downpath and threadid columns
            // directly, so they must match the table that Down maps to. For example,
            // update("/a.apk", 2, 4096) sets downlength to 4096 for thread 2 of that path.
            downDao.updateRaw("update filedownlog set downlength=? where downpath=? and threadid=?",
                    length + "", path, threadid + "");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
