/*
 * ORMLite entity for one row of tb_special_dept: a department code as the primary key and a
 * display name. SpecialDeptDao saves, lists and clears these rows.
 */
package com.elsaria.mobilehosp.logic.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_special_dept")
public class SpecialDept {
    /**
     * Primary key: createOrUpdate replaces the row that has the same code instead of adding a
     * second one.
     */
    @DatabaseField(id = true)
    private String DeptCode;

    @DatabaseField
    private String DeptName;

    public SpecialDept() {
    }

    public String getDeptCode () {
        return DeptCode;
    }

    public String getDeptName () {
        return DeptName;
    }

    public void setDeptCode (String deptCode) {
        DeptCode = deptCode;
    }

    public void setDeptName (String deptName) {
        DeptName = deptName;
    }

    @Override
    public String toString () {
        return "SpecialDept{" +
                "DeptCode='" + DeptCode + '\'' +
                ", DeptName='" + DeptName + '\'' +
                '}';
    }

    public SpecialDept (String deptCode, String deptName) {
        DeptCode = deptCode;
        DeptName = deptName;
    }
}
