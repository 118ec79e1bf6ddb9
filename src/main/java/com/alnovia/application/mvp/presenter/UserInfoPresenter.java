/*
 * Backs the profile-edit screen. It loads the user's info into the IUserInforView and collects
 * edits from dialogs: a date picker, a gender choice list, a nickname fragment and the view's
 * avatar picker. Each chosen value is passed back to the view, and the form is later submitted
 * through Biz. A successful update is posted on the default EventBus so any subscribers receive
 * the returned UserInfoBean, and then the page is finished. Network calls show the view's loading
 * state and hide it on both success and failure.
 */
package com.alnovia.application.mvp.presenter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.alnovia.application.fragment.NickNameFragment;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.AvatarBean;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.view.IUserInforView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter {
    private Context context;
    private IUserInforView iUserInforView;
    private IBiz iBiz;
    /**
     * Holds the most recent nickname dialog. Each showNickeName call replaces it with a new
     * fragment.
     */
    private DialogFragment nickNameDialog;
    /**
     * Set to the default EventBus only once an update succeeds.
     */
    private EventBus eventBus;

    public UserInfoPresenter(Context context, IUserInforView iUserInforView) {
        this.context = context;
        this.iUserInforView = iUserInforView;
        iBiz = new Biz();
    }

    //选择生日
    public void setBirthDay() {
        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects for its
        // initial month.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDate = calendar.get(Calendar.DATE);

        Log.e("当前日期", new StringBuilder().append(currentYear).append("-").append(currentMonth).append("-").append(currentDate).toString());
        // The dialog opens on today's date, taken from the calendar read above.
        final DatePickerDialog datePickerdialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    // The picker reports a zero-based month, so one is added before the view
                    // receives it. For example, choosing March gives monthOfYear 2, and the view
                    // gets 3.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        //回传至View层
                        iUserInforView.setUserBirthday(year, monthOfYear + 1, dayOfMonth);
                    }
                }, currentYear, currentMonth, currentDate);
        datePickerdialog.setTitle("生日设置");
        datePickerdialog.show();
    }

    //页面初始化
    public void initData(String token) {
        iUserInforView.showLoading();
        iBiz.getUserInfo(context, token, new GeneralListener() {
            @Override
            public void success(Object obj) {
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                Log.e("userInfo", userInfoBean.toString());
                iUserInforView.initView(userInfoBean);
                iUserInforView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iUserInforView.hideLoading();
            }
        });
    }

    //用户信息更新提交
    public void updateUser(String token) {
        iUserInforView.showLoading();
        // The view builds this bean from its current fields. Only the nickname, gender and
        // birthday of its content are sent.
        UserInfoBean userInfoBean = iUserInforView.setUserInfo();
        UserInfoBean.ContentEntity content = userInfoBean.getContent();     //获取提交信息主内容
        Log.e("userInfo", userInfoBean.toString());
        // The fixed 1 is passed unchanged to updateUserInfo alongside the three edited fields.
        iBiz.updateUserInfo(context, token, content.getNickName(),
                content.getGender(), content.getBirthday(), 1, new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        UserInfoBean userInfo = (UserInfoBean) obj;
                        String msg = userInfo.getMsg();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        //使用eventBus 发布新信息
                        eventBus = EventBus.getDefault();
                        // Posts the response bean rather than the locally edited one, so
                        // subscribers get the server's reply.
                        eventBus.post(userInfo);

                        // The page is finished before loading is hidden.
                        iUserInforView.finishPage();
                        iUserInforView.hideLoading();
                    }

                    @Override
                    public void failed(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        iUserInforView.hideLoading();
                    }
                });
    }

    //dialog选择性别
    public void selectSex() {
        iUserInforView.showSexDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the clicked item's zero-based position, so the view receives 1 for the
                // first choice and 2 for the second.
                iUserInforView.setSexView(which + 1);
            }
        });
    }

    //显示输入昵称的dialog
    public void showNickeName(FragmentManager childFragmentManager) {
        nickNameDialog = new NickNameFragment();
        // The tag lets the fragment manager look this dialog up later.
        nickNameDialog.show(childFragmentManager, "nickNameDialog");
    }

    //设置昵称 并回传至View层
    public void setNickName(String nickName) {
        // Only updates the view; nothing is sent to the server until updateUser runs.
        iUserInforView.setNickName(nickName);
    }

    //开启选择图片
    public void seekAvatarPic() {
        // Only asks the view to open its picker. Any chosen image is uploaded separately through
        // setAvatar.
        iUserInforView.selectAvatar();
    }

    //上传头像
    public void setAvatar(String token, String userIcon) {
        iUserInforView.showLoading();
        // Uploads userIcon with the token. On success the server message is toasted and the view's
        // setAvatar is called; on failure only the error is toasted.
        iBiz.uploadAvatar(context, token, userIcon, new GeneralListener() {
            @Override
            public void success(Object obj) {
                //上传成功
                AvatarBean avatarBean = (AvatarBean) obj;
                String avatarMsg = avatarBean.getMsg();
                Toast.makeText(context, avatarMsg, Toast.LENGTH_SHORT).show();
                Log.e("content", avatarBean.toString());
                iUserInforView.setAvatar("");
                iUserInforView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iUserInforView.hideLoading();
            }
        });
    }

}
