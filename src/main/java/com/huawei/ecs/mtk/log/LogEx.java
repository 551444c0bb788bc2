/*
 * Binds one tag so each level method sends a single text record through Logger's begin, p and end
 * chain; Logger.begin recognizes this class on the call stack when it picks the caller frame.
 */
package com.huawei.ecs.mtk.log;

/**
 * 扩展日志类
 */
@SuppressWarnings("unused")
public final class LogEx
{
    private String logTag = null;

    public LogEx(String tag)
    {
        this.logTag = tag;
    }

    public void v(String s)
    {
        Logger.beginVerbose(logTag).p(s).end();
    }

    public void d(String s)
    {
        Logger.beginDebug(logTag).p(s).end();
    }

    public void i(String s)
    {
        Logger.beginInfo(logTag).p(s).end();
    }

    public void w(String s)
    {
        Logger.beginWarn(logTag).p(s).end();
    }

    public void e(String s)
    {
        Logger.beginError(logTag).p(s).end();
    }

    public void j(String s)
    {
        Logger.beginJs(logTag).p(s).end();
    }

}
