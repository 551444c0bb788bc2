/*
 * Response whose Data is one DrugDetailModel describing a single drug.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DrugDetailModel;

public class ResponseDrugDetailApi extends ResponseBase {

    /**
     * Data : {"DrugCode":"70083","DrugName1":"青霉素V钾片","DrugNameAcronym":"QMSVJ","SpecColor":"","Technology":"","Standard":"0.25g*100","Manf":"哈尔滨金耀制药有限公司","DrugDirection":"口服","DrugPrice":"25.500","DrugType1":"","DrugType":"","DrugClassify1":"成药","DrugClassify":"","DrugCategory1":"","DrugCategory":"","DrugDose":"","DrugTraits":"","DrugEffect":"用于链球菌或对青霉素敏感的金黄色葡萄球菌引起的轻中度感染，如咽喉部感染、中耳炎、流行性脑脊髓膜炎、猩红热、亚急性细菌性心内膜炎等。对梅毒和钩端螺旋体病、破伤风、白喉等亦有一定疗效。","OutDrugDose":"口服,ABX,5-7天,1-200MG","OutDrugDurationDays":"0","OutDrugNotes":"每次0.25g-0.5g，每日2-3次。注意：1、对Β-内酰胺类过敏患者禁用 2、用药前做皮肤过敏试验，阳性严禁使用 3、避免与酸性药物同时服用 4、大剂量应用时应定期检查血象、肾功能、尿常规或作血清钾测定。","OutImage":"","DrugInstruction":"预防用药","Stock":"400"}
     */

    private DrugDetailModel Data;

    public DrugDetailModel getData() {
        return Data;
    }

    public void setData(DrugDetailModel data) {
        Data = data;
    }

}
