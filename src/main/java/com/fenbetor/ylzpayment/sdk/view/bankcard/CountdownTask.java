/*
 * Drives the code-resend countdown label. Each run posts the remaining seconds to PayDialog; once
 * the count passes zero, it posts the reset text and cancels PayDialog's timer.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import java.util.TimerTask;

import payment.sdk.util.AppConfig;

/**
         * 定时间隔任务，更新验证码发送的倒计时信息，同时当倒计时结束时取消任务
         */
        class CountdownTask extends TimerTask {
            private int remaining;
            final PayDialog payDialog;
            CountdownTask(PayDialog dialog){
                super();
                payDialog=dialog;
                remaining = AppConfig.tokenTimeout;
            }

            @Override
            public void run() {
                if (this.remaining>=0) {
                    // Shows the value, then decrements it. A timeout of 3 gives the ticks 3, 2, 1,
                    // 0, and then the reset.
                    payDialog.postMessage(96, (this.remaining--) + "秒后重发");
                } else {
                    payDialog.postMessage(97, "发送验证码");
                    payDialog.timer.cancel();
                }
            }
        }
