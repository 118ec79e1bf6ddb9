/*
 * First registration screen: it collects a phone number and leaves the checks and navigation to
 * PhoneNumberPresenter, which receives this activity both as context and as its IRegisterView1.
 * Every edit to the field asks the presenter to re-check the number, and a tap on the next button
 * asks it to advance. The view methods below are what it can answer through: recoloring the
 * button, showing a toast, or opening RegisterActivity2 with the number attached.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.callback.MyTextWatcher;
import com.alnovia.application.mvp.presenter.PhoneNumberPresenter;
import com.alnovia.application.mvp.view.IRegisterView1;

public class RegisterActivity extends BaseActivity implements IRegisterView1{


    @InjectView(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;
    @InjectView(R.id.btn_nextPage)
    Button btnNextPage;
    private PhoneNumberPresenter phoneNumberPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The fields must be bound before the presenter or the text watcher touch edtPhoneNumber.
        ButterKnife.inject(this);
        phoneNumberPresenter = new PhoneNumberPresenter(this,this);
        edtPhoneNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so the check always sees the
                // current full text.
                phoneNumberPresenter.phoneNumberIdentity();
            }
        });

    }

    @OnClick(R.id.btn_nextPage)

    public void onClick() {
        phoneNumberPresenter.nextPage();
    }

    @Override
    public String getPhoneNumber() {
        return edtPhoneNumber.getText().toString();
    }

    @Override
    public void enableNextPage() {
        // Only the background changes here; the button's clickability is left as it is.
        btnNextPage.setBackgroundResource(R.drawable.shape_blue);
    }

    @Override
    public void unableNextPage() {
        btnNextPage.setBackgroundResource(R.drawable.shape_brown);
    }

    @Override
    public void toSuccessPage() {
        Intent intent = new Intent(this,RegisterActivity2.class);
        // The key "phoneNumber" must match the one RegisterActivity2.setPhoneNumber reads to
        // prefill its field.
        intent.putExtra("phoneNumber",getPhoneNumber());
        startActivity(intent);
    }

    @Override
    public void toFaiedPage() {
        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
    }
}
