// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.parser;

import cn.rongcloud.rtc.engine.binstack.json.module.SnifferModule;
import cn.rongcloud.rtc.engine.binstack.json.module.SnifferNotifyModule;
import cn.rongcloud.rtc.engine.context.RongRTCContext;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** JSON bodies of the sniffer and channel signals. */
public final class JsonManager {
    private static final Gson GSON = new Gson();

    private JsonManager() {
    }

    public static List<SnifferNotifyModule> jsonToSnifferNotifyModuleList(String json) {
        List<SnifferNotifyModule> list = GSON.fromJson(json, new TypeToken<List<SnifferNotifyModule>>() {
        }.getType());
        return list == null ? new ArrayList<SnifferNotifyModule>() : list;
    }

    public static String snifferModuleListToJson(List<SnifferModule> list) {
        return GSON.toJson(list);
    }

    public static String mediaStreamTypeModeArrayToJson(ArrayList<RongRTCContext.MediaStreamTypeMode> modes) {
        return GSON.toJson(modes);
    }
}
