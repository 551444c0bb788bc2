/*
 * Response whose payload sits under List, not Data as in most sibling responses; each entry is a
 * ConsPatBookModel carrying booking id, doctor, time, department, hospital, date, money and state
 * strings.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConsPatBookModel;

import java.util.List;

public class ResponseConsPatBookApi extends ResponseBase {

    /**
     * Code : 0
     * Msg : ok
     * List : [{"BookId":"11545","DoctID":"113340","StartTime":"16:50","DepartName":"骨科","HospitalId":"1520","BookDate":"2016-10-20","BookMoney":"100","State":"新建"}]
     */

    private List<ConsPatBookModel> List;

    public List<ConsPatBookModel> getList() {
        return List;
    }

    public void setList(List<ConsPatBookModel> List) {
        this.List = List;
    }


}
