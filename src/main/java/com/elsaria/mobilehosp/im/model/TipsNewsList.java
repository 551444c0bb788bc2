/*
 * Holds a list of news items decoded from a byte array of UTF-8 JSON, plus a display time string.
 * setList replaces the whole list on each call, and toString emits the object as JSON through the
 * shared ThisApp Gson.
 */
package com.elsaria.mobilehosp.im.model;

import com.google.gson.Gson;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.utils.DateHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TipsNewsList {
    private List<TipsNewsModel> list;
    private String time;

    public List<TipsNewsModel> getList() {
        return list;
    }
    public String getTime() {
        return time;
    }
    /**
     * Each array element is turned back into its JSON text and mapped onto TipsNewsModel by a new
     * Gson. If decoding or parsing fails, the stack trace is printed and the list keeps only the
     * items added before the failure, possibly none, so the list is never null after this call.
     */
    public void setList(byte[] list) {
        List<TipsNewsModel> tipsNewsModelList = new ArrayList<>();
        try {
            String msgList = new String(list,"UTF-8");
            JSONArray jsonArray = new JSONArray(msgList);
            for(int i=0; i<jsonArray.length(); i++) {
                TipsNewsModel tipsNewsModel = new Gson().fromJson(String.valueOf(jsonArray.get(i)),TipsNewsModel.class);
                tipsNewsModelList.add(tipsNewsModel);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        this.list = tipsNewsModelList;
    }
    /**
     * Stores formatted text rather than the raw long.
     */
    public void setTime(long time) {
        this.time = DateHelper.GetStringFormat(time);
    }

    public String toString(){
        return ThisApp.gson.toJson(this);
    }
}
