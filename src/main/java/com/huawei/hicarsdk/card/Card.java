package com.huawei.hicarsdk.card;

import android.content.Intent;
import android.os.Bundle;

/**
 * Setters return a Card so calls can be chained. CardManager sends getCardType and getPriority
 * when adding a card and getBundle as its data.
 */
public interface Card
{
    /**
     * 获取卡片的类型
     */
    int getCardType();
    
    /**
     * 获取卡片优先级
     */
    int getPriority();
    
    /**
     * 获取卡片要传输的协议数据
     */
    Bundle getBundle();
    
    Card addExtras(Bundle... bundles);
    
    Card setExtras(Bundle bundle);
    
    /**
     * 设置卡片的意图
     */
    Card setIntent(Intent intent);
    
    /**
     * 设置卡片标题
     */
    Card setTitle(String title);
    
    /**
     * 设置卡片副标题
     */
    Card setSubtitle(String subtitle);
    
    Card setSlot(int index, String key);
    
    Card setVisible(boolean visible);
    
    /**
     * set card tag
     */
    Card setTag(String tag);
    
    Card setIds(String key, int... ids);
}
