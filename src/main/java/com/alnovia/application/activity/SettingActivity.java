/*
 * Settings screen whose single click handler, chosen by view id, closes the page, opens the
 * user-info screen, shows AlertFragmentDialog, checks for an app update, or logs out. The update
 * check shows a waiting dialog and calls Biz.updateVersion. Its callback compares the installed
 * version name with the one reported back: if they are equal, it removes a leftover kfmt.apk from
 * external storage and reports the app as current; if they differ, it opens UpdateDialog with the
 * download url. Logging out clears the values kept through SPUtils before handing off to the login
 * activity.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.application.fragment.AlertFragmentDialog;
import com.alnovia.application.fragment.UpdateDialog;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.utils.SPUtils;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.img_info)
    ImageView imgInfo;
    @InjectView(R.id.rl_personInfo)
    RelativeLayout rlPersonInfo;
    @InjectView(R.id.img_acount)
    ImageView imgAcount;
    @InjectView(R.id.rl_secret)
    RelativeLayout rlSecret;
    @InjectView(R.id.img_aboutus)
    ImageView imgAboutus;
    @InjectView(R.id.btn_exit)
    Button btnExit;
    @InjectView(R.id.rl_version)
    RelativeLayout rlVersion;

    /**
     * One Biz instance is reused for every version check made from this screen.
     */
    private Biz biz;
    /**
     * Created once in onCreate, then shown and dismissed around each version request.
     */
    private XProgressDialog xdialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        // setPageTitle comes from BaseActivity and fills the injected title view, so it must run
        // after inject.
        setPageTitle(tvTitle, "设置");
        xdialog = new XProgressDialog(this,"请稍后");
        biz = new Biz();

    }

    @OnClick({R.id.img_back, R.id.rl_personInfo, R.id.rl_secret, R.id.btn_exit,R.id.rl_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_personInfo:
                Intent personIntent = new Intent(this, UserInfoActivity.class);
                startActivity(personIntent);
                break;
            case R.id.rl_secret:
                AlertFragmentDialog dialog = new AlertFragmentDialog();
                dialog.show(getSupportFragmentManager(),"alertdialog");
                break;
            case R.id.rl_version:
                // Shown before the request; both success and failed dismiss it, so either outcome
                // closes the dialog.
                xdialog.show();
                biz.updateVersion(this, new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        InitBean bean = (InitBean) obj;
                        Log.e("update", bean.toString());
                       xdialog.dismiss();
                        // An exact string match decides the outcome. For example, installed 1.0.2
                        // against 1.0.2 means current, while 1.0.2 against 1.0.3 offers the
                        // update. The installed name is the receiver, so a null server value just
                        // compares unequal.
                        if(biz.getAppVersionName(SettingActivity.this).equals(bean.getUpdate_version())){
                            // A kfmt.apk left at the external storage root is removed only on this
                            // no-update path.
                            if(new File(Environment.getExternalStorageDirectory()+"/kfmt.apk").exists()){
                                new File(Environment.getExternalStorageDirectory()+"/kfmt.apk").delete();
                            }
                            Toast.makeText(SettingActivity.this, "已是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                        }else{
                            UpdateDialog updatedialog = new UpdateDialog();
                            Bundle bundle = new Bundle();
                            // The download address reaches UpdateDialog in its arguments under the
                            // key "url".
                            bundle.putString("url",bean.getUpdate_url());
                            updatedialog.setArguments(bundle);
                            updatedialog.show(getSupportFragmentManager(),"updateversion");
                        }
                    }

                    @Override
                    public void failed(String message) {
                        Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    xdialog.dismiss();
                    }
                });
                break;
            case R.id.btn_exit:
                // The stored values are cleared before the login activity is started, not after.
                new SPUtils(this).clearSp();
                Intent LoginIntent = new Intent(this, QuickLoginActivity1.class);
                MyApplication.startLoginActivity(this, LoginIntent);
                break;
        }
    }
}
