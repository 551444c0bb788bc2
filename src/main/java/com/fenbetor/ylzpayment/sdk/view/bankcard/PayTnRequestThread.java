/*
 * A worker thread that requests a payTn trade for PayDialog's orderData, signed with a nonce from
 * RandomUtil.randomString(20), and reports back through postMessage. Success stores the tn in
 * PayDialog.userId and posts 2 when the params type is "1", otherwise 3. A failure code clears
 * userId and posts 98 with the server's message. A YlzHttpException posts 98 with its message, and
 * other exceptions are only logged.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;

/**
     * 进行tn请求的线程
     */
    class PayTnRequestThread extends Thread{
        final PayDialog payDialog;
        PayTnRequestThread(PayDialog dialog){
        	super();
            payDialog=dialog;
        }
        public void run(){
            try{
            	Gson gson = new Gson();
            	String nonce = RandomUtil.randomString(20);
            	String postData = gson.toJson(ParamUtils.buildTradeParams(payDialog.orderData,"payTn",nonce));
            	String resultString = HttpUtil.postToUrl(postData, AppConfig.publicRequestUrl, nonce);
            	Map resultMap=gson.fromJson(resultString, Map.class);
            	Object errorCode = resultMap.get("errorcode");
            	if(AppConfig.codeSuccess.equals(errorCode)){
            		Map entityMap=(Map)resultMap.get("entity");
            		payDialog.userId =(String)entityMap.get("tn");
                    if (!"1".equals(payDialog.params.get("type"))) {
                        payDialog.postMessage(3, "");
                    } else {
                        payDialog.postMessage(2, "");
                    }
            	}else{
            		payDialog.userId =null;
                    payDialog.postMessage(98, resultMap.get("message"));
            	}
            } catch (YlzHttpException e) {
   			 payDialog.postMessage(98, e.getMessage());
            }catch(Exception e){
                e.printStackTrace();
            }
            // This runs after the try, so the loader is dismissed on success, on a failure code
            // and after either catch.
            payDialog.loader.dismissSafely();
        }
    }
