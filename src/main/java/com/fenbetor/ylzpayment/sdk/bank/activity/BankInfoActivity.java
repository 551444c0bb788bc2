/*
 * Builds a bank-payment information form entirely in code, with no layout resource: onCreate
 * passes the tree returned by createContentView to setContentView. The tree is a LinearLayout
 * holding a ScrollView. The ScrollView's single vertical child stacks a title bar, a
 * payment-amount row, input rows for card number, bank, name, ID number and phone, an agreement
 * line and a next button. The card-number field and the button are wired to BankCardFocusListener
 * and NextStepClickListener, and each gets this activity so it can reach the view fields.
 */
package com.fenbetor.ylzpayment.sdk.bank.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.ui.BaseActivity;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.ThinGreyShape;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

import java.util.HashMap;

public class BankInfoActivity extends BaseActivity{
	
	/**
	 * Every view field has package access, so the listener classes in this package, which hold the
	 * activity, can read them; each stays null until createContentView assigns it.
	 */
	NormalTitleBarView titleBar;
	
	ScrollView scrollView;
	LinearLayout rootLayout;
	
	LinearLayout amountLayout;
	ImageView bankIcon;
	TextView amountLabel;
	TextView amountValue;
	TextView yuanLabel;
	
	NormalItemView cardNumberItem;
	NormalItemTextView bankNameItem;
	
	
	NormalItemView nameItem;
	NormalItemView idCardItem;
	NormalItemView phoneItem;
	
	Button nextButton;
	TextView agreementLink;
	
	/**
	 * Only the divider under the card-number row is a field; the other three dividers are locals
	 * in createContentView.
	 */
	View divider;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createContentView also fills every view field, so any code reading those fields must run
		// after this line.
		this.setContentView(createContentView());
	}

	/**
	 * 创建布局
	 */
	private View createContentView(){
		// Builds the tree top-down and returns the outer LinearLayout. The single params variable
		// gets a new LayoutParams for almost every view because setLayoutParams keeps the instance
		// it is given; changing one already handed to a view would resize that view too.
		LinearLayout layout;
		LayoutParams params;
		View nameDivider;
		View idCardDivider;
		View phoneDivider;
		
		{ //根视图
			layout = new LinearLayout(this);
			{
				// LayoutParams(0, 0) is only a starting value; the real width and height are set
				// just below.
				params = new LayoutParams(0, 0);{
					params.width = LayoutParams.MATCH_PARENT;
					params.height = LayoutParams.MATCH_PARENT;
					
					layout.setLayoutParams(params);
				}
				
				// The ScrollView is the outer layout's only child and fills it, so content taller
				// than the screen scrolls.
				scrollView = new ScrollView(this);{
					params = new LayoutParams(0, 0);{
						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.MATCH_PARENT;
						
						scrollView.setBackgroundDrawable(new ThinGreyShape(this));
						scrollView.setLayoutParams(params);
					}
					
					rootLayout = new LinearLayout(this);{
						//与滚动视图共用同一个布局参数
						{
							// No new object is created here: rootLayout receives the same instance
							// scrollView already holds, so these writes also reach scrollView.
							// They repeat MATCH_PARENT and leave it unchanged, but any other value
							// would resize the ScrollView as well.
							params.width = LayoutParams.MATCH_PARENT;
							params.height = LayoutParams.MATCH_PARENT;
							
							rootLayout.setLayoutParams(params);
						}
						
						rootLayout.setBackgroundDrawable(new ThinGreyShape(this));
						// Vertical orientation stacks children top to bottom in the order of the
						// addView calls.
						rootLayout.setOrientation(LinearLayout.VERTICAL);
						
						HashMap<String, Object> args;
						{ //标题
							// Each view gets a fresh argument map, and NormalTitleBarView and
							// NormalItemView are configured through the string keys put into it.
							args = new HashMap<String, Object>();
							args.put("title", "支付银行信息");
							titleBar = new NormalTitleBarView(this,args);
							rootLayout.addView(titleBar);
						}
						
						{ //支付金额信息
							amountLayout = new LinearLayout(this);{
								params = new LayoutParams(0, 0);{
									params.width = LayoutParams.MATCH_PARENT;
									// The row is a fixed 50 dp tall; its children use MATCH_PARENT
									// height with CENTER_VERTICAL gravity, so their text sits
									// centred in that band.
									params.height = DensityUtils.dpToPx(this,50);
									
									amountLayout.setLayoutParams(params);
								}
								
								amountLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
								amountLayout.setBackgroundColor(Color.parseColor("#ffffff"));
								amountLayout.setOrientation(LinearLayout.HORIZONTAL);
								
								bankIcon = new ImageView(this);{
									params = new LayoutParams(0, 0);{
										params.width = DensityUtils.dpToPx(this,20);
										params.height = DensityUtils.dpToPx(this,20);
										params.leftMargin = DensityUtils.dpToPx(this,28);
										
										bankIcon.setLayoutParams(params);
									}
									
									// The icon is decoded from a stream opened at
									// AppConfig.SDK_PATH plus a relative path. If BitmapFactory
									// cannot decode it, the bitmap is null and the icon stays
									// blank but keeps its 20 x 20 dp slot.
									bankIcon.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_app_recharge.png")));
								}
								
								amountLabel = new TextView(this);{
									params = new LayoutParams(0, 0);{
										params.width = LayoutParams.WRAP_CONTENT;
										params.height = LayoutParams.MATCH_PARENT;
										params.leftMargin = DensityUtils.dpToPx(this,10);
										
										amountLabel.setLayoutParams(params);
									}
									
									amountLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
									amountLabel.setTextColor(Color.parseColor("#000000"));
									amountLabel.setText("支付金额");
								}
								
								amountValue = new TextView(this);{
									params = new LayoutParams(0, 0);{
										params.width = LayoutParams.WRAP_CONTENT;
										params.height = LayoutParams.MATCH_PARENT;
										
										amountValue.setLayoutParams(params);
									}
									
									amountValue.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
									amountValue.setTextColor(Color.parseColor("#ff9c00"));
									amountValue.setTextSize(17);
									amountValue.setText("19.90");
								}
								
								yuanLabel = new TextView(this);{
									params = new LayoutParams(0, 0);{
										params.width = LayoutParams.WRAP_CONTENT;
										params.height = LayoutParams.MATCH_PARENT;
										
										yuanLabel.setLayoutParams(params);
									}
									
									yuanLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
									yuanLabel.setTextColor(Color.parseColor("#000000"));
									yuanLabel.setText("元");
								}
								
								// Children appear left to right in this order: icon, label,
								// amount, currency unit.
								amountLayout.addView(bankIcon);
								amountLayout.addView(amountLabel);
								amountLayout.addView(amountValue);
								amountLayout.addView(yuanLabel);
							}
							
							View view; //间隔
							{
								view = new View(this);{
									params = new LayoutParams(0, 0);{
										params.width = LayoutParams.MATCH_PARENT;
										params.height = DensityUtils.dpToPx(this,10);
										
										view.setLayoutParams(params);
									}
									
									// In #00bfbfbf the alpha byte is 00, so the colour is fully
									// transparent and this 10 dp gap shows the rootLayout
									// background behind it rather than grey.
									view.setBackgroundColor(Color.parseColor("#00bfbfbf"));
								}
							}
							
							rootLayout.addView(amountLayout);
							rootLayout.addView(view);
						}
						
						{ //输入项
							{//银行卡号
								args = new HashMap<String, Object>();
								args.put("label", "银行卡号");
								args.put("hint", "请输入银行卡号");
								cardNumberItem = new NormalItemView(this,args,null);
								cardNumberItem.setInputType(InputType.TYPE_CLASS_NUMBER);
								// Focus changes on the card-number EditText go to
								// BankCardFocusListener, which gets this activity so it can reach
								// the other fields.
								cardNumberItem.getEditText().setOnFocusChangeListener(new BankCardFocusListener(BankInfoActivity.this));
							}
							
							
							
						    {//银        行
								args = new HashMap<String, Object>();
								args.put("label", "银        行");
								args.put("hint", "请选择银行");
								
								bankNameItem = new NormalItemTextView(this,args,null);
								// The bank row is made clickable but then hidden with GONE, so it
								// takes no height in the column until it is made VISIBLE; it keeps
								// its slot between divider and nameDivider.
								bankNameItem.getiEditTextView().setClickable(true);
								bankNameItem.setVisibility(View.GONE);
							}
							
							{ //分割线
								divider = new View(this);{
									params = new LayoutParams(0,0);{
										params.width = LayoutParams.MATCH_PARENT;
										// The height is 1 raw pixel and is not passed through
										// DensityUtils, so the line stays one pixel thick at any
										// screen density.
										params.height = 1;
										
										divider.setLayoutParams(params);
									}
									
									divider.setBackgroundColor(Color.parseColor("#bfbfbf"));
								}
							}
							
							{ //姓     名
								args = new HashMap<String, Object>();
								args.put("label", "姓        名");
								args.put("hint", "请输入姓名");
								nameItem = new NormalItemView(this,args,null);
							}
							
							{ //分割线
								nameDivider = new View(this);{
									params = new LayoutParams(0,0);{
										params.width = LayoutParams.MATCH_PARENT;
										params.height = 1;
										
										nameDivider.setLayoutParams(params);
									}
									
									nameDivider.setBackgroundColor(Color.parseColor("#bfbfbf"));
								}
							}
							
							{ //身份证号
								args = new HashMap<String, Object>();
								args.put("label", "身份证号");
								args.put("hint", "请输入身份证号");
								idCardItem = new NormalItemView(this,args,null);
								// setFilters replaces the field's whole filter array with this
								// one, capping input at 18 characters; longer pasted text is cut
								// to its first 18.
								idCardItem.getEditText().setFilters(new InputFilter[] { new LengthFilter(18) });
							}
							
							{ //分割线
								idCardDivider = new View(this);{
									params = new LayoutParams(0,0);{
										params.width = LayoutParams.MATCH_PARENT;
										params.height = 1;
										
										idCardDivider.setLayoutParams(params);
									}
									
									idCardDivider.setBackgroundColor(Color.parseColor("#bfbfbf"));
								}
							}
							
							{ //手  机  号
								args = new HashMap<String, Object>();
								args.put("label", "手  机  号");
								args.put("hint", "请输入手机号");
								phoneItem = new NormalItemView(this,args,null);
								phoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
								// Same cap pattern for the phone field, at 11 characters.
								phoneItem.getEditText().setFilters(new InputFilter[] { new LengthFilter(11) });
							}
						}
						
						{ //同意服务协议
							LinearLayout agreementLayout = new LinearLayout(this);{
								params = new LayoutParams(0,0);{
									params.width = LayoutParams.MATCH_PARENT;
									params.height = LayoutParams.WRAP_CONTENT;
									params.topMargin = DensityUtils.dpToPx(this,10);
									
									agreementLayout.setLayoutParams(params);
								}
								
								agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
								{
									ImageView imageview = new ImageView(this);{
										params = new LayoutParams(0, 0);{
											params.width = DensityUtils.dpToPx(this,20);
											params.height = DensityUtils.dpToPx(this,20);
											params.leftMargin = DensityUtils.dpToPx(this,27);
											
											imageview.setLayoutParams(params);
										}
										
										imageview.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_right.png")));
									}
									
									TextView textView = new TextView(this);{
										params = new LayoutParams(0,0);{
											params.width = LayoutParams.WRAP_CONTENT;
											// Both agreement texts get a fixed 20 dp height to
											// match the tick image beside them, so the
											// WRAP_CONTENT row comes out 20 dp tall below its 10
											// dp top margin.
											params.height = DensityUtils.dpToPx(this,20);
											params.leftMargin = DensityUtils.dpToPx(this,5);
											
											textView.setLayoutParams(params);
										}
										
										textView.setGravity(Gravity.LEFT);
										textView.setTextColor(Color.parseColor("#000000"));
										textView.setTextSize(15);
										textView.setText("同意");
									}
									
									agreementLink = new TextView(this);{
										params = new LayoutParams(0,0);{
											params.width = LayoutParams.WRAP_CONTENT;
											params.height = DensityUtils.dpToPx(this,20);
											
											agreementLink.setLayoutParams(params);
										}
										
										agreementLink.setGravity(Gravity.LEFT);
										agreementLink.setTextColor(Color.parseColor("#17b4eb"));
										agreementLink.setTextSize(15);
										agreementLink.setText("《服务协议》");
									}
									
									agreementLayout.addView(imageview);
									agreementLayout.addView(textView);
									agreementLayout.addView(agreementLink);
								}
							}
							
							
							{ //下一步按钮
								nextButton = new Button(this);{
									params = new LayoutParams(0,0);{
										params.width = LayoutParams.MATCH_PARENT;
										params.height = DensityUtils.dpToPx(this,50);
										// With MATCH_PARENT width and 10 dp margins on each side,
										// the button spans the column width minus 20 dp.
										params.leftMargin = DensityUtils.dpToPx(this,10);
										params.rightMargin = DensityUtils.dpToPx(this,10);
										params.topMargin = DensityUtils.dpToPx(this,10);
										
										nextButton.setLayoutParams(params);
									}
									
									nextButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this));
									nextButton.setText("下一步");
									nextButton.setTextColor(Color.parseColor("#ffffff"));
									nextButton.setTextSize(18);
									// Padding is cleared after the background is set, because
									// setting a background drawable can apply that drawable's own
									// padding and shrink the text area.
									nextButton.setPadding(0, 0, 0, 0);
									// Taps go to NextStepClickListener, which receives this
									// activity.
									nextButton.setOnClickListener(new NextStepClickListener(BankInfoActivity.this));
								}
							}
							
							{ //分割线
								// This divider is created after the button but shown above
								// phoneItem, because position in the column comes from the addView
								// sequence below and not from creation order.
								phoneDivider = new View(this);{
									params = new LayoutParams(0,0);{
										params.width = LayoutParams.MATCH_PARENT;
										params.height = 1;
										
										phoneDivider.setLayoutParams(params);
									}
									
									phoneDivider.setBackgroundColor(Color.parseColor("#bfbfbf"));
								}
							}
							
							// Final order after the title bar and amount row: card number,
							// divider, bank (GONE), name divider, name, ID divider, ID number,
							// phone divider, phone, agreement row, button.
							rootLayout.addView(cardNumberItem);
							rootLayout.addView(divider);
							rootLayout.addView(bankNameItem);
							rootLayout.addView(nameDivider);
							rootLayout.addView(nameItem);
							rootLayout.addView(idCardDivider);
							rootLayout.addView(idCardItem);
							rootLayout.addView(phoneDivider);
							rootLayout.addView(phoneItem);
							
							rootLayout.addView(agreementLayout);
							rootLayout.addView(nextButton);
						}
					}
					
					// rootLayout is the ScrollView's only child, since a ScrollView accepts just
					// one direct child.
					scrollView.addView(rootLayout);
				}
				
				layout.addView(scrollView);
			}
		}
		
		return layout;
	}
	
	
}
