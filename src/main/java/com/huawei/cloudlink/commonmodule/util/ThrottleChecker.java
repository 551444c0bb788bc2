/*
 * Rate-limits repeated actions by remembering when the last call was let through.
 */
package com.huawei.cloudlink.commonmodule.util;

/**
 * 频繁请求校验
 *
 */
public class ThrottleChecker
{
    // 上次记录的时间，毫秒
    private long lastTime = 0;

    // 毫秒，默认时间间隔
    private long deltaTime = 1000;

    public ThrottleChecker()
    {
    }

    /**
     * 判断请求是否在频繁
     *
     * @return true: 频繁 false：正常
     */
    public boolean isWithinInterval()
    {
        long currentTime = System.currentTimeMillis();
        // Only accepted calls update lastTime, so the interval runs from the last accepted call.
        // If the clock moves backwards, the call is accepted and lastTime resets.
        if (currentTime > lastTime)
        {
            if ((currentTime - lastTime) < deltaTime)
            {
                return true;
            }
        }
        lastTime = currentTime;
        return false;
    }

    // 设置时间间隔，毫秒
    public void setInterval(long delta)
    {
        this.deltaTime = delta;
    }
}
