// Stand-in for AChartEngine's GraphicalView: a plain view drawing each series as a polyline inside the axes.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * No chart title, axis titles, Y-axis labels or legend is drawn here, unlike AChartEngine's
     * line chart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int[] m = renderer.getMargins();
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        if (right <= left || bottom <= top) {
            return;
        }
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getMarginsColor());
        }
        paint.setTextSize(renderer.getLabelsTextSize());
        if (renderer.isShowGrid()) {
            paint.setColor(renderer.getGridColor());
            for (int i = 1; i <= renderer.getYLabels(); i++) {
                float y = bottom - (bottom - top) * i / renderer.getYLabels();
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(renderer.getXLabelsColor());
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), toX(label.getKey(), left, right), bottom + renderer.getLabelsTextSize(), paint);
        }
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            // A series past the last renderer reuses that renderer here; AChartEngine's
            // ChartFactory throws when the series and renderer counts differ.
            XYSeriesRenderer r = renderer.getSeriesRendererAt(Math.min(s, renderer.getSeriesRendererCount() - 1));
            paint.setColor(r.getColor());
            paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            float px = 0, py = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = toX(series.getX(i), left, right);
                float y = toY(series.getY(i), top, bottom);
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                // Points are always circles here, whatever the renderer's PointStyle; AChartEngine
                // draws the marker the style names.
                canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                px = x;
                py = y;
            }
        }
    }

    private float toX(double x, float left, float right) {
        double span = renderer.getXAxisMax() - renderer.getXAxisMin();
        return span == 0 ? left : (float) (left + (x - renderer.getXAxisMin()) / span * (right - left));
    }

    private float toY(double y, float top, float bottom) {
        double span = renderer.getYAxisMax() - renderer.getYAxisMin();
        return span == 0 ? bottom : (float) (bottom - (y - renderer.getYAxisMin()) / span * (bottom - top));
    }
}
