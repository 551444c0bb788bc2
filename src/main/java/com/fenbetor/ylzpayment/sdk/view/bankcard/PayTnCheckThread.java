/*
 * A worker thread that requests a payTn trade for PayDialog's orderData with a fresh nonce and
 * sends the outcome back through postMessage. On success it stores the returned tn in
 * PayDialog.userId and picks the next step from the params type and whether the password field is
 * shown. A failure code clears userId and posts 98 with the server message. A YlzHttpException
 * posts 98 with its message, and other exceptions are only logged. The loader is dismissed after
 * each of these paths.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;

class PayTnCheckThread extends Thread {
            final PayDialog payDialog;

            PayTnCheckThread(PayDialog dialog) {
            	super();
            	payDialog=dialog;
            }

            public void run() {
                try {
                	Gson gson = new Gson();
                	String nonce = RandomUtil.randomString(20);
                	String postData = gson.toJson(ParamUtils.buildTradeParams(payDialog.orderData,"payTn",nonce));
                	String resultString = HttpUtil.postToUrl(postData, AppConfig.publicRequestUrl, nonce);
                	// A null or non-JSON reply fails here or on the next line and falls into the
                	// generic catch, so no message is posted.
                	Map resultMap=gson.fromJson(resultString, Map.class);
                	Object errorCode = resultMap.get("errorcode");
                	if(AppConfig.codeSuccess.equals(errorCode)){
                		Map entityMap=(Map)resultMap.get("entity");
                		payDialog.userId =(String)entityMap.get("tn");
                        // Type "1" posts 2. Any other type, including a missing one, posts 3 when
                        // the password field is shown and 5 otherwise.
                        if (!"1".equals(payDialog.params.get("type"))) {
                            if (!payDialog.isPasswordShown()) {
                                payDialog.postMessage(5, "");
                            } else {
                                payDialog.postMessage(3, "");
                            }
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
                payDialog.loader.dismissSafely();
            }
        }
