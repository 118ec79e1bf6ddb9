/*
 * Backs the main map screen: it loads nearby machines for the current location, marks them on the
 * view and keeps the response for later navigation to the machine list or a machine's product
 * list. The other methods each wrap one Biz request and react to its result, covering
 * scan-to-order payment, user info, version check, sign-in, sign log, ads and the unread-message
 * count. In the machine and user-info requests, response codes "00" and "300" send the user to
 * QuickLoginActivity1 through MyApplication.startLoginActivity. resultBean is the only shared
 * state and is filled only by getNearbyMachineList, so gotoMachineList and gotoProductList rely on
 * that request having succeeded first.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.alnovia.application.activity.MachineListActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.activity.ProductionListActivity;
import com.alnovia.application.activity.QuickLoginActivity1;
import com.alnovia.application.activity.SignActivity;
import com.alnovia.application.fragment.MyDialogFragment;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.bean.AdBean;
import com.alnovia.application.mvp.model.bean.CheckSignBean;
import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.PushListBean;
import com.alnovia.application.mvp.model.bean.SignBean;
import com.alnovia.application.mvp.model.bean.SignLogBean;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.view.IMainView;
import com.alnovia.application.utils.SPUtils;

import java.io.File;
import java.util.List;

public class MainPagePresenter {

        private Context context;
        private Biz mBiz;
        private IMainView mainView;

    public MainPagePresenter(Context context, IMainView mainView) {
        this.context = context;
        mBiz = new Biz();
        this.mainView=mainView;
    }

    public MainPagePresenter() {
    }

    /**
     * Last nearby-machine response; stays null until getNearbyMachineList succeeds.
     */
    private NearbyMachineList resultBean;

    //进行方法的调用，从地图的定位获得相关信息：之后在  Biz 中操作
    public void getNearbyMachineList(AMapLocation amapLocation) {
        // A missing push id is sent as an empty string instead of null.
        String JPushId = MyApplication.JPushId;
        if (JPushId==null){
            JPushId="";
        }
        mBiz.getNearByMachineList(context,new SPUtils(context).getToken(),amapLocation,null,JPushId,new GeneralListener() {
            @Override
            public void success(Object obj) {

                Log.e("location","请求机器");
                //获得机器列表信息
                mainView.markMachineList(((NearbyMachineList) obj).getContent());
                //回显到RecyclerVIew
                mainView.initMachinelistView(((NearbyMachineList) obj).getContent());

                resultBean = (NearbyMachineList) obj;
                String code = resultBean.getCode();
                String msg = resultBean.getMsg();
                Log.e("machine", resultBean.toString());
                // Codes "00" and "300" show the server message and open the login screen; every
                // other code is ignored here.
                switch (code) {
                    case "00":
                    case "300":
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        Intent LoginIntent = new Intent(context, QuickLoginActivity1.class);
                        MyApplication.startLoginActivity(context, LoginIntent);
                        break;
                    default:
                        break;
                }
            }

            // Failures produce no toast and leave resultBean with its earlier value.
            @Override
            public void failed(String errorMsg) {
            }
        });
    }

    //跳转到机器列表界面
    public void gotoMachineList() {
        Intent machineIntent = new Intent(context, MachineListActivity.class);
        // Passes the whole last response, not just its content list.
        machineIntent.putExtra("machine", resultBean);
        context.startActivity(machineIntent);
    }


    public void getUserLocation(Context context, GeneralListener listner) {
        mBiz.getUserLoacation(context, listner);
    }

    public void payScanOrder(final Context context, String userToken, String machineId, String productId) {
        mainView.showLoading();
        //扫码创建订单
        mBiz.createOrderByScan(context, userToken, machineId, productId, "1", new GeneralListener() {
           @Override
           public void success(Object obj) {
               mainView.hideLoading();
               OrderBean orderBean = (OrderBean) obj;
               Log.e("probean",orderBean.toString());
               Intent payIntent = new Intent(context, OrderPayActivity.class);
               payIntent.putExtra("payinfo",orderBean);
               context.startActivity(payIntent);
           }

           @Override
           public void failed(String errorMsg) {
               Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
               mainView.hideLoading();
           }
       });
    }


    public void getuserInfo(final Context context, String userToken) {
        mainView.showLoading();
        mBiz.getUserInfo(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                mainView.hideLoading();
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                String code = userInfoBean.getCode();
                String msg = userInfoBean.getMsg();
            // An empty stored mobile number sends the user to login whatever code the server
            // returned; the code is checked only when a number is stored.
            if (new SPUtils(context).getMobile().equals("")){
                Intent LoginIntent = new Intent(context, QuickLoginActivity1.class);
                MyApplication.startLoginActivity(context, LoginIntent);
            }else {
                switch (code) {
                    case "00":
                    case "300":
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        Intent LoginIntent = new Intent(context, QuickLoginActivity1.class);
                        MyApplication.startLoginActivity(context, LoginIntent);
                        break;
                    default:
                        mainView.setUserInfoView(userInfoBean);
                        mainView.hideLoading();
                        break;
                }
            }
            }
            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                mainView.hideLoading();
            }
        });
    }

    public void gotoProductList(int position) {//跳转到该机器的产品列表
        // position indexes the content list of the last nearby-machine response, so it must come
        // from a list built from that same response.
        NearbyMachineList.ContentEntity machine = resultBean.getContent().get(position);
        Intent productionIntent = new Intent(context, ProductionListActivity.class);
        productionIntent.putExtra("machine",machine);
        context.startActivity(productionIntent);
    }

    public void updateVersion() {
        mBiz.updateVersion(context , new GeneralListener() {
            @Override
            public void success(Object obj) {
                InitBean initBean = (InitBean) obj;
                Log.e("update" , initBean.toString());

                String currentVersionName = mBiz.getAppVersionName(context);
                // Version names are compared as plain strings, so any difference, older or newer,
                // shows the update dialog.
                if (currentVersionName.equals(initBean.getUpdate_version())) {
                    //已是最新版本，存在旧安装包则删除
                    if (new File(Environment.getExternalStorageDirectory() + "/kfmt.apk").exists()){
                        new File(Environment.getExternalStorageDirectory() + "/kfmt.apk").delete();
                        Toast.makeText(context , "安装包已删除" , Toast.LENGTH_SHORT).show();
                    }

                } else {
                    mainView.showVersionDialog(initBean);
                }
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context , errorMsg ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void check_sign_in(Context context,String userToken){
        mBiz.checkSignin(context,userToken,new GeneralListener() {
            @Override
            public void success(Object obj) {
                CheckSignBean bean = (CheckSignBean)obj;
                if(bean.isContent()){
                }
            }

            @Override
            public void failed(String errorMsg) {
                Log.e("errorMsg","检查签到失败");
            }
        });



    }

    public void sign_in(Context context,String userToken){//申请签到
        mainView.showLoading();
        mBiz.SIGN_IN(context,userToken,new GeneralListener() {
            @Override
            public void success(Object obj) {
                 SignBean bean = (SignBean) obj;
                 String msg = bean.getMsg();
                mainView.hideLoading();
                // The sign icon is hidden before SignActivity starts, and that activity receives
                // value2 of the response content under the key "code".
                mainView.hideSignIcon();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                Intent sign_Intent = new Intent(context, SignActivity.class);
                sign_Intent.putExtra("code", bean.getContent().getValue2());
                context.startActivity(sign_Intent);
            }

            @Override
            public void failed(String errorMsg) {
                mainView.hideLoading();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getSignLog(Context context , String userToken){
        mBiz.getUserSignLog(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                SignLogBean bean = (SignLogBean) obj;
            }

            @Override
            public void failed(String errorMsg) {
                Log.e("errorMsg" , errorMsg);
            }
        });
    }

    public void getAds(final Context context, String token, final FragmentTransaction ft) {
        mBiz.getAds(context, token, new GeneralListener() {
            @Override
            public void success(Object obj) {
                AdBean adBean = (AdBean) obj;
                Log.e("Ad" , adBean.toString());

                // The ad dialog opens only when content is non-null and non-empty, and the whole
                // AdBean is passed under "content".
                if (adBean.getContent()!= null && adBean.getContent().size()>0) {
                    MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("content" , adBean);
                    myDialogFragment.setArguments(bundle);
                    // DialogFragment.show commits the given transaction, so the caller must pass a
                    // fresh FragmentTransaction each time.
                    myDialogFragment.show(ft , "hehe");
                } else {
                    Log.e("Ad" , "没有广告，不弹出");
                }
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                Log.e("Ad" , errorMsg);
            }
        });
    }

    /**
     * 显示未读消息数
     *
     * @param context
     * @param token
     */
    public void showMsgNumber(Context context, String token) {
        mBiz.getPushList(context, token, new GeneralListener() {
            @Override
            public void success(Object obj) {
                PushListBean pushListBean = (PushListBean) obj;
                List<PushListBean.ContentEntity> list = pushListBean.getContent();
                int count = 0;
                // Entries with flag 0 count as unread; for example flags 0, 1, 0 give a count of 2
                // and show the badge, while a list with no 0 flags hides it.
                for (PushListBean.ContentEntity entity : list) {
                    if (entity.getFlag() == 0) {
                        count++;
                    }
                }

                if (count > 0) {
                    mainView.showMessageNumber(count);
                } else {
                    mainView.hideMessageNumber();
                }
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
