/*
 * ORMLite entity for one department row in tb_dept, keyed by DeptId. HospId holds its hospital's
 * id as a plain string column, not as an ORMLite foreign field, so nothing checks that the
 * hospital row exists.
 */
package com.elsaria.mobilehosp.logic.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_dept")
public class Dept {

    /**
     * Primary key: createOrUpdate uses it to pick between insert and update, and queryDeptByDeptID
     * can match at most one row.
     */
    @DatabaseField(id = true)
    private String DeptId;

    @DatabaseField
    private String DeptName;

    @DatabaseField
    private String DeptDesc;

    @DatabaseField
    private String HospId;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public Dept() {
    }

    public String getDeptDesc () {
        return DeptDesc;
    }

    public String getDeptId () {
        return DeptId;
    }

    public String getDeptName () {
        return DeptName;
    }

    public String getHospId () {
        return HospId;
    }

    public void setDeptDesc (String deptDesc) {
        DeptDesc = deptDesc;
    }

    public void setDeptId (String deptId) {
        DeptId = deptId;
    }

    public void setDeptName (String deptName) {
        DeptName = deptName;
    }

    public void setHospId (String hospId) {
        HospId = hospId;
    }

    @Override
    public String toString () {
        return "Dept{" +
                "DeptId='" + DeptId + '\'' +
                ", DeptName='" + DeptName + '\'' +
                ", DeptDesc='" + DeptDesc + '\'' +
                ", HospId='" + HospId + '\'' +
                '}';
    }

    /**
     * Arguments come in the order id, name, description, hospital id; swapping two strings
     * compiles but stores them in the wrong columns.
     */
    public Dept (String deptId, String deptName, String deptDesc, String hospId) {
        DeptId = deptId;
        DeptName = deptName;
        DeptDesc = deptDesc;
        HospId = hospId;
    }
}
