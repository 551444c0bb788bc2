/*
 * Collects a patient's illness description, medical history and up to three photos, then submits
 * them as a consultation booking for either a single doctor or a team member. onCreateView binds
 * the views, reads the arguments (doctor or team info, card number, patient name, phone and ID
 * number) and wires the listeners. When a card number is present, it first asks the server for one
 * case record of that card. Picked photos arrive in onActivityResult, are kept in imagePaths and
 * are drawn by showImages, while deleteReceiver listens for deletions from onResume onward.
 * submitBook encodes the photos, builds one request map from the form and the selected doctor
 * source, and posts it, handing this fragment to its callback.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.model.Image;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineClinicDiseaseFragment extends Fragment {
    
    /**
     * Both info objects start non-null, so their getters are safe even when no arguments were
     * given. isTeam decides which one every request and the success dialog read.
     */
    private DoctInfo doctInfo=new DoctInfo();
    private TeamInfo teamInfo = new TeamInfo();
    private boolean isTeam;

    private String clinDate="";
    /**
     * Holds the display label for the time of day, not the raw value. submitBook sends the raw
     * value through its own local variable instead.
     */
    private String amOrPm="";
    private String mzCardNo="";
    private String patName="";
    private String patPhone="";
    private String idCard="";
    /**
     * Set from the ID number in initArguments and sent as PatSex on submit.
     */
    String patSex="1";//1--男  2--女
    int maxImageCount = 3;

    @Bind(R.id.toolbarOnlineClinicDisease)
    Toolbar toolbarOnlineClinicDisease;
    @Bind(R.id.btnUserSexMan)
    RadioButton btnUserSexMan;
    @Bind(R.id.btnUserSexWonman)
    RadioButton btnUserSexWonman;
    @Bind(R.id.radioGroupUserSex)
    RadioGroup radioGroupUserSex;
    @Bind(R.id.textPatBirthDay)
    TextView textPatBirthDay;
    @Bind(R.id.textDiseaseDate)
    TextView textDiseaseDate;
    @Bind(R.id.textDesc)
    EditText textDesc;
    @Bind(R.id.textPastHistory)
    EditText textPastHistory;
    @Bind(R.id.textFamilyHistory)
    EditText textFamilyHistory;
    @Bind(R.id.textAllergicHistory)
    EditText textAllergicHistory;
    @Bind(R.id.textPersonHistory)
    EditText textPersonHistory;
    @Bind(R.id.layoutImages)
    LinearLayout layoutImages;
    @Bind(R.id.imgAddImage)
    ImageView imgAddImage;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * imageUris is replaced by each pick result. imagePaths is the list that display and upload
     * read, and it is refilled in place.
     */
    List<Uri> imageUris = new ArrayList<>();
    ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online_clinic_disease, container, false);
        // Binding must come before initArguments, which writes to the birthday view and the sex
        // radio group.
        ButterKnife.bind(this, view);
        initArguments();
        // initArguments runs before this, so the radio group check it makes does not reach
        // SexCheckedListener. That is why it sets patSex directly.
        bindListeners();
        
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A cancelled pick leaves the current
        // images untouched.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ContentResolver contentResolver = ThisApp.currentActivity.getContentResolver();
                    // URIs and file paths are both read from the same result intent, but only the
                    // paths drive display and upload.
                    imageUris = io.valuesfeng.picker.utils.PicturePickerUtils.obtainResult(data);
                    List<String> paths = io.valuesfeng.picker.utils.PicturePickerUtils.obtainResult(contentResolver, data);
                    for (int i = 0; i < paths.size(); i++) {
                        JLog.e("----" + paths.get(i));
                    }
                    // Clearing and refilling keeps the same list object that showImages hands to
                    // each tile's click listener. A new pick replaces the previous selection
                    // rather than adding to it.
                    imagePaths.clear();
                    imagePaths.addAll(paths);
                    showImages(imagePaths);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before ButterKnife.unbind, so deletion broadcasts stop
        // before the view fields become null.
        if (deleteReceiver != null) {
            getActivity().unregisterReceiver(deleteReceiver);
        }
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume, for broadcasts carrying this action string.
        IntentFilter deleteFilter = new IntentFilter("ShowImagesActivity.broadcast.deleteAction");
        getActivity().registerReceiver(deleteReceiver, deleteFilter);
    }


    /**
     * Fetches the card's case record. PageIndex 1 with PageSize 1 asks for a single record. HospId
     * comes from whichever info object isTeam selects.
     */
    private void requestMzCardDisease() {
        Map<String,Object> data=new HashMap<String,Object>();
        data.put("HospId", isTeam?teamInfo.getHospId():doctInfo.getHospId());
        data.put("MzCardNo", mzCardNo);
        data.put("PageIndex", 1);
        data.put("PageSize",1);

        // ThisApp.createRequest wraps the map, and its string form is posted as the form field
        // requestData. The callback receives this fragment.
        RequestBase request= ThisApp.createRequest("GetMzCardDiscase", data);
        LoadingDialogUtils.showLoading(ThisApp.currentActivity, R.string.progress_loading);

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DiseaseHistoryCallback(this));
    }

    /**
     * Builds and posts the booking. buildImageList runs first, so ImageList holds encodings of the
     * current imagePaths, or an empty list when no photo was picked.
     */
    final void submitBook() {
        LoadingDialogUtils.showLoading(ThisApp.currentActivity, R.string.progress_loading);
        buildImageList();
        String hospId,deptId,deptName,doctId,doctName,doctPost,doctTitle,doctRegChgSum;
        // This local amOrPm shadows the field. The field holds the display label, while the
        // request needs the raw doctInfo value; team bookings send an empty string.
        String amOrPm;
        if (isTeam){
            hospId=teamInfo.getHospId();
            amOrPm="";
            deptId=teamInfo.getDeptId();
            deptName=teamInfo.getDeptName();
            doctId=teamInfo.getDoctId();
            doctName=teamInfo.getDoctName();
            doctPost=teamInfo.getDoctPost();
            doctTitle=teamInfo.getDoctTitle();
            doctRegChgSum=teamInfo.getDoctRegChgSum();
        }else {
            hospId=doctInfo.getHospId();
            amOrPm=doctInfo.getAmOrPm();
            deptId=doctInfo.getDeptId();
            deptName=doctInfo.getDeptName();
            doctId=doctInfo.getDoctId();
            doctName=doctInfo.getDoctName();
            doctPost=doctInfo.getDoctPost();
            doctTitle=doctInfo.getDoctTitle();
            doctRegChgSum=doctInfo.getDoctRegChgSum();
        }
        Map<String, Object> data = new HashMap<>();
        data.put("HospId", hospId);
        data.put("UserId", ThisApp.userInfo.getUserId());
        data.put("MzCardNo", mzCardNo);
        data.put("DiagName", UiUtils.getEditTextValue(textDesc));
        data.put("DiseaseDate", UiUtils.getTextViewValue(textDiseaseDate));
        data.put("ClinDate", clinDate);
        data.put("AmOrPm", amOrPm);
        data.put("DeptId",deptId);
        data.put("DeptName",deptName);
        data.put("DoctId", doctId);
        data.put("DoctName", doctName);
        data.put("DoctPost", doctPost);
        data.put("DoctTitle", doctTitle);
        data.put("DoctRegChgSum", doctRegChgSum);
        data.put("PastHistory", UiUtils.getEditTextValue(textPastHistory));
        data.put("FamilyHistory", UiUtils.getEditTextValue(textFamilyHistory));
        data.put("AllergicHistory", UiUtils.getEditTextValue(textAllergicHistory));
        data.put("PersonHistory", UiUtils.getEditTextValue(textPersonHistory));
        data.put("PatName", patName);
        data.put("PatPhone", patPhone);
        data.put("PatSocialId",idCard);
        data.put("PatSex",patSex);
        data.put("PatBirthDay", UiUtils.getTextViewValue(textPatBirthDay));
        data.put("ImageList", imageList);
        // Team bookings send the team member's type, and single-doctor bookings send "Doct".
        data.put("UserType",isTeam?teamInfo.getDoctType():"Doct");

        RequestBase request = ThisApp.createRequest("SubConsPatBook", data);
        

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CardCheckCallback(this));
    }

    /**
     * Reads the booking context. The DoctInfo argument is cast to TeamInfo when IsTeam is true and
     * to DoctInfo otherwise, so the caller must store the matching type under that key.
     */
    private void initArguments() {
        if (getArguments()!=null){
            isTeam=getArguments().getBoolean("IsTeam",false);
            if (isTeam){
                teamInfo=(TeamInfo)getArguments().getSerializable("DoctInfo");
                // Only the text before the first space is kept, so "A B" becomes "A". A blank
                // value gives an empty string.
                clinDate=CommonUtils.isBlank(teamInfo.getClinDate())?"":teamInfo.getClinDate().split(" ")[0];
            }else {
                doctInfo=(DoctInfo)getArguments().getSerializable("DoctInfo");
                clinDate=CommonUtils.isBlank(doctInfo.getClinDate())?"":doctInfo.getClinDate().split(" ")[0];
                // "am" in any letter case maps to the morning label, any other non-blank value
                // maps to the afternoon label, and a blank value gives an empty string.
                amOrPm=CommonUtils.isBlank(doctInfo.getAmOrPm())?"":("am".equalsIgnoreCase(doctInfo.getAmOrPm())?"上午":"下午");
            }
            mzCardNo=getArguments().getString("MzCard");
            patName=getArguments().getString("PatName");
            patPhone=getArguments().getString("PatPhone");
            idCard=getArguments().getString("IdCard");
            JLog.e("MzCard = " + mzCardNo);
        }
        //默认门诊病历
        if (!CommonUtils.isBlank(mzCardNo)){
            // The record request is made only when a card number was supplied.
            requestMzCardDisease();
        }
        //处理性别，出生日期
        if (!CommonUtils.isBlank(idCard)) {
            int sexCode=0;
            // An 18-character ID supplies the birth date from characters 7 to 14, turning yyyyMMdd
            // into yyyy-MM-dd, and the sex digit at index 16. Any other length is read with the
            // sex digit at index 14, and no birth date is set.
            if (idCard.length() == 18) {
                textPatBirthDay.setText(idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14));
                sexCode = Integer.valueOf(idCard.substring(16, 17));
            } else {
                sexCode = Integer.valueOf(idCard.substring(14, 15));
            }
            JLog.e("--->>" + sexCode);
            // An odd digit selects man and an even digit selects woman. For example, 3 gives
            // patSex "1" and 4 gives "2".
            if (sexCode % 2 == 0) {
                patSex = "2";
                radioGroupUserSex.check(R.id.btnUserSexWonman);
            } else {
                patSex = "1";
                radioGroupUserSex.check(R.id.btnUserSexMan);
            }
        }
    }

    /**
     * Wires every control, and gives all five free-text fields the same character filter.
     */
    private void bindListeners() {
        toolbarOnlineClinicDisease.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineClinicDisease.setNavigationOnClickListener(new DiseaseBackClickListener(this));
        radioGroupUserSex.setOnCheckedChangeListener(new SexCheckedListener(this));
        textPatBirthDay.setOnClickListener(new BirthDayClickListener(this));
        textDiseaseDate.setOnClickListener(new DiseaseDateClickListener(this));
        addInputFilter(textDesc);
        addInputFilter(textPastHistory);
        addInputFilter(textPersonHistory);
        addInputFilter(textAllergicHistory);
        addInputFilter(textFamilyHistory);
        imgAddImage.setOnClickListener(new ImagePickClickListener(this));
        btnSubmit.setOnClickListener(new SubmitClickListener(this));
    }
    //===========下面是关于图片上传的代码========================

    private List<Image> imageList = new ArrayList<>();

    /**
     * Rebuilds imageList from scratch, so repeated submits don't accumulate duplicates. Each file
     * name is the first six characters of the user id, then the current milliseconds, then the
     * path's extension from its last dot. For example, user id "U12345678" and path "/p/a.jpg"
     * give "U12345" + millis + ".jpg".
     */
    public void buildImageList() {
        imageList.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            Image newImage = new Image();
            newImage.setLoadImg(BitmapUtils.encodeScaledBase64(imagePaths.get(i)));
            newImage.setFileName(ThisApp.userInfo.getUserId().substring(0, 6) + System.currentTimeMillis() + imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("."), imagePaths.get(i).length()));
            JLog.e(newImage.getFileName());
            imageList.add(newImage);
        }
    }

    /**
     * 展示图片
     */
    private void showImages(ArrayList<String> paths) {
        // removeAllViews also detaches imgAddImage, which is why it is added back below. Adding a
        // view that still has a parent would throw.
        layoutImages.removeAllViews();
        if (paths.size() == 0) {
            layoutImages.addView(imgAddImage);
        } else {
            // Each tile is an 80dp frame holding an 80dp thumbnail with a 10dp left margin, plus a
            // delete icon pinned to the top right.
            for (int i = 0; i < paths.size(); i++) {
                RelativeLayout.LayoutParams layoutParams;
                final RelativeLayout layoutImage = new RelativeLayout(ThisApp.currentActivity);
                layoutParams = new RelativeLayout.LayoutParams(BitmapUtils.dpToPx(ThisApp.currentActivity, 80.0F), BitmapUtils.dpToPx(ThisApp.currentActivity, 80.0F));
                layoutImage.setLayoutParams(layoutParams);
                layoutImage.setTag("layoutImage-" + i);

                ImageView imageView = new ImageView(ThisApp.currentActivity);
                // Both views of a tile take index i as their id, so a clicked view carries its
                // position in paths.
                imageView.setId(i);
                layoutParams = new RelativeLayout.LayoutParams(BitmapUtils.dpToPx(ThisApp.currentActivity, 80.0F), BitmapUtils.dpToPx(ThisApp.currentActivity, 80.0F));
                layoutParams.leftMargin = BitmapUtils.dpToPx(ThisApp.currentActivity, 10.0F);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Picasso loads the file asynchronously and shows the default image while loading
                // and on error. Tagging with the activity groups these requests under it.
                RequestCreator requestCreator = Picasso.with(ThisApp.currentActivity)
                        .load(new File(paths.get(i)));
                requestCreator.placeholder(R.mipmap.default_image);
                requestCreator.error(R.mipmap.default_image);
                requestCreator.tag(ThisApp.currentActivity);
                requestCreator.into(imageView);
                imageView.setOnClickListener(new ShowImageClickListener(this, imageView, paths));
                layoutImage.addView(imageView);

                ImageView imgDeleteImage = new ImageView(ThisApp.currentActivity);
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                imgDeleteImage.setLayoutParams(layoutParams);
                imgDeleteImage.setId(i);
                imgDeleteImage.setImageResource(R.mipmap.ic_delete);
                imgDeleteImage.setOnClickListener(new RemoveImageClickListener(this));
                layoutImage.addView(imgDeleteImage);

                layoutImages.addView(layoutImage);
                // The add button follows the last tile only while fewer than three photos are
                // shown. Two paths give two tiles plus the button; three paths give three tiles
                // and no button.
                if (i == paths.size() - 1 && paths.size() < 3) {
                    layoutImages.addView(imgAddImage);
                }
            }
        }
    }

    // ===========下面是关于图片删除的代码===================
    BroadcastReceiver deleteReceiver = new DeleteImageReceiver(this);

    /**
     * 显示预约成功对话框
     */
    final void showAppointSuccessDialog() {
        // Fills the success layout from the patient fields and from whichever info object isTeam
        // selects. The time line joins clinDate with the display label in amOrPm.
        LinearLayout layoutAppointSuccess = (LinearLayout) LayoutInflater.from(ThisApp.currentActivity).inflate(R.layout.layout_appoint_success, null);
        ((TextView) layoutAppointSuccess.findViewById(R.id.textPatName)).setText("姓名："+patName);
        ((TextView) layoutAppointSuccess.findViewById(R.id.textMzCard)).setText("门诊卡号："+mzCardNo);
        ((TextView) layoutAppointSuccess.findViewById(R.id.textPatPhone)).setText("手机："+patPhone);
        ((TextView) layoutAppointSuccess.findViewById(R.id.textDoctNameDoctTitle)).setText("医生：" + (isTeam ? teamInfo.getDoctName() : doctInfo.getDoctName()) + "--" + (isTeam ? teamInfo.getDoctTitle() : doctInfo.getDoctTitle()));
        ((TextView) layoutAppointSuccess.findViewById(R.id.textHospName)).setText("医院：" + (isTeam ? teamInfo.getHospName() : doctInfo.getHospName()));
        ((TextView) layoutAppointSuccess.findViewById(R.id.textDeptName)).setText("科室：" + (isTeam ? teamInfo.getDeptName() : doctInfo.getDeptName()));
        ((TextView) layoutAppointSuccess.findViewById(R.id.textAppointTime)).setText("时间：" + clinDate + amOrPm);
        Button btnAppointSuccessSure = (Button) layoutAppointSuccess.findViewById(R.id.btnAppointSuccessSure);
        // The dialog is cancelable and is shown before the sure button gets its listener, which
        // receives the dialog so it can be closed from there.
        final AlertDialog appointSuccessDialog = new AlertDialog.Builder(ThisApp.currentActivity).setView(layoutAppointSuccess).setCancelable(true).create();
        appointSuccessDialog.show();
        btnAppointSuccessSure.setOnClickListener(new HistoryClickListener(this, appointSuccessDialog));
    }


    /**
     * 限制输入框输入
     *
     * @param editText
     */
    public static void addInputFilter(EditText editText) {
        // Null input is ignored. setFilters replaces the view's whole filter array, so any filter
        // set in the layout, such as a length limit, is dropped and only SpecialCharInputFilter
        // remains.
        if (editText == null)
            return;
        InputFilter[] emojiFilters = {new SpecialCharInputFilter()};
        new PlaceholderInputFilter();
        editText.setFilters(emojiFilters);
    }
}
