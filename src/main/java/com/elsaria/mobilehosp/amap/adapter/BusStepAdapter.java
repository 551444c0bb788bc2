/*
 * Gives StepAdapter the text and length of a transit step, which may hold a walk, a ride, or both.
 * instruction and distance each add up only the parts that are present. busLine picks the step's
 * ride, and BusRouteAdapter uses it too when naming the lines.
 */
package com.elsaria.mobilehosp.amap.adapter;

import android.content.Context;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.List;

/**
 * A transit step walks to a stop and/or rides a line: both parts go into one row.
 */
public class BusStepAdapter extends StepAdapter<BusStep> {

    public BusStepAdapter(Context context, List<BusStep> steps) {
        super(context, steps);
    }

    @Override
    String instruction(BusStep step) {
        StringBuilder sb = new StringBuilder();
        // A walk of zero length is left out, so a step that begins at the stop reads only its
        // ride.
        if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
            sb.append("步行").append((int) step.getWalk().getDistance()).append("米");
        }
        RouteBusLineItem line = busLine(step);
        if (line != null) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            // The stop count adds one to the stations passed, to count the stop where the rider
            // gets off; 4 stations passed reads "经过5站".
            sb.append("乘坐").append(line.getBusLineName())
                    .append("，").append(line.getDepartureBusStation().getBusStationName())
                    .append("上车，经过").append(line.getPassStationNum() + 1).append("站到")
                    .append(line.getArrivalBusStation().getBusStationName()).append("下车");
        }
        return sb.toString();
    }

    @Override
    float distance(BusStep step) {
        float distance = step.getWalk() != null ? step.getWalk().getDistance() : 0;
        RouteBusLineItem line = busLine(step);
        // Walk and ride lengths are summed: a 300 m walk plus a 2500 m ride shows "2.8公里".
        return line != null ? distance + line.getDistance() : distance;
    }

    static RouteBusLineItem busLine(BusStep step) {
        List<RouteBusLineItem> lines = step.getBusLines();
        // Null when the step has no line list or an empty one; otherwise only the first line is
        // used.
        return lines == null || lines.isEmpty() ? null : lines.get(0);
    }
}
