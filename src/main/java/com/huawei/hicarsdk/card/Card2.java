package com.huawei.hicarsdk.card;

import android.content.Intent;
import android.os.Bundle;

/**
 * Setters return a Card2 so calls can be chained. CardManager sends getCardType and getPriority
 * when adding a card and getBundle as its data.
 */
public interface Card2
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
    
    Card2 addExtras(Bundle... bundles);
    
    Card2 setExtras(Bundle bundle);
    
    /**
     * 设置卡片的意图
     */
    Card2 setIntent(Intent intent);
    
    /**
     * 设置卡片标题
     */
    Card2 setTitle(String title);
    
    /**
     * 设置卡片副标题
     */
    Card2 setSubtitle(String subtitle);
    
    Card2 setSlot(int index, String key);
    
    Card2 setVisible(boolean visible);
    
    /**
     * set card tag
     */
    Card2 setTag(String tag);
    
    Card2 setIds(String key, int... ids);
}
