// Stand-in for AChartEngine's chart.PointStyle: the marker drawn at each data point.
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
