/*
 * Response whose Data is a ClinRecordPrstrInfoListData; the sample shows injection and medicine
 * counts next to a List of prescription lines and an InjList.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoListData;

public class ResponseClinRecordPrstrListApi extends ResponseBase {

    /**
     * Data : {"InjectionCount":0,"MedicineCount":4,"List":[{"Prstr":"补血颗粒","PrstrUnit":"KL","PrstrQty":3,"EndPrstrQty":0,"EndUseDose":"50","Standard":"8","Injec":"","Manf":"湖北中业药业股份有限公司","PrstrDesc":"补血颗粒","PrstrType":"","Dosage":"颗粒剂","Dura":2,"InjAcount":0,"PrstrPrice":"0.01"},{"Prstr":"叶酸片(斯利安)","PrstrUnit":"SU","PrstrQty":15,"EndPrstrQty":0,"EndUseDose":"0.8","Standard":"0.4mg*80片","Injec":"","Manf":"中美天津史克","PrstrDesc":"1.用温开水送证。 2. 请将药品放在儿童不易拿到的地方。","PrstrType":"草药外用","Dosage":"片剂","Dura":2,"InjAcount":0,"PrstrPrice":"0.01"},{"Prstr":"肝六味片(亮吉)","PrstrUnit":"SU","PrstrQty":10,"EndPrstrQty":0,"EndUseDose":"4","Standard":"0.3g*15片/盒*4盒","Injec":"","Manf":"四川亮古药业","PrstrDesc":"肝六味片(亮吉)","PrstrType":"","Dosage":"片剂","Dura":2,"InjAcount":0,"PrstrPrice":"0.01"},{"Prstr":"维生素C泡腾片","PrstrUnit":"RL","PrstrQty":1,"EndPrstrQty":0,"EndUseDose":"2","Standard":"0.5g*30片","Injec":"","Manf":"汇仁维康保健品","PrstrDesc":"维生素C泡腾片","PrstrType":"","Dosage":"片剂","Dura":2,"InjAcount":0,"PrstrPrice":"0.01"}],"InjList":[]}
     */

    private ClinRecordPrstrInfoListData Data;

    public ClinRecordPrstrInfoListData getData() {
        return Data;
    }

    public void setData(ClinRecordPrstrInfoListData Data) {
        this.Data = Data;
    }
    /**
     * Obtains a JSON representation of this object.
     */
    public String toString() {
        // Renders the full response as JSON, including the inherited Code and Msg alongside Data.
        return ThisApp.gson.toJson(this);
    }
}
