/*
 * Runs the about screen. On create it binds the views, shows the version name and requests the
 * help info with the stored token, and the callback either stores the bean or clears it. Taps go
 * through onClick by view id; the call and QQ rows resolve their value at tap time from
 * helpInfoBean through getHelpContent, then hand it to CallPhone or joinQQGroup. CallPhone keeps a
 * flag in the "permission" preferences file and shows the system request dialog only while that
 * flag is unset; after that it sends the user to the app settings instead.
 */
package com.alnovia.application.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.HelpInfoBean;
import com.alnovia.application.utils.SPUtils;

import java.util.List;

/**
 * About page. It loads help entries from the server and uses them for the phone, mobile and QQ
 * rows, falling back to string resources while no entries are loaded, and for any entry they lack.
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * Request code that tags the CALL_PHONE request made in CallPhone.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.img_icon)
    ImageView imgIcon;
    @InjectView(R.id.ll_logo)
    LinearLayout llLogo;
    @InjectView(R.id.tv_markUs)
    TextView tvMarkUs;
    @InjectView(R.id.tv_feedback)
    TextView tvFeedback;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.tv_worlkPhone)
    TextView tvWorlkPhone;
    @InjectView(R.id.tv_unworlkPhone)
    TextView tvUnworlkPhone;
    @InjectView(R.id.tv_joinqq)
    TextView tvJoinqq;
    private IBiz iBiz;
    /**
     * Null until the help request succeeds, and set back to null when it fails; onClick checks it
     * before calling getHelpContent, which reads it without a check.
     */
    private HelpInfoBean helpInfoBean;
    /**
     * phone, mobile and qq hold the value onClick last resolved for the matching row and are
     * rewritten on every tap.
     */
    private String phone;
    private String mobile;
    private String qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "关于我们");
        iBiz = new Biz();
        tvVersion.setText("咖啡码头 V " + new Biz().getAppVersionName(this));
        // Until success runs, helpInfoBean is null and every tap takes the string resource branch
        // in onClick.
        iBiz.getHelpInfo(this, new SPUtils(this).getToken(), new GeneralListener() {
            @Override
            public void success(Object object) {
                // getHelpContent returns null for a missing key, so a row whose entry the response
                // lacks keeps its resource text, and its tap uses the resource value.
                helpInfoBean = (HelpInfoBean) object;
                if (getHelpContent("phone") != null) {
                    tvWorlkPhone.setText(getHelpContent("phone").getMemo());
                }
                if (getHelpContent("mobile") != null) {
                    tvUnworlkPhone.setText(getHelpContent("mobile").getMemo());
                }
                if (getHelpContent("qqForAndroid") != null) {
                    tvJoinqq.setText(getHelpContent("qqForAndroid").getMemo());
                }
            }

            @Override
            public void failed(String error) {
                // Clearing the bean sends later taps down the resource fallback branch rather than
                // reading old entries.
                helpInfoBean = null;
            }
        });
    }

    @OnClick({R.id.tv_markUs, R.id.tv_feedback, R.id.img_back,R.id.tv_worlkPhone, R.id.tv_unworlkPhone,R.id.tv_joinqq})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_markUs:
                String appPkg = "com.alnovia.application";
                // Passing null as the market package leaves the choice of store app to the system.
                jumpToMarket(appPkg,null);
                break;
            case R.id.tv_feedback:
                intent = new Intent(AboutUsActivity.this, FeedBackActivity.class);
                intent.putExtra("feedCode", "2");
                startActivity(intent);
                break;
            case R.id.tv_worlkPhone:
                // The null test must come first, because the || short-circuits and getHelpContent
                // reads helpInfoBean. Example: before success, phone becomes
                // R.string.phone_number; after a success whose content has a "phone" entry, it
                // becomes that entry's cfgValue while the row shows its memo.
                if (helpInfoBean==null||getHelpContent("phone")==null){
                    phone=getString(R.string.phone_number);
                }else {
                    phone=getHelpContent("phone").getCfgValue();
                }
                CallPhone(this,phone);
                break;
            case R.id.tv_unworlkPhone:
                if (helpInfoBean==null||getHelpContent("mobile")==null){
                    mobile=getString(R.string.mobile_number);
                }else {
                    mobile=getHelpContent("mobile").getCfgValue();
                }
                CallPhone(this,mobile);
                break;
            case R.id.tv_joinqq:
                if (helpInfoBean==null||getHelpContent("qqForAndroid")==null){
                    qq=getString(R.string.qqgroup_key);
                }else {
                    qq=getHelpContent("qqForAndroid").getCfgValue();
                }
                joinQQGroup(qq);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Scans every entry and keeps the last one whose cfgKey equals key, so with duplicate keys the
     * later entry wins, and with no match it returns null. helpInfoBean must be non-null here; the
     * success callback assigns it just before calling this.
     */
    public HelpInfoBean.ContentEntity getHelpContent(String key) {
        List<HelpInfoBean.ContentEntity> mList = helpInfoBean.getContent();
        HelpInfoBean.ContentEntity returnbean =null;
        for (HelpInfoBean.ContentEntity bean : mList) {
            if (bean.getCfgKey().equals(key)) {
                returnbean=bean;
            }
        }
        return returnbean;
    }

    /**
     * context is cast to Activity for the rationale check and the request, so it must be an
     * Activity; this class passes itself.
     */
    public void CallPhone(Context context, String phone) {//拨号
            // 检查权限
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 检查是否有这个权限
                // 申请权限
                // A request already made once that left no rationale was refused for good (the
                // hotline dialog keeps the same mark), so settings are the only way left.
                SharedPreferences asked = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
                // Trace: on the first tap without the permission there is no rationale and the
                // flag is false, so the flag is stored and the system dialog shown. On any later
                // tap without the permission the flag is set, so a toast appears and the app
                // settings page opens.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)
                        || asked.getBoolean(Manifest.permission.CALL_PHONE, false)) {
                    Toast.makeText(context, "请授权！", Toast.LENGTH_LONG).show();// shouldShowRequestPermissionRationale
                    // 方法用于判断是否显示拒绝过授权应用的再次显示。也就是说系统权限对话框中不再显示已拒绝过的授权申请。
                    // 用户拒绝过这个权限了，应该提示用户，为什么需要这个权限。
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {// 申请授权
                    // The flag is stored before the request, so it is set whatever the user
                    // answers.
                    asked.edit().putBoolean(Manifest.permission.CALL_PHONE, true).apply();
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[] {
                                    Manifest.permission.CALL_PHONE
                            }, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {// 有权限了，去放肆吧。
                Intent callIntent = new Intent(Intent.ACTION_CALL);//直接拨打电话
                // ACTION_CALL places the call directly, with no dialer screen to confirm it.
                callIntent.setData(Uri.parse("tel://" + phone));
                startActivity(callIntent);
            }
    }

    /**
     * 跳转到应用市场
     * @param appPkg
     * @param marketPkg 如果不指定应用市场，则弹出候选框
     */
    private void jumpToMarket(String appPkg, String marketPkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the store in its own task; if no installed app handles
            // market links, startActivity throws ActivityNotFoundException and only a toast is
            // shown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A non-null marketPkg restricts the intent to that one store app.
            if (marketPkg != null) {
                intent.setPackage(marketPkg);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "没有找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /****************
     *
     * 发起添加群流程，调用后即可发起手Q客户端申请加群
     *
     * @param key
     * 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended raw as the last query value of an already percent-encoded URL, so it
        // must be a value that needs no encoding itself.
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        // Any exception from startActivity, including having no app for this link scheme, is
        // turned into a false return.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
