/*
 * Login screen that sets its layout and passes the username field, password field and login button
 * to the TLSService singleton through initAccountLoginService.
 */
package com.elsaria.mobilehosp.im.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.service.TLSService;

public class TestLoginActivity extends AppCompatActivity {
    private TLSService tlsService;
private EditText editTextUserName,editTextPassword;
    private String username;
    private String password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_login);
        tlsService=TLSService.getInstance();
        // Both input fields are passed as TextView, and no click handling for the button is set in
        // this activity.
        tlsService.initAccountLoginService(TestLoginActivity.this, (TextView) findViewById(R.id.editTextUserName), (TextView) findViewById(R.id.editTextPassword), findViewById(R.id.buttonLogin));
    }
}
