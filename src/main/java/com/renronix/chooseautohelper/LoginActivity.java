/*
 * Login screen: its form views are bound from activity_login, the title is set after creation, and
 * tapping the back image closes it.
 */
package com.renronix.chooseautohelper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

public class LoginActivity extends BaseActivity
{
    @Bind(R.id.text_title)
    TextView mTextTitle;

    @Bind(R.id.button_login)
    Button mButtonLogin;

    @Bind(R.id.account_input)
    EditText mAccountInput;

    @Bind(R.id.password)
    EditText mPassword;

    @Bind(R.id.auto_save_password)
    CheckBox mAutoSavePassword;

    @Bind(R.id.text_register)
    TextView mTextRegister;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int GetContentID()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void AfterCreated(Bundle savedInstanceState)
    {
        mTextTitle.setText("登录");
    }

    @OnClick(R.id.text_register)
    protected void Register()
    {
        //TODO 注册
    }

    @OnClick(R.id.image_title_back)
    public void CloseLogin(View view)
    {
        // Returns to whichever screen opened login, without setting a result.
        finish();
    }
}
