/*
 * Runs a payment checkout screen whose whole view tree is built in code. onCreate builds the
 * views, wires the listeners and registers the activity with PayManager. Each onResume starts a
 * background OrderInfoTask to load the order. refreshOrderView copies the order held in the order
 * field into the detail, empty or loading pane, the pay button and the channel list. Payment
 * outcomes arrive through onActivityResult, which maps them to RespBean codes for
 * PayManager.payCallback, or through notifyPayResult, which serves PayManager.resultCallback. The
 * worker tasks and PayMessageHandler all receive this activity instance.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpay.drawable.DividerDrawable;
import com.fenbetor.ylzpay.drawable.button.ButtonBackgroundDrawable;
import com.fenbetor.ylzpay.bean.Order;
import com.fenbetor.ylzpay.bean.OrderChannel;
import com.fenbetor.ylzpay.bean.OrderCharge;
import com.fenbetor.ylzpay.bean.OrderChargeDetail;
import com.fenbetor.ylzpay.bean.OrderResult;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.pay.ActivityRegistry;
import com.fenbetor.ylzpay.pay.DensityUtil;
import com.fenbetor.ylzpay.pay.LogUtil;
import com.fenbetor.ylzpay.pay.OrderCache;
import com.fenbetor.ylzpay.pay.PayConfig;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.ResourceLoader;
import com.fenbetor.ylzpay.widget.ChannelAdapter;
import com.fenbetor.ylzpay.widget.OrderListView;
import com.fenbetor.ylzpay.widget.PayChannelListview;
import com.fenbetor.ylzpay.widget.TipDialog;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class YlzpayActivity extends Activity{


	OrderListView orderListView;
    private LinearLayout detailExpandLayout;
  
    private LinearLayout emptyLayout;
    private TextView emptyAmountView,emptyDescView;
    ImageView arrowImage;
    private LinearLayout detailLayout;
    private FrameLayout loadingLayout;
    private TextView chargeAmountView;
    private TextView totalAmountView;
    
    RelativeLayout titleBar;
	private PayChannelListview channelListView;
    ChannelAdapter channelAdapter;
    
    private Button payButton;

    /**
     * Read from the launching intent in initViews and handed to fetchOrder callers; it may be null
     * or empty when the launcher omits it.
     */
    String chargeNo;
    /**
     * Cleared in onDestroy so a destroyed screen does not keep a trade number around.
     */
    String tradeNo;
    

    /**
     * Set from the launching intent in initViews. When it is false, loadingDialog stays null, so
     * any use of that dialog needs a null check.
     */
    boolean useDialog = false;
    LoadingDialog loadingDialog;
    TipDialog waitDialog;
    
    /**
     * Starts as an empty Order, so the null check in refreshOrderView only trips if the field is
     * later set to null.
     */
    Order order = new Order();
    int pendingCount = 0;
    int pollCount = 0;
    PayManager payController;
    

    /**
     * Finishes without reporting any result, unlike onBackPressed, which also sends a cancel code.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The result intent is absent when the launched screen finishes without result data;
    	// nothing is reported in that case.
    	if(data==null) {
    		return;
    	}
    	Bundle extras = data.getExtras();
    	if(extras!=null) {
    		
	    	// Only three pay_result values are mapped, compared case-insensitively: success gives
	    	// 9000 with success true, fail gives 6006 and cancel gives 6001. Any other value, or a
	    	// missing extra, reports nothing.
	    	String string = data.getExtras().getString("pay_result");
	    	if (string == null) {
	    		return;
			}
	    	if (string.equalsIgnoreCase("success")) {
		        LogUtil.verbose("");

		        // The code, message, method and success flag are all set explicitly on a fresh
		        // RespBean, so the callback never sees leftover values.
		        RespBean result = new RespBean();
		        result.setErrCode(9000);
		        result.setMessage("");
		        result.setMethod("");
		        result.setSuccess(true);
		        // The static callback is read into a local so the null check and the call use the
		        // same reference. Results here go to payCallback, not to the resultCallback that
		        // notifyPayResult uses.
		        PayManager.PayCallback callback = PayManager.payCallback;
		        if (callback != null) {
		        	callback.onPayResult(result); 
				}
			}else if (string.equalsIgnoreCase("fail")) {
				LogUtil.verbose("");

		        RespBean result = new RespBean();
		        result.setErrCode(6006);
		        result.setMessage("");
		        result.setMethod("");
		        result.setSuccess(false);
		        PayManager.PayCallback callback = PayManager.payCallback;
		        if (callback != null) {
		        	callback.onPayResult(result); 
				}
			}else if (string.equalsIgnoreCase("cancel")) {
				LogUtil.verbose("");

		        RespBean result = new RespBean();
		        result.setErrCode(6001);
		        result.setMessage("");
		        result.setMethod("");
		        result.setSuccess(false);
		        PayManager.PayCallback callback = PayManager.payCallback;
		        if (callback != null) {
		        	callback.onPayResult(result); 
				}
			}
    	}
    	
    }
    
	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the cancel result is still sent afterwards.
		// notifyPayResult clears resultCallback, so the cancel is delivered at most once.
		super.onBackPressed();
		notifyPayResult(PayManager.buildResult(6001, "", ""));//用户取消
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews runs, because initViews dereferences
        // fields such as payButton and loadingLayout that only createContentView assigns.
        setContentView(createContentView());
        ActivityRegistry.register("", this);
        OrderCache.init(this);
        initViews();

        // The callback is replaced on every onCreate, so a recreated activity takes over
        // payment-result delivery from any earlier instance.
        PayManager.setActivity(this);
        payController = PayManager.getInstance();
        payController.setPayCallback(new PayResultCallback(this));
    }


    @Override
    protected void onDestroy() {
    	//清空缓存数据
        tradeNo = null;
        // Clears the static submitting flag so it does not outlive this screen.
        PayManager.submitting = false;
    	super.onDestroy();
    }

    @Override
    protected void onResume() {
    	super.onResume();
        // Runs on first show and again on every return to the foreground. Each run starts a new
        // thread, so the order is re-queried after coming back from another screen, and several
        // queries can overlap.
        loadOrderInfo();//订单信息查询
    }

    /**
     * 支付成功跳转
     */
    public void success(View v){
    	// This screen is not finished here, so it stays on the back stack under the success
    	// screen.
    	Intent intent=new Intent(this, SuccessActivity.class);
    	startActivity(intent);
    }

	Handler handler = new PayMessageHandler(this);


    /**
     * Returns a field of the first JSON object in the response; when that field
     * cannot be read, the last line read is returned (null after a full read).
     */
    final String fetchRemoteText() {
        // If the response code is not HTTP_OK, or an exception is thrown before reading starts,
        // this initial value is what gets returned.
        String result = "";
        try {
            URL url = new URL("");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request and blocks until the server answers, so this
            // method must not run on the main thread.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuilder sb = new StringBuilder();
                while ((result = br.readLine()) != null) {
                    sb.append(result + "\n");
                }
                inputStream.close();

                // Any text before the first brace is skipped. For example, a body of x={"a":1} is
                // parsed starting at the brace. The tokener reads a single object and ignores what
                // follows it.
                int start = sb.indexOf("{");
                String json = start < 0 ? null : sb.substring(start);
                if (json != null) {
                    try {
                        JSONObject obj = new JSONObject(new JSONTokener(json));
                        result = obj.optString("");
                        return result;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }



	private void initViews() {

        
        // A single toggle listener sits on the expand row; refreshOrderView decides whether that
        // row is visible.
        View.OnClickListener clickListener = new ShowAllToggleListener(this);
        detailExpandLayout.setOnClickListener(clickListener);
        payButton.setOnClickListener(new SubmitClickListener(this));


        // Defaults to true when the launcher passes no such extra.
        useDialog = getIntent().getBooleanExtra("useDialog", true);

        // The loading pane covers the content frame until refreshOrderView hides it once an order
        // result is present.
        loadingLayout.setVisibility(View.VISIBLE);
        
        if (useDialog) {
            loadingDialog = new LoadingDialog(this);
        } else {
            loadingDialog = null;
        }

        chargeNo = getIntent().getStringExtra("chargeNo");
        // With no charge number, a blocking wait dialog is shown; order loading in onResume still
        // starts regardless.
        if (TextUtils.isEmpty(chargeNo)) {
            showWaitDialog("");
        }
        
        // Theme-color overrides apply only in debug mode; otherwise the colors set in
        // createContentView stay in place.
        if (PayConfig.debugMode){

            titleBar.setBackgroundColor(PayConfig.themeColor);
            payButton.setBackgroundColor(PayConfig.themeColor);
            totalAmountView.setTextColor(PayConfig.themeColor);
            emptyAmountView.setTextColor(PayConfig.themeColor);
        }
    }

    /**
     * 更新订单界面详情
     */
	final void refreshOrderView() {
        // Touches views, so it must run on the main thread. Any exception thrown below is caught
        // and printed, which leaves the screen partly updated.
        try {
            if (order == null) {
                return;
            }
            OrderResult result = order.getResult();
            if (result == null) {
                return;
            }

            OrderCharge charge = result.getCharge();
            if (charge != null) {
                // A blank name or amount keeps the previous text instead of clearing it.
                if (!TextUtils.isEmpty(charge.getChargeName())) {
                	chargeAmountView.setText(charge.getChargeName());
                }
                if (!TextUtils.isEmpty(charge.getChargeAmt())) {
                	totalAmountView.setText(charge.getChargeAmt() + "");
                }
            }

            List<OrderChargeDetail> details = result.getChargeDetails();
            
            if (details != null && details.size() > 0) {
                // The expand row appears only when there are more details than the list shows at
                // once. With a show count of 3, five details show the row and three details hide
                // it.
                if (details.size() > orderListView.getShowNum()) {
                    detailExpandLayout.setVisibility(View.VISIBLE);
                } else {
                    detailExpandLayout.setVisibility(View.GONE);
                }
                orderListView.setOrderChargeDetail(details);
                detailLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);


            } else {
                // With no detail rows, the empty pane shows the amount and name instead.
                // emptyDescView keeps its default text when no name is present.
                emptyLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);


                if (emptyAmountView!=null&&result.getCharge()!=null&&result.getCharge().getChargeAmt()!=null) {
					emptyAmountView.setText(result.getCharge().getChargeAmt()+"");
				}
                if (emptyDescView!=null&&result.getCharge()!=null&&result.getCharge().getChargeName()!=null) {
                    emptyDescView.setText(result.getCharge().getChargeName());
				}

            }
            
            // The button text is replaced by the amount whenever one exists, whichever pane is
            // showing.
            if (payButton!=null&&result.getCharge()!=null&&result.getCharge().getChargeAmt()!=null) {
            	payButton.setText(result.getCharge().getChargeAmt()+"");
			}
         
            List<OrderChannel> channels = result.getChannels();
            if (channels != null && channels.size() > 0) {
            	// The adapter is built only once, from the first non-empty channel list; later
            	// refreshes with different channels do not change it.
            	if (channelAdapter==null) {
            		channelAdapter=new ChannelAdapter(this, channels);
            		channelListView.setAdapter(channelAdapter);
            		channelListView.refreshViews();
				}
            	
			}
            
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void showWaitDialog(String msg) {
        // One dialog instance is reused across calls, while the message and confirm listener are
        // set again on each call.
        if(waitDialog==null) {
            waitDialog = new TipDialog(this);
        }
        waitDialog.setMessage(msg);
        waitDialog.showWithoutMessage();
        // Back presses cannot dismiss the dialog; only its confirm action, handled by
        // DialogDismissListener, responds.
        waitDialog.setCancelable(false);
        waitDialog.setConfirmListener(new DialogDismissListener(this));
    }

    public void fetchOrder(String chargeNo) {
    	// Starts PayInfoTask on a new thread for each call; the task receives this activity and
    	// the given charge number.
    	PayInfoTask task = new PayInfoTask(YlzpayActivity.this, chargeNo);
    	(new Thread(task)).start();
    }
    
    public View createContentView(){
    	// The braces after this line only scope the builder code, and the indentation mirrors how
    	// the views nest.
    	LinearLayout layout = new LinearLayout(this); {
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    		layout.setLayoutParams(params);
    		layout.setBackgroundColor(Color.parseColor(""));
    		layout.setOrientation(LinearLayout.VERTICAL);
    		
        	// The title bar is a fixed 45dp tall and sits outside the scroll view, so it stays
        	// visible while the content scrolls.
        	titleBar = new RelativeLayout(this);
	    		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 45));
	    		titleBar.setLayoutParams(param);
		        titleBar.setBackgroundColor(Color.parseColor(""));
        	
        	ImageView backImageView = new ImageView(this);
	    		RelativeLayout.LayoutParams pram = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(this, 45), DensityUtil.dpToPx(this, 20));
	    		pram.addRule(RelativeLayout.CENTER_VERTICAL);
	    		backImageView.setLayoutParams(pram);
		        backImageView.setImageBitmap(new ResourceLoader().loadBitmap(this, "onepay_sdk_flc.png"));
		        // The back arrow gets its own CancelClickListener instead of sharing the hardware
		        // back path in onBackPressed.
		        backImageView.setOnClickListener(new CancelClickListener(this));
		        
		    TextView titleView = new TextView(this);
	    		RelativeLayout.LayoutParams parama = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		parama.addRule(RelativeLayout.CENTER_IN_PARENT);
		    	titleView.setLayoutParams(parama);
		    	titleView.setText("");
		    	titleView.setTextColor(Color.parseColor(""));
		    	titleView.setTextSize(20f);
		        
		    ScrollView scrollView = new ScrollView(this);
		    	LinearLayout.LayoutParams paramaa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		    	scrollView.setLayoutParams(paramaa);
		    	LinearLayout linearLayout1 = new LinearLayout(this);
		    	linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		    	linearLayout1.setOrientation(LinearLayout.VERTICAL);
		    	
		    	// Stacks detailLayout, emptyLayout and loadingLayout in one slot; refreshOrderView
		    	// keeps only one of them visible at a time.
		    	FrameLayout FrameLayout1 = new FrameLayout(this);
		    		FrameLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	    		detailLayout = new LinearLayout(this);
		        	FrameLayout.LayoutParams parmb = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        	detailLayout.setLayoutParams(parmb);
		        	detailLayout.setBackgroundColor(Color.parseColor(""));
		        	detailLayout.setGravity(Gravity.CENTER);
		        	detailLayout.setOrientation(LinearLayout.VERTICAL);
		        	detailLayout.setPadding(DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 12));
		        LinearLayout LinearLayout2 = new LinearLayout(this);
		        	LinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		        	LinearLayout2.setOrientation(LinearLayout.HORIZONTAL);        	
		        	LinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
		        	
		        	chargeAmountView = new TextView(this);
			        	// Zero width with weight 1 lets the charge name take all leftover width,
			        	// which pushes the expand toggle to the right edge.
			        	LinearLayout.LayoutParams parmd = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			        	parmd.weight = 1;
	        			chargeAmountView.setLayoutParams(parmd);
	        			chargeAmountView.setTextColor(Color.parseColor(""));
	        			chargeAmountView.setTextSize(20f);
	        		detailExpandLayout = new LinearLayout(this);
	        			LinearLayout.LayoutParams parme = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
	        			detailExpandLayout.setLayoutParams(parme);
	        			detailExpandLayout.setGravity(Gravity.CENTER_VERTICAL);
		        		TextView textView3 = new TextView(this);
		    	        	LinearLayout.LayoutParams parmf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	        	parmf.rightMargin = DensityUtil.dpToPx(this, 4);
		    				textView3.setLayoutParams(parmf);
		    				textView3.setTextColor(Color.parseColor(""));
		    				textView3.setTextSize(14f);
		    				textView3.setText("");
		    			arrowImage = new ImageView(this);
		    	        	LinearLayout.LayoutParams parmg = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 10), DensityUtil.dpToPx(this, 5));
		    				arrowImage.setLayoutParams(parmg);
		    				arrowImage.setImageBitmap(new ResourceLoader().loadBitmap(this, "onepay_sdk_arrow_gray_small_down.png"));
		    				
		    				detailExpandLayout.addView(textView3);
		    				detailExpandLayout.addView(arrowImage);
		    				
	        		LinearLayout2.addView(chargeAmountView);
	        		LinearLayout2.addView(detailExpandLayout);
		        	
	        	View divider1 = new View(this);
		        	LinearLayout.LayoutParams parmh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 2));
		        	parmh.topMargin = DensityUtil.dpToPx(this, 12);
		        	parmh.bottomMargin = DensityUtil.dpToPx(this, 8);
		        	divider1.setLayoutParams(parmh);
		        	// setLayerType exists only from API 11, so older devices skip the call and the
		        	// divider draws without a software layer.
		        	if (Build.VERSION.SDK_INT >= 11) {
		        		divider1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
		        	divider1.setBackgroundDrawable(new DividerDrawable(this));
		        orderListView = new OrderListView(this);
		    		LinearLayout.LayoutParams parmhl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    		orderListView.setLayoutParams(parmhl);
		        View divider1c = new View(this);
		        	LinearLayout.LayoutParams parmhc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 2));
		        	parmhc.topMargin = DensityUtil.dpToPx(this, 8);
		        	parmhc.bottomMargin = DensityUtil.dpToPx(this, 10);
		        	divider1c.setLayoutParams(parmhc);
		        	if (Build.VERSION.SDK_INT >= 11) {
		        		divider1c.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
		        	divider1c.setBackgroundDrawable(new DividerDrawable(this));
		        LinearLayout LinearLayout3 = new LinearLayout(this);
		        	LinearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		        	LinearLayout3.setOrientation(LinearLayout.HORIZONTAL);
		        	
		        	TextView textView4 = new TextView(this);
		    	        // Same weight trick as the charge name row: the label fills the space and
		    	        // the total amount sits at the right.
		    	        LinearLayout.LayoutParams parmj = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	        parmj.weight = 1;
	    				textView4.setLayoutParams(parmj);
	    				textView4.setText("");
	    				textView4.setTextColor(Color.parseColor(""));
	    				textView4.setTextSize(16f);
	    			totalAmountView = new TextView(this);
	    				LinearLayout.LayoutParams parmk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    				totalAmountView.setLayoutParams(parmk);
	    				totalAmountView.setTextColor(Color.parseColor(""));
	    				totalAmountView.setTextSize(18f);
	    				
	    			LinearLayout3.addView(textView4);
	    			LinearLayout3.addView(totalAmountView);
		        	
		        detailLayout.addView(LinearLayout2);
		        detailLayout.addView(divider1);
		        detailLayout.addView(orderListView);
		        detailLayout.addView(divider1c);
		        detailLayout.addView(LinearLayout3);
		        
		    	// Starts hidden; refreshOrderView shows it when the order has no detail rows.
		    	emptyLayout = new LinearLayout(this);
			        FrameLayout.LayoutParams parmi = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			        emptyLayout.setLayoutParams(parmi);
			        emptyLayout.setBackgroundColor(Color.parseColor(""));
			        emptyLayout.setGravity(Gravity.CENTER);
			        emptyLayout.setVisibility(View.GONE);
			        emptyLayout.setOrientation(LinearLayout.VERTICAL);
			        emptyLayout.setPadding(0, DensityUtil.dpToPx(this, 25), 0, DensityUtil.dpToPx(this, 25));
			        
		        	TextView emptyTitleView = new TextView(this); 
		        	emptyTitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		        	emptyTitleView.setText("");
		        	emptyTitleView.setTextSize(16f);
		        	emptyTitleView.setTextColor(Color.parseColor(""));
		        	
		        	emptyAmountView = new TextView(this);
			        	LinearLayout.LayoutParams parml = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			        	parml.topMargin = DensityUtil.dpToPx(this, 8);
			        	parml.bottomMargin = DensityUtil.dpToPx(this, 8);
	        			emptyAmountView.setLayoutParams(parml);
	        			emptyAmountView.setTextSize(31f);
	        			emptyAmountView.setTextColor(Color.parseColor(""));
	        		emptyDescView = new TextView(this);
		        		LinearLayout.LayoutParams parmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        		emptyDescView.setLayoutParams(parmm);
		        		emptyDescView.setTextSize(18f);
		        		emptyDescView.setTextColor(Color.parseColor(""));
		        		emptyDescView.setText("支付明细说明...");
			        	
			        emptyLayout.addView(emptyTitleView);
			        emptyLayout.addView(emptyAmountView);
			        emptyLayout.addView(emptyDescView);
			        
			        loadingLayout = new FrameLayout(this); 
				        FrameLayout.LayoutParams parmn = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				        loadingLayout.setLayoutParams(parmn);
				        // Hidden here, but initViews makes it visible right after this view tree
				        // is set as the content.
				        loadingLayout.setVisibility(View.GONE);
				        loadingLayout.setBackgroundColor(Color.parseColor(""));
				        
	        			ProgressBar loadingBar = new ProgressBar(this);
				        	FrameLayout.LayoutParams parmo = new FrameLayout.LayoutParams(DensityUtil.dpToPx(this, 25), DensityUtil.dpToPx(this, 25));
				        	parmo.gravity = Gravity.CENTER;
	        				loadingBar.setLayoutParams(parmo);
				        loadingLayout.addView(loadingBar);
				    FrameLayout1.addView(detailLayout);
				    FrameLayout1.addView(emptyLayout);
				    FrameLayout1.addView(loadingLayout);
				    
				View divider2 = new View(this);
				    // A height of 1 is raw pixels, unlike most sizes here, which go through
				    // dpToPx.
				    LinearLayout.LayoutParams parmcq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				    parmcq.bottomMargin = DensityUtil.dpToPx(this, 15);
				    divider2.setLayoutParams(parmcq);
				    divider2.setBackgroundColor(Color.parseColor(""));
		        
		        View divider3 = new View(this);
		    		divider3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		    		divider3.setBackgroundColor(Color.parseColor(""));
		    		
		    	channelListView = new PayChannelListview(this);
		    		LinearLayout.LayoutParams parmcw = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    		channelListView.setLayoutParams(parmcw);
		    		channelListView.setBackgroundColor(Color.parseColor(""));
		        
		    	// Its text is replaced by the charge amount in refreshOrderView, and clicks go to
		    	// the SubmitClickListener set in initViews.
		    	payButton = new Button(this);
			    	LinearLayout.LayoutParams laypram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			    	laypram.gravity = Gravity.BOTTOM;
			    	laypram.topMargin = DensityUtil.dpToPx(this, 25);
			    	laypram.bottomMargin = DensityUtil.dpToPx(this, 10);
			    	laypram.leftMargin = DensityUtil.dpToPx(this, 12);
			    	laypram.rightMargin = DensityUtil.dpToPx(this, 12);
			    	payButton.setLayoutParams(laypram);
		        	payButton.setPadding(0, DensityUtil.dpToPx(this, 8), 0, DensityUtil.dpToPx(this, 8));
		    		payButton.setText("");
		        	payButton.setTextColor(Color.parseColor(""));
		        	payButton.setTextSize(18f);
		        	payButton.setBackgroundDrawable(new ButtonBackgroundDrawable(this));

        		linearLayout1.addView(FrameLayout1);
        		linearLayout1.addView(divider2);
        		linearLayout1.addView(divider3);
        		linearLayout1.addView(channelListView);
        	linearLayout1.addView(payButton);
		    	
		    	titleBar.addView(backImageView);
		    	titleBar.addView(titleView);
		    	scrollView.addView(linearLayout1);
		    // The title bar is added before the scroll view, which fixes the top-to-bottom order
		    // of the screen.
		    layout.addView(titleBar);
		    layout.addView(scrollView);
    	}
    	return layout;
    }   

    public void loadOrderInfo() {
    	
    	// Each call starts its own thread for OrderInfoTask, and nothing cancels or waits for
    	// earlier ones.
    	OrderInfoTask task = new OrderInfoTask(YlzpayActivity.this);
    	(new Thread(task)).start();
    }
   

    void notifyPayResult(RespBean result) {
        // Reads the static resultCallback and clears it after one delivery, so later calls report
        // nothing until a new callback is set.
        PayManager.PayCallback callback = PayManager.resultCallback;
        if (callback != null) {
            callback.onPayResult(result); 
            PayManager.resultCallback = null;
		}
    }
    
}
