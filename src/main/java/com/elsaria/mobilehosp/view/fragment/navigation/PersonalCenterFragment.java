/*
 * Shows the personal center menu of fifteen rows. onCreateView inflates fragment_personal_center,
 * binds the rows and registers the fragment as the click listener for each. onClick switches on
 * the tapped row's id and opens the matching activity through ThisApp.startActivityChecked, and
 * two rows first change shared ThisApp state before launching. onDestroyView unbinds the rows and
 * a later onCreateView binds them again, so the fields can be used only while the view exists.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.AboutAndHelpActivity;
import com.elsaria.mobilehosp.view.activity.ConsigneeActivity;
import com.elsaria.mobilehosp.view.activity.MedCardMzActivity;
import com.elsaria.mobilehosp.view.activity.MedCardZyActivity;
import com.elsaria.mobilehosp.view.activity.MyDoctorActivity;
import com.elsaria.mobilehosp.view.activity.MyFoodActivity;
import com.elsaria.mobilehosp.view.activity.MyNursingActivity;
import com.elsaria.mobilehosp.view.activity.MzDialyCostActivity;
import com.elsaria.mobilehosp.view.activity.OrdersManageActivity;
import com.elsaria.mobilehosp.view.activity.PrstrInfoActivity;
import com.elsaria.mobilehosp.view.activity.QueueJZActivity;
import com.elsaria.mobilehosp.view.activity.RechargeActivity;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;
import com.elsaria.mobilehosp.view.activity.UserInfoActivity;
import com.elsaria.mobilehosp.view.activity.ZyRecordActivity;

public class PersonalCenterFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.layoutMyAccount)
    LinearLayout layoutMyAccount;//我的账户
    @Bind(R.id.layoutCardManager)
    LinearLayout layoutCardManager;//门诊就诊卡管理
    @Bind(R.id.layoutPatientNoManager)
    LinearLayout layoutPatientNoManager;//病人编号
    @Bind(R.id.layoutMzDailyCost)
    LinearLayout layoutMzDailyCost;//门诊日清单
    @Bind(R.id.layoutZyDailyCost)
    LinearLayout layoutZyDailyCost;//住院日清单
    @Bind(R.id.layoutJZQueue)
    LinearLayout layoutJZQueue;//就诊队列
    @Bind(R.id.layoutRecharge)
    LinearLayout layoutRecharge;//预存款
    @Bind(R.id.layoutAppointRecord)
    LinearLayout layoutAppointRecord;//预约记录
    @Bind(R.id.layoutMyPrescription)
    LinearLayout layoutMyPrescription;//我的处方
    @Bind(R.id.layoutMyDoctor)
    LinearLayout layoutMyDoctor;//我的医生
    @Bind(R.id.layoutGoodsAddress)
    LinearLayout layoutGoodsAddress;//收货地址
    @Bind(R.id.layoutOrderManager)
    LinearLayout layoutOrderManager;//订单管理
    @Bind(R.id.layoutNursing)
    LinearLayout layoutNursing;//护理中心
    @Bind(R.id.layoutFood)
    LinearLayout layoutFood;//膳食中心
    @Bind(R.id.layoutAboutUs)
    LinearLayout layoutAboutUs;//关于我们

    /**
     * The host activity is cast once in onCreateView and handed to every launch; the cast throws
     * if the host is not an AppCompatActivity.
     */
    private AppCompatActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        activity = (AppCompatActivity) getActivity();
        // Binding comes before setClickListeners, because each row field is null until it runs.
        ButterKnife.bind(this, view);

        //初始化数据
        initData();

        //设置监听事件
        setClickListeners();

        return view;
    }

    private void initData() {

    }

    /**
     * All fifteen rows route to the single onClick below, so a row added to the layout and the
     * binder also needs a listener here and a case there.
     */
    private void setClickListeners() {
        layoutMyAccount.setOnClickListener(this);
        layoutCardManager.setOnClickListener(this);
        layoutPatientNoManager.setOnClickListener(this);
        layoutMzDailyCost.setOnClickListener(this);
        layoutZyDailyCost.setOnClickListener(this);
        layoutJZQueue.setOnClickListener(this);
        layoutRecharge.setOnClickListener(this);
        layoutAppointRecord.setOnClickListener(this);
        layoutMyPrescription.setOnClickListener(this);
        layoutMyDoctor.setOnClickListener(this);
        layoutGoodsAddress.setOnClickListener(this);
        layoutOrderManager.setOnClickListener(this);
        layoutNursing.setOnClickListener(this);
        layoutFood.setOnClickListener(this);
        layoutAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so an id without a case is ignored.
        switch (v.getId()){
            case R.id.layoutMyAccount://点击“我的账户”
                ThisApp.startActivityChecked(UserInfoActivity.class, activity);
                break;
            case R.id.layoutCardManager://点击“门诊就诊卡管理”
                ThisApp.startActivityChecked(MedCardMzActivity.class, activity);
                break;
            case R.id.layoutPatientNoManager://点击“病人编号管理”
                ThisApp.startActivityChecked(MedCardZyActivity.class, activity);
                break;
            case R.id.layoutMzDailyCost://点击“门诊日清单”
                ThisApp.startActivityChecked(MzDialyCostActivity.class, activity);
                break;
            case R.id.layoutZyDailyCost://点击“住院日清单”
                // Sets ThisApp.isNewInstall to false before opening ZyRecordActivity;
                // MyHealthFragment opens the same activity after setting the flag to true, so the
                // two entry points reach it with opposite values.
                ThisApp.isNewInstall = false;
                ThisApp.startActivityChecked(ZyRecordActivity.class, activity);
                break;
            case R.id.layoutJZQueue://点击“就诊队列”
                ThisApp.startActivityChecked(QueueJZActivity.class, activity);
                break;
            case R.id.layoutRecharge://点击“预存款”
                // Overwrites the shared ThisApp.pushRegId before RechargeActivity starts, so the
                // activity does not see a value left by an earlier step.
                ThisApp.pushRegId = "";
                ThisApp.startActivityChecked(RechargeActivity.class, activity);
                break;
            case R.id.layoutAppointRecord://点击“预约记录”
                ThisApp.startActivityChecked(RegisteredRecordActivity.class, activity);
                break;
            case R.id.layoutMyPrescription://点击“我的处方”
                ThisApp.startActivityChecked(PrstrInfoActivity.class, activity);
                break;
            case R.id.layoutMyDoctor://点击“我的医生”
                ThisApp.startActivityChecked(MyDoctorActivity.class, activity);
                break;
            case R.id.layoutGoodsAddress://点击“收货地址”
                ThisApp.startActivityChecked(ConsigneeActivity.class, activity);
                break;
            case R.id.layoutOrderManager://点击“我的订单”
                ThisApp.startActivityChecked(OrdersManageActivity.class, activity);
                break;
            case R.id.layoutNursing://点击“护理中心”
                // Here layoutNursing and layoutFood open MyNursingActivity and MyFoodActivity,
                // while the rows with the same ids in MulServerFragment open NurseAppointActivity
                // and FoodActivity, so the id alone does not decide the target. Unlike
                // MulServerFragment's MyNursing row, this one leaves ThisApp.isNewInstall
                // unchanged.
                ThisApp.startActivityChecked(MyNursingActivity.class, activity);
                break;
            case R.id.layoutFood://点击“膳食中心”
                ThisApp.startActivityChecked(MyFoodActivity.class, activity);
                break;
            case R.id.layoutAboutUs://点击“关于我们”
                ThisApp.startActivityChecked(AboutAndHelpActivity.class, activity);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all fifteen row fields, so the fragment does
        // not keep the destroyed views.
        ButterKnife.unbind(this);
    }
}
