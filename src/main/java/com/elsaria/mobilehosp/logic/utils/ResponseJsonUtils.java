/*
 * Parses JSON responses into ResponseDataApi or ResponsePageDataApi wrappers with a given element
 * class. Generics are erased, so Class<T> alone cannot tell Gson the full type. Each method
 * therefore builds a ParameterizedTypeImpl from the raw wrapper class and its type arguments and
 * passes that to Gson.
 */
package com.elsaria.mobilehosp.logic.utils;

import com.google.gson.Gson;
import com.elsaria.mobilehosp.logic.api.ParameterizedTypeImpl;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.api.ResponsePageDataApi;

import java.lang.reflect.Type;
import java.util.List;

public class ResponseJsonUtils {
    public static <T> ResponseDataApi<List<T>> parseDataList(String json, Class<T> clazz) {
        // The type is built in two steps: List<T> first, then used as the wrapper's argument,
        // which together describe ResponseDataApi<List<T>>.
        ParameterizedTypeImpl list = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        ParameterizedTypeImpl dataList = new ParameterizedTypeImpl(ResponseDataApi.class, new Type[]{list});
        // A new Gson is created on each call. Malformed JSON makes Gson throw instead of
        // returning.
        return (ResponseDataApi) new Gson().fromJson(json, dataList);
    }

    public static <T> ResponsePageDataApi<List<T>> parsePageDataList(String json, Class<T> clazz) {
        ParameterizedTypeImpl list = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        ParameterizedTypeImpl dataList = new ParameterizedTypeImpl(ResponsePageDataApi.class, new Type[]{list});
        return (ResponsePageDataApi) new Gson().fromJson(json, dataList);
    }

    public static <T> ResponseDataApi<T> parseData(String json, Class<T> clazz) {
        // Describes ResponseDataApi<T> for a payload that is a single object.
        return (ResponseDataApi) new Gson().fromJson(json, new ParameterizedTypeImpl(ResponseDataApi.class, new Class[]{clazz}));
    }
}
