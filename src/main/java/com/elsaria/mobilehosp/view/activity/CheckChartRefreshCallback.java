/*
 * Fills the curve chart from a lab-result reply and redraws it. Each result becomes one point: x
 * steps by 6, y is the parsed result, and the label is the report time cut to 16 characters. An
 * empty list, a non-1 code or onError draws a single placeholder point at (0, -100) with an empty
 * label. Unlike CheckChartLoadCallback, this method catches only NumberFormatException, and only
 * around the parse of each item; other exceptions leave the method.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.logic.api.ResponseLisResultListApi;
import com.elsaria.mobilehosp.logic.model.ListResultList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class CheckChartRefreshCallback extends DecryptedStringCallback {

    final curve chart;

    CheckChartRefreshCallback(curve chart) {
        this.chart = chart;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        Toast.makeText(chart.getApplicationContext(), "检验数据获取失败：" + e, Toast.LENGTH_SHORT).show();
        chart.xValues = new double[]{0};
        chart.yValues = new double[]{-100};
        chart.labels = new String[]{""};
        chart.drawChart();
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();

        JLog.e(response);
        ResponseLisResultListApi obj;
        Gson gson = new Gson();
        obj = gson.fromJson(response, ResponseLisResultListApi.class);


        // Bad JSON or null data throws before drawChart; a non-numeric result draws the
        // placeholder point instead.
        if (obj.getCode() == 1) {
            if (obj.getData().size() > 0) {
                chart.xValues = new double[obj.getData().size()];
                chart.yValues = new double[obj.getData().size()];
                chart.labels = new String[obj.getData().size()];
                List<ListResultList> data = obj.getData();
                // The fresh xValues array is all zeros, so maxValue starts at 0.
                chart.maxValue = chart.xValues[0];
                for (int i = 0; i < data.size(); i++) {
                    try {
                        chart.yValues[i] = Double.parseDouble(data.get(i).getResult());
                    } catch (NumberFormatException e) {
                        chart.xValues = new double[]{0};
                        chart.yValues = new double[]{-100};
                        chart.labels = new String[]{""};
                        break;
                    }
                    // Example: the third result sits at x = 18.
                    chart.xValues[i] = (i + 1) * 6;
                    String reportTime = data.get(i).getReportTime();
                    // A "yyyy-MM-dd HH:mm:ss" time is cut to "yyyy-MM-dd HH:mm"; shorter strings
                    // are kept whole.
                    chart.labels[i] = reportTime.substring(0, Math.min(16, reportTime.length()));
                    if (chart.maxValue < chart.yValues[i])
                        chart.maxValue = chart.yValues[i];
                }
            } else {
                chart.xValues = new double[]{0};
                chart.yValues = new double[]{-100};
                chart.labels = new String[]{""};
                Toast.makeText(chart.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
            chart.drawChart();
        } else {
            Toast.makeText(chart.getApplicationContext(), "检验数据获取失败：" + obj.getMsg(), Toast.LENGTH_SHORT).show();
            chart.xValues = new double[]{0};
            chart.yValues = new double[]{-100};
            chart.labels = new String[]{""};
            chart.drawChart();
        }
    }
}
