/*
 * Shows a fixed statement of which device permissions the app uses and why. onCreate inflates the
 * layout, binds views with ButterKnife, then runs initData, which sets the toolbar's back icon and
 * a PrivacyPolicyCloseListener, and initView, which builds the text as HTML and puts the rendered
 * result into textContent.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

public class PrivacyPolicyActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.textContent)
    TextView textContent;

    /**
     * Holds this same activity, set in onCreate.
     */
    private AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        activity = this;
        // Must run before initData and initView, which use toolbar and textContent; those fields
        // are null until bound.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    public void initData() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new PrivacyPolicyCloseListener(this));
    }

    public void initView() {
        // The text is built as HTML because Html.fromHtml collapses plain whitespace and newlines.
        // Runs of &nbsp; give the indents and <br> gives the line breaks.
        StringBuilder content = new StringBuilder();
        // Six &nbsp; indent each prose paragraph and four indent each listed feature; <br><br>
        // leaves a blank line between numbered sections.
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;在您使用示例医疗服务的过程中，我们访问您的各项权限是为了向您提供服务、" +
                "优化我们的服务以及保障您的账号安全，具体使用规则如下：<br><br>");
        content.append("1、为了提供包括但不限于如下功能，我们需要访问您的相机权限：<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;扫一扫<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;聊天时拍摄、发送照片或视频<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;音视频通话<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;拍摄图片发布为用户头像<br><br>");

        content.append("2、为了提供包括但不限于如下功能，我们需要访问您的通讯录权限：<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;通过通讯录加好友<br><br>");

        content.append("3、为了提供包括但不限于如下功能，我们需要访问您的地理位置权限：<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;发送地理位置<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;就近寻医<br><br>");

        content.append("4、为了提供包括但不限于如下功能，我们需要访问您的录音（麦克风）权限：<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;聊天时发语音<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;音视频通话<br><br>");

        content.append("5、为了提供包括但不限于如下功能，我们需要访问您的相册权限：<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;更换头像<br>");
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;聊天时发送相册图片或保存图片至相册<br><br>");

        // The closing paragraph ends without <br>, so no trailing blank line is rendered.
        content.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我们会采用复合业界标准的安全防护措施来保护您的个人信息安全，" +
                "避免遭到未授权的访问、公开披露、使用、修改、损坏或丢失，并严格遵守法律法规的规定及与用户的约定，将收集的信息用于以上用" +
                "途。若我们超出以下用途使用您的信息，我们将再次向您进行说明，并征得您的同意。");

        // setText receives the rendered result, not the raw markup string, so no tags show on
        // screen.
        textContent.setText(Html.fromHtml(content.toString()));

    }
}
