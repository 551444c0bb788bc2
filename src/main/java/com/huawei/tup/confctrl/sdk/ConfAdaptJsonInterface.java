/*
 * Holds one process-wide pair of a TUP interface service and a Gson built without HTML escaping,
 * so callers can turn request objects into JSON, send them through the service and parse the
 * replies. The first getIns call that takes a service creates the shared instance, and later calls
 * ignore their argument. The no-argument getIns returns null until that first call.
 */
package com.huawei.tup.confctrl.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPInterfaceService;

/**
 * TUP会议控制接口
 */
public class ConfAdaptJsonInterface
{
    /** 接口实例 */
    private static ConfAdaptJsonInterface Ins = null;

    /** ifService */
    private  TUPInterfaceService ifService = null;

    /** ifGson */
    private  Gson ifGson = null;

    /**
     * 构造方法
     *
     * @param tupIFService
     *            TUPInterfaceService
     */
    public ConfAdaptJsonInterface(TUPInterfaceService tupIFService)
    {
        this.ifService = tupIFService;

        GsonBuilder jBuilder = new GsonBuilder();
        jBuilder.disableHtmlEscaping();
        this.ifGson = jBuilder.create();

    }

    /**
     * 内部方法，单例模式
     *
     * @param tupIFService
     *            TUPInterfaceService
     * @return 单例实例对象
     */
    public static synchronized ConfAdaptJsonInterface getIns(TUPInterfaceService tupIFService)
    {
        if (null == Ins)
        {
            Ins = new ConfAdaptJsonInterface(tupIFService);
        }
        return Ins;
    }

    public Gson getIfGson()
    {
        return ifGson;
    }

    public TUPInterfaceService getIfService()
    {
        return ifService;
    }
    public static synchronized ConfAdaptJsonInterface getIns()
    {
        if (null == Ins)
            return null;
        return Ins;
    }


}
