/*
 * Lists each transit option of one route search as a row. A row shows the lines the option rides,
 * then its travel time, total length and walking length, and one row carries a fastest badge. The
 * rows read straight from the BusRouteResult, so the count and the items follow its path list. A
 * tap sends the row's path and the whole result to AmapRouteDetailActivity with route type 0.
 */
package com.elsaria.mobilehosp.amap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.AmapRouteDetailActivity;
import com.elsaria.mobilehosp.amap.util.RouteFormatUtil;

/**
 * The transit options of a search, the fastest one (fastestPosition) marked; a tap opens the
 * option's details (route type 0).
 */
public class BusRouteAdapter extends BaseAdapter {
    final Context context;
    final BusRouteResult result;
    /**
     * Row index that gets the fastest badge; an index outside the list shows no badge on any row.
     */
    final int fastestPosition;

    public BusRouteAdapter(Context context, BusRouteResult result, int fastestPosition) {
        this.context = context;
        this.result = result;
        this.fastestPosition = fastestPosition;
    }

    @Override
    public int getCount() {
        return result.getPaths().size();
    }

    @Override
    public BusPath getItem(int position) {
        return result.getPaths().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so every field below is set on every bind, badge visibility
            // included; otherwise a reused row would keep another row's text or badge.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_bus_route, parent, false);
        }
        // Times and lengths are cut to whole seconds and metres before formatting. For example,
        // 1500 s, 3200 m and 450 m of walking give "25分钟 | 3.2公里 | 步行450米".
        final BusPath path = getItem(position);
        ((TextView) convertView.findViewById(R.id.textBusRouteTitle)).setText(lineNames(path));
        ((TextView) convertView.findViewById(R.id.textBusRouteDesc)).setText(
                RouteFormatUtil.formatDuration((int) path.getDuration()) + " | "
                        + RouteFormatUtil.formatDistance((int) path.getDistance()) + " | 步行"
                        + RouteFormatUtil.formatDistance((int) path.getWalkDistance()));
        convertView.findViewById(R.id.textBusRouteFastest)
                .setVisibility(position == fastestPosition ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so that the click carries this row's path, not the
        // path the view was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AmapRouteDetailActivity.class);
                intent.putExtra("route_type", 0);
                // The detail screen gets both the chosen path and the whole result it came from.
                intent.putExtra("bus_path", path);
                intent.putExtra("bus_result", result);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /** "K1 > 52路": the line of each step; a line name's bracketed part is dropped. */
    static String lineNames(BusPath path) {
        StringBuilder sb = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            // Only the first line of a step counts. A step with no line, such as a pure walk, is
            // skipped, so it adds no separator.
            RouteBusLineItem line = BusStepAdapter.busLine(step);
            if (line == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            String name = line.getBusLineName();
            int bracket = name.indexOf('(');
            // bracket > 0 drops everything from the first '(' on, so "K1(东线)" becomes "K1"; a name
            // that starts with '(' is kept whole.
            sb.append(bracket > 0 ? name.substring(0, bracket) : name);
        }
        return sb.toString();
    }
}
