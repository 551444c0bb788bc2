/*
 * ORMLite entity for one area row in tb_city. Each row has a unique AreaCode, a name, and the code
 * of the area it sits under in ParentId, and ProCityAreaDao.queryByParentId reads the rows under
 * one code.
 */
package com.elsaria.mobilehosp.logic.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_city")
public class ProCityArea {
    /**
     * Plain string column with no foreign-key link, so a ParentId that matches no AreaCode is
     * stored without complaint.
     */
    @DatabaseField
    private String ParentId;

    /**
     * Primary key: saving an area with the same code overwrites the stored name and parent.
     */
    @DatabaseField(id = true)
    private String AreaCode;

    @DatabaseField
    private String AreaName;

    public ProCityArea() {
    }

    public String getAreaCode () {
        return AreaCode;
    }

    public String getAreaName () {
        return AreaName;
    }

    public String getParentId () {
        return ParentId;
    }

    public void setAreaCode (String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaName (String areaName) {
        AreaName = areaName;
    }

    public void setParentId (String parentId) {
        ParentId = parentId;
    }

    @Override
    public String toString () {
        return "ProCityArea{" +
                ", ParentId='" + ParentId + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", AreaName='" + AreaName + '\'' +
                '}';
    }

    /**
     * The parent code comes first, before the area's own code and name.
     */
    public ProCityArea (String parentId, String areaCode, String areaName) {
        ParentId = parentId;
        AreaCode = areaCode;
        AreaName = areaName;
    }
}
