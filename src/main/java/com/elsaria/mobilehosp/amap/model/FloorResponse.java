package com.elsaria.mobilehosp.amap.model;

import com.elsaria.mobilehosp.logic.api.ResponseDataApi;

import java.util.List;

/**
 * Reply of the floor guide request: Code 1 with the floors in Data.
 */
public class FloorResponse extends ResponseDataApi<List<FloorItem>> {
}
