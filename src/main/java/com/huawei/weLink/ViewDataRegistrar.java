/*
 * Lazily created singleton that subscribes itself to command 100018 from its constructor. When
 * that command arrives with an Integer payload, it clears AppContext's recording flag and passes
 * the number to BfcpFragment.handleBfcpComing.
 */
package com.huawei.weLink;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * view注册 - 监听服务注册
 */
public class ViewDataRegistrar implements ViewDataListener {

    private static ViewDataRegistrar sInstance = null;

    private ViewDataRegistrar() {
        registerListener();
    }

    /**
     * 获取实例
     *
     * @return instance
     */
    public static ViewDataRegistrar getInstance() {
        if (sInstance == null) {
            sInstance = new ViewDataRegistrar();
        }

        return sInstance;
    }

    /**
     * addListener skips duplicates, so calling this again after construction leaves a single
     * entry.
     */
    public void registerListener() {
        AppContext.getInstance()
            .getListenerService()
            .addListener(100018, this);
    }

    public void unregisterListener() {
        AppContext.getInstance()
            .getListenerService()
            .removeListenerEverywhere(this);
    }

    @Override
    public void onViewDataChanged(int dataId, Object value) {
        LogUI.i("viewDataChanged: " + dataId);
        switch (dataId) {
            case 100018:
                // A null or non-Integer payload is ignored. The recording flag is cleared before
                // the fragment handles the value.
                if (value != null && (value instanceof Integer)) {
                    AppContext.getInstance().setRecordingEnabled(false);
                    BfcpFragment.getInstance().handleBfcpComing(((Integer) value).intValue());

                }
                break;
            default:
                break;

        }
    }

}
