/*
 * Shows and edits the user's profile screen as the view side of a presenter pair. onCreate binds
 * the views, builds the progress dialog and the presenter, and asks the presenter to load data
 * with the stored token; the presenter then calls back into initView, showLoading and the other
 * view methods. Taps in onClick are routed to presenter actions, and setUserInfo builds a bean
 * from what the text fields currently show. Avatar changes run from selectAvatar through the
 * picker result in onActivityResult, compression in luban, and upload as a data URI built by
 * GetImageStr.
 */
package com.alnovia.application.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.presenter.UserInfoPresenter;
import com.alnovia.application.mvp.view.IUserInforView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity implements IUserInforView {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_nickname)
    LinearLayout llNickname;
    @InjectView(R.id.ll_sex)
    LinearLayout llSex;
    @InjectView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @InjectView(R.id.tv_nickName)
    TextView tvNickName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @InjectView(R.id.ll_avatar)
    LinearLayout llAvatar;
    /**
     * Created in onCreate; showLoading and hideLoading only toggle it, so they must not run before
     * onCreate.
     */
    private XProgressDialog dialog;
    private UserInfoPresenter presenter;

    /**
     * Last compressed avatar file of at most 15MB; set in luban's success callback and read by
     * setAvatar to show the local image.
     */
    private File tempFile = null;
    /**
     * Matched again in onActivityResult to recognise the picker's result.
     */
    private static final int PICTURE = 10086;//选择头像的请求码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        //绑定ButterKnife
        ButterKnife.inject(this);
        setPageTitle(tvTitle,"个人信息");
        dialog = new XProgressDialog(this, "请稍后", 1);
        //实例化presenter
        presenter = new UserInfoPresenter(this,this);
        //实例化数据
        presenter.initData(new SPUtils(this).getToken());
        //设置完成 可见
        tvTitleright.setVisibility(View.VISIBLE);
        // This right-hand title text acts as the save button; its tap reaches the tv_titleright
        // case in onClick.
        tvTitleright.setText("保存");
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void initDate() {
    }

    /**
     * getContent must be non-null or the first getter throws. A null field leaves the label's
     * current text, and the nickname goes through APPUtils.strDecode before display.
     */
    @Override
    public void initView(UserInfoBean bean) {
        //获取实体类
        UserInfoBean.ContentEntity content = bean.getContent();
        String nickName = content.getNickName();
        String birthday = content.getBirthday();
        String city = content.getCity();
        int gender = content.getGender();
        String avatar = content.getUserAvatar();

        //判断是否为null
        if (nickName != null) {
            tvNickName.setText(APPUtils.strDecode(nickName));
        }
        if (birthday != null) {
            tvBirthday.setText(birthday);
        }
        if (city != null) {
            tvCity.setText(city);
        }
        // Gender 1 and 2 map to 男 and 女; any other value leaves tvSex unchanged.
        switch (gender) {
            case 1:
                tvSex.setText("男");
                break;
            case 2:
                tvSex.setText("女");
                break;
        }
        // Caches the avatar on disk and falls back to the mipmap avatar if loading fails.
        Glide.with(this)
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.avatar)
                .into(imgAvatar);
    }

    @Override
    public UserInfoBean setUserInfo() {
        UserInfoBean user = new UserInfoBean();
        user.setMsg("成功");
        user.setCode("01");
        UserInfoBean.ContentEntity usercontent = user.new ContentEntity();

        usercontent.setNickName(tvNickName.getText().toString().trim());
        usercontent.setBirthday(tvBirthday.getText().toString().trim());
        String gendar = tvSex.getText().toString().trim();
        // Only 女 maps to 2; anything else, including an empty label, becomes 1.
        switch (gendar) {
            case "女":
                usercontent.setGender(2);
                Log.e("gender", "女");
                break;
            default:
                usercontent.setGender(1);
                Log.e("gender", "男");
                break;
        }
        user.setContent(usercontent);
        return user;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setUserBirthday(int year, int month, int day) {
        // Numbers are joined as given with no zero padding, e.g. (2000, 3, 7) shows 2000-3-7.
        tvBirthday.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void showSexDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true).setTitle("性别选择").setItems(new String[]{"男", "女"
        }, listener);
        builder.create();
        builder.show();
    }

    @Override
    public void setSexView(int sex) {
        // Values other than 1 and 2 leave the label unchanged.
        switch (sex) {
            case 1:
                //1为男  2为女
                tvSex.setText("男");
                break;
            case 2:
                tvSex.setText("女");
                break;
        }
    }

    @Override
    public void setNickName(String nickName) {
        tvNickName.setText(nickName);
    }

    @Override
    public void selectAvatar() {
        // Picker thumbnails are drawn with Glide straight from the file path.
        ImageLoader loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        };

        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(false)

                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(getResources().getColor(R.color.blue))
                .backResId(R.mipmap.back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.blue))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();
        ImgSelActivity.startActivity(this, config, PICTURE);
    }

    @Override
    public void setAvatar(String avatar) {
        if (tempFile != null) {
            imgAvatar.setImageBitmap(BitmapFactory.decodeFile(tempFile.getAbsolutePath()));
        }

    }

    @OnClick({R.id.img_back, R.id.ll_avatar, R.id.ll_nickname, R.id.ll_sex, R.id.ll_birthday, R.id.tv_titleright})
    public void onClick(View view) {
        // All six clickable views arrive here through the injector's listeners; dispatch is by
        // view id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_nickname:
                presenter.showNickeName(getSupportFragmentManager());
                break;
            case R.id.ll_sex:
                presenter.selectSex();
                break;
            case R.id.ll_birthday:
                presenter.setBirthDay();
                break;
            case R.id.tv_titleright:
                // The token is read from SPUtils again on each save.
                presenter.updateUser(new SPUtils(this).getToken());
                break;
            case R.id.ll_avatar:
                presenter.seekAvatarPic();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored. Only the PICTURE request is handled, and only the first
        // path in the result list is compressed.
        if (data != null) {
            data.getData();
            switch (requestCode) {
                case PICTURE:
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("result");
                    String tempPath = imagePaths.get(0);
                    luban(tempPath);
                    break;
            }
        }
    }

    /**
     * 压缩图片，压缩结果大于15MB时再次压缩
     *
     * @param filePath
     */

    private void luban(String filePath) {
        // Compression runs asynchronously and reports through the listener below.
        Luban.with(this)
                .load(new File(filePath))                     // 传人要压缩的图片
                .ignoreBy(100) // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        //判断file大小
                        if (file.length() > 15728640) {
                            //大于15MB
                            luban(file.getAbsolutePath());
                        } else {
                            //小于或等于15MB
                            tempFile = file;
                            //向服务端发送图片
                            try {
                                // The image travels as a data URI string together with the current
                                // token.
                                presenter.setAvatar(new SPUtils(UserInfoActivity.this).getToken(),GetImageStr(file.getAbsolutePath()));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Compression errors are dropped: nothing is uploaded and tempFile keeps its
                    // previous value.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 图片转化为Base64字符串
     *
     * @param imgFilePath
     * @return
     * @throws UnsupportedEncodingException
     */
    public String GetImageStr(String imgFilePath) throws UnsupportedEncodingException {
        // Reads the file into one array sized by available(), then builds
        // data:image/<ext>;base64,<payload>. An IOException is only printed, leaving data null.
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFilePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The extension is the text after the last dot, e.g. a.jpg gives data:image/jpg; with no
        // dot, lastIndexOf returns -1 and the whole path becomes the extension.
        String extension = imgFilePath.substring(imgFilePath.lastIndexOf(".") + 1);
        // Logs the full encoded payload at error level, then encodes the bytes a second time for
        // the return value.
        Log.e("content", (new String(Base64.encodeBase64(data), "UTF-8")));
        return "data:image/" + extension + ";base64," + (new String(Base64.encodeBase64(data), "UTF-8"));
    }

}
