/*
 * Loads one check item's result history and draws it as a line chart with AChartEngine. onCreate
 * picks one of two server requests by the IsFromMed extra, and both send the same parameters,
 * differing only in the request name and the callback class. The chart data lives in the xValues,
 * yValues, maxValue and labels fields, which drawChart reads, so they must be filled before it
 * runs. drawChart builds the dataset and renderer through buildDataset, buildRenderer and
 * styleRenderer and adds the chart to the curve layout.
 */
package com.elsaria.mobilehosp.view.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class curve extends BaseActivity {

    Toolbar toolbar;
    TextView titleView;

    /**
     * Parallel arrays: yValues[i] is plotted at xValues[i], and yValues must be at least as long
     * as xValues or buildDataset indexes past its end.
     */
    double[] xValues;
    double[] yValues;
    /**
     * Highest y value, used with added headroom as the top of the y axis.
     */
    double maxValue;
    /**
     * One x-axis text label per point. It needs at least xValues.length entries because
     * styleRenderer indexes it by each x position.
     */
    String[] labels;

    /**
     * Set from the IsFromMed extra in onCreate, and false when the extra is missing.
     */
    private boolean fromMed;

    /**
     * Requests the results through GetClinRecordListResults, posting the built request as the
     * requestData form field to the app's server URL. CheckChartRefreshCallback handles the reply.
     */
    private void loadMedTrend() {
        String itemNo = getIntent().getStringExtra("ItemNo");
        String hospId = getIntent().getStringExtra("HospId");
        String mzZyPatId = getIntent().getStringExtra("MzZyPatId");
        String mzFlag = getIntent().getStringExtra("MzFlag");

        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("HospId", hospId);
        params.put("MzZyPatId", mzZyPatId);
        params.put("MzFlag", mzFlag);
        params.put("ItemNo", itemNo);
        RequestBase request = ThisApp.createRequest("GetClinRecordListResults", params);

        // The loading dialog is shown before the post so it covers the wait for the reply.
        LoadingDialogUtils.showLoading(curve.this, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CheckChartRefreshCallback(curve.this));
    }

    /**
     * Uses the same intent extras and parameters as loadMedTrend, but requests GetListResults and
     * answers through CheckChartLoadCallback.
     */
    private void loadTrend() {
        String itemNo = getIntent().getStringExtra("ItemNo");
        String hospId = getIntent().getStringExtra("HospId");
        String mzZyPatId = getIntent().getStringExtra("MzZyPatId");
        String mzFlag = getIntent().getStringExtra("MzFlag");

        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("HospId", hospId);
        params.put("MzZyPatId", mzZyPatId);
        params.put("MzFlag", mzFlag);
        params.put("ItemNo", itemNo);
        RequestBase request = ThisApp.createRequest("GetListResults", params);

        LoadingDialogUtils.showLoading(curve.this, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CheckChartLoadCallback(curve.this));
    }

    final void drawChart() {
        XYMultipleSeriesDataset dataset = buildDataset("titles", xValues, yValues);
        XYMultipleSeriesRenderer renderer = buildRenderer(Color.BLUE, PointStyle.CIRCLE, true);

        // Adds 100 of headroom above the highest value. For a maxValue of 80 the y axis runs from
        // 0 to 180.
        maxValue = maxValue + 100;
        // The x axis initially shows 0 to 50. With a text label every 6 units that fits eight
        // points, at 6 through 48, and horizontal panning reaches the rest.
        styleRenderer(renderer, "titles", "", "", 0, 50, 0, maxValue, Color.BLUE, Color.BLUE);

        GraphicalView chart = org.achartengine.ChartFactory.getLineChartView(getApplicationContext(), dataset, renderer);
        // The chart view is appended to the curve container, which gets a white background.
        LinearLayout curve = (LinearLayout) findViewById(R.id.curve);
        curve.setBackgroundColor(Color.WHITE);
        curve.addView(chart);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This extra decides which of the two requests is sent.
        fromMed = getIntent().getBooleanExtra("IsFromMed", false);

        if(fromMed) {
            loadMedTrend();
        } else {
            loadTrend();
        }

        setContentView(R.layout.curve);

        toolbar = (Toolbar)findViewById(R.id.toolbarCurve);
        titleView = (TextView) findViewById(R.id.te_curveTitle);

        String checkItem = getIntent().getStringExtra("CheckItem");
        titleView.setText(checkItem + "趋势图");

        toolbar.setNavigationIcon(R.drawable.btn_back);
        // A navigation icon click is handled by CurveFinishListener with this activity.
        toolbar.setNavigationOnClickListener(new CurveFinishListener(curve.this));
    }

    /**
     * Builds a single series pairing xV[i] with yV[i] for each index of xV. With empty arrays the
     * series has no points.
     */
    protected XYMultipleSeriesDataset buildDataset(String title, double[] xV, double[] yV) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("");

        for(int i = 0, length = xV.length; i < length; i++) {
            series.add(xV[i], yV[i]);
        }

        dataset.addSeries(series);
        return dataset;
    }

    /**
     * Wraps one series renderer with the given colour, point style and fill. Values are not drawn
     * next to the points.
     */
    protected XYMultipleSeriesRenderer buildRenderer(int color, PointStyle style, boolean fill) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setColor(color);
        r.setPointStyle(style);
        r.setFillPoints(fill);
        r.setDisplayChartValues(false);
        renderer.addSeriesRenderer(r);
        return renderer;
    }

    /**
     * Applies axis ranges, colours, text sizes and labelling to the renderer. It reads the xValues
     * and labels fields rather than the arrays given to buildDataset, so both must describe the
     * same points.
     */
    protected void styleRenderer(XYMultipleSeriesRenderer renderer, String title, String xTitle,
                                 String yTitle, double xMin, double xMax, double yMin, double yMax,
                                 int axesColor, int labelColor) {
        renderer.setChartTitle(title);
        // A title text size of 0 keeps the chart title from showing.
        renderer.setChartTitleTextSize(0f);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setAxisTitleTextSize(30f);

        renderer.setMarginsColor(Color.WHITE);

        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);

        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelColor);

        renderer.setLabelsTextSize(25f);
        // Panning is allowed along the x axis only.
        renderer.setPanEnabled(true, false);
        renderer.setPointSize(6f);

        // AChartEngine takes margins in top, left, bottom, right order.
        renderer.setMargins(new int[] {
                30, 65, 0, 20 });

        renderer.setShowGrid(true);

        renderer.setGridColor(Color.BLUE);

        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        // Asks for about 10 y-axis labels.
        renderer.setYLabels(10);
        renderer.setYLabelsColor(0, Color.BLUE);
        renderer.setXLabelsColor(Color.BLUE);

        // Zero numeric x labels, so only the text labels added below appear on the x axis.
        renderer.setXLabels(0);
        renderer.setLegendTextSize(20f);
        // one text label per data point, placed every 6 units along the x axis
        for (int i=0;i<xValues.length;i++){
            // For three points the labels sit at x 6, 12 and 18.
            renderer.addXTextLabel((i+1)*6,labels[i]);
        }
        renderer.setApplyBackgroundColor(true);
        // X labels are drawn tilted at -25 degrees.
        renderer.setXLabelsAngle(-25f);
    }
}
