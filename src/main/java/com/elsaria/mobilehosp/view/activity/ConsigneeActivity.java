/*
 * Shows the user's saved delivery addresses in a list fetched from the server, with edit and
 * delete buttons on each row and a button to add a new address. Adding and editing open
 * ConsigneeDetActivity, and the list reloads whenever the consignee update broadcast arrives. A
 * confirmed delete removes the row locally once the server accepts it. When opened for selection,
 * tapping a row returns that address to the caller. Every server call shows the loading dialog,
 * posts one requestData parameter built by ThisApp.createRequest, and reports failures with an
 * alert.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.api.ResponseConsignee;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 收货地址
 */
public class ConsigneeActivity extends BaseActivity {

    @Bind(R.id.toolbarConsignee)
    Toolbar toolbarConsignee;
    @Bind(R.id.listViewConsignee)
    ListView listViewConsignee;
    @Bind(R.id.btnAddConsignee)
    Button btnAddConsignee;

    /**
     * Row adapter; loadAddressList replaces its data wholesale and deleteAddress removes one row
     * from it.
     */
    CommonAdapter<ConsigneeInfo> adapter;

    /**
     * Reloads the whole list from the server on each consignee update broadcast, such as the one
     * ConsigneeDetActivity sends after an address is saved.
     */
    BroadcastReceiver dataUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadAddressList();
        }
    };

    AppCompatActivity context;

    /**
     * Set from the IsFromSelect extra; only when true do row taps return an address as the result.
     */
    boolean isFromSelect = false;
    /**
     * Guards the selection tap; it is set to true but never cleared here, so only the first tap
     * sends a result.
     */
    private boolean isBusy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee);

        isFromSelect = getIntent().getBooleanExtra("IsFromSelect", false);

        // context must be set before initData, which builds the adapter with it, and bind must run
        // before initView touches the bound views.
        context = this;
        ButterKnife.bind(this);

        // initData creates the adapter that initView then attaches to the list, so this order
        // matters.
        initData();
        initView();

        loadAddressList();
    }

    private void initData() {
        IntentFilter filter = new IntentFilter("broadcast.consignee.data.update");
        // Registered here and unregistered in onDestroy, so each created activity holds one
        // registration.
        registerReceiver(dataUpdateReceiver, filter);
        adapter = new CommonAdapter<ConsigneeInfo>(context, R.layout.layout_item_consignee) {
            @Override
            public void convert(ViewHolder holder, ConsigneeInfo obj) {
                holder.setText(R.id.listName, obj.getReceiveUser());
                holder.setText(R.id.listTel, obj.getReceivePhone());
                holder.setText(R.id.listAddress, obj.getFullAddress());
                // The default marker shows only when IsDefault is exactly "Y", the value
                // ConsigneeDetActivity submits for a default address.
                holder.setVisible(R.id.listDefault, obj.getIsDefault().equals("Y"));
                // Each listener captures the row's address id and position at bind time;
                // deleteAddress later removes the item at that captured position.
                holder.setOnClickListener(R.id.buttonConsigneeDelete, new ConsigneeDeleteClickListener(obj.getAddressId(), holder.getPosition()));
                holder.setOnClickListener(R.id.buttonConsigneeEdit, new ConsigneeEditClickListener(holder.getPosition()));
            }
        };
    }

    private void initView() {
        toolbarConsignee.setNavigationIcon(R.drawable.btn_back);
        toolbarConsignee.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listViewConsignee.setDrawingCacheEnabled(true);
        listViewConsignee.setAdapter(adapter);
        // Outside selection mode no item listener is set, so tapping a row does nothing and rows
        // act only through their buttons.
        if (isFromSelect) {
            listViewConsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!isBusy) {
                        isBusy = true;
                        // The chosen address goes back to the caller as the "ConsigneeInfo" result
                        // extra.
                        setResult(RESULT_OK, new Intent().putExtra("ConsigneeInfo", adapter.getItem(position)));
                        onBackPressed();
                    }
                }
            });
        }
        btnAddConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the form with OPERATE "add" and no address, so the form starts from its
                // default region.
                Intent intent = new Intent(context, ConsigneeDetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("OPERATE", "add");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registerReceiver call in initData; skipping it would
        // leak the receiver.
        unregisterReceiver(dataUpdateReceiver);// 注销
    }

    /**
     * Opens the form in edit mode, passing the address at the captured row position as the
     * CONSIGNEEINFO parcelable.
     */
    public class ConsigneeEditClickListener implements View.OnClickListener {
        private int position;

        public ConsigneeEditClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ConsigneeDetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CONSIGNEEINFO", adapter.getItem(this.position));
            bundle.putString("OPERATE", "edit");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before deleting; only the positive button calls deleteAddress, and
     * both buttons close the dialog.
     */
    public class ConsigneeDeleteClickListener implements View.OnClickListener {
        final ConsigneeActivity owner = ConsigneeActivity.this;
        String addressId;
        int position;

        public ConsigneeDeleteClickListener(String addressId, int position) {
            this.addressId = addressId;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("确认删除吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteAddress(addressId, position);
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 查询收货地址列表
     */
    final void loadAddressList() {
        // 构造请求公共参数
        Map<String, Object> reqData = new HashMap<String, Object>();
        // ThisApp.userInfo must be set, since its user id scopes the address query.
        reqData.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase requestData = ThisApp.createRequest("GetAddressList", reqData);

        LoadingDialogUtils.showLoading(context, R.string.progress_loading);

        // The request posts to ThisApp.serverUrl with the whole request as a single requestData
        // field; the reply arrives through DecryptedStringCallback as a string.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestData.toString())
                .build()
                .execute(new DecryptedStringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Each callback path dismisses the loading dialog first, matching the
                        // single showLoading above.
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(getString(R.string.service_access_exception) + e.toString());
                        UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(response);

                        try {
                            Gson gson = new Gson();
                            ResponseConsignee responseData = gson.fromJson(response, ResponseConsignee.class);
                            if (responseData.getCode() == 1) {
                                // On code 1 the adapter's list is swapped for the returned address
                                // list and the view is redrawn; other codes show the server
                                // message.
                                adapter.setData(responseData.getData().getAddress());
                                adapter.notifyDataSetChanged();
                            } else {
                                JLog.e(getString(R.string.service_exception_return) + responseData.getMsg());
                                UiUtils.showAlert(context, responseData.getMsg());
                            }

                        } catch (Exception e) {
                            // A reply that Gson cannot read, or data missing from it, lands here
                            // and is shown as an alert.
                            JLog.e(getString(R.string.service_access_exception) + e.toString());
                            UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                        }
                    }
                });
    }

    /**
     * 删除地址信息
     */
    final void deleteAddress(String addressId, final int position) {
        // 构造请求公共参数
        Map<String, Object> reqData = new HashMap<String, Object>();
        // The server deletes by the address id captured in the row's delete listener; the position
        // is kept only for the local update below.
        reqData.put("UserId", ThisApp.userInfo.getUserId());
        reqData.put("AddressId", addressId);
        RequestBase requestData = ThisApp.createRequest("DeleteAddress", reqData);

        LoadingDialogUtils.showLoading(context, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestData.toString())
                .build()
                .execute(new DecryptedStringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(getString(R.string.service_access_exception) + e.toString());
                        UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(response);

                        try {
                            Gson gson = new Gson();
                            ResponseBase responseData = gson.fromJson(response, ResponseBase.class);
                            if (responseData.getCode() == 1) {
                                // Success removes the row locally instead of reloading; for
                                // example, deleting position 2 of 5 rows leaves 4 rows, and the
                                // old rows 3 and 4 move to 2 and 3.
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                JLog.e(getString(R.string.service_exception_return) + responseData.getMsg());
                                UiUtils.showAlert(context, responseData.getMsg());
                            }

                        } catch (Exception e) {
                            JLog.e(getString(R.string.service_access_exception) + e.toString());
                            UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                        }
                    }
                });
    }
}
