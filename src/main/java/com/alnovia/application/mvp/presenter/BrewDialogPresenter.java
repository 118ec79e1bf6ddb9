/*
 * Presents the brew dialog: each public method shows the view's loading state, hands a request to
 * the IBiz model built in the two-argument constructor, and in the listener casts the result to
 * the expected bean, pushes it into the view and hides loading, while a failure shows the message
 * as a short Toast. getUserLoacation chains into getNearByMachine with the fetched location, so
 * one user action can run two requests in a row. These methods need an instance built with the
 * two-argument constructor, since the no-argument one sets neither the view nor the model.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.alnovia.application.MyApplication;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.BrewBean;
import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.view.IBrewDialogView;
import com.alnovia.application.mvp.view.IMachineListView;
import com.alnovia.application.utils.SPUtils;

public class BrewDialogPresenter {
    private IBrewDialogView iBrewDialogView ;
    private Context context ;
    private IBiz iBiz ;
    public BrewDialogPresenter(){

    }
    public BrewDialogPresenter(Context context, IBrewDialogView iBrewDialogView){
        this.context = context ;
        this.iBrewDialogView = iBrewDialogView ;
        iBiz = new Biz() ;
    }
    /**
     * The token is read from SPUtils at call time, so a token saved after login is used without
     * rebuilding the presenter. The success listener casts to MachineInfo, so the model must
     * deliver that type.
     */
    public void getMachineInfo(final Context context, String machineId){
        iBrewDialogView.showLoading();
        iBiz.getMachineInfo(context, new SPUtils(context).getToken(), machineId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                MachineInfo info = (MachineInfo) obj ;
                iBrewDialogView.setMachineInfo(info);
                iBrewDialogView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iBrewDialogView.hideLoading();
            }
        });
    }
    /**
     * Skips the model entirely: the given context is not used, and the info goes straight to the
     * view, for callers that already hold a MachineInfo.
     */
    public void setMachineInfo(Context context, MachineInfo info){
        iBrewDialogView.setMachineInfo(info);
    }

    /**
     * The location is forwarded only once the model reports success. userToken, orderId and
     * manager are carried along unchanged for the second request, and a failure ends the chain
     * after the Toast.
     */
    public void getUserLoacation(final Context context, final String userToken, final String orderId, final FragmentManager manager){
        //这里分两个接口去完成 第一个接口获取经纬度，传入第二个接口 回到该层
        iBrewDialogView.showLoading();
        iBiz.getUserLoacation(context, new GeneralListener() {
            @Override
            public void success(Object obj) {
                AMapLocation location = (AMapLocation) obj ;
                getNearByMachine(context,userToken,location,orderId,manager);
                iBrewDialogView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iBrewDialogView.hideLoading();
            }
        });
    }
    public void getNearByMachine(final Context context, String userToken, AMapLocation location, String orderId, FragmentManager manager){
        iBrewDialogView.showLoading();
        // A null push id from MyApplication is replaced by an empty string, so the request always
        // gets a non-null value.
        String testJPushId = MyApplication.JPushId ;
        if(testJPushId == null){
            testJPushId = "" ;
        }
        // On success the view is cast to IMachineListView, so the view passed in must implement
        // both interfaces or a ClassCastException is thrown.
        iBiz.getNearByMachineList(context, userToken, location, orderId, testJPushId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                NearbyMachineList nearbyMachineList = (NearbyMachineList) obj ;
                ((IMachineListView)iBrewDialogView).initDate(nearbyMachineList);
                iBrewDialogView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iBrewDialogView.hideLoading();
            }
        });
    }

    /**
     * On success the server's message is shown and the dialog is closed before loading is hidden.
     * On failure the dialog stays open, so the user can pick again and retry.
     */
    public void brewCoffee(final Context context, String userToken, String orderId, String machineId, String sugar) {
       iBrewDialogView.showLoading();
        Log.e("brew",machineId);
        Log.e("brew",sugar);
       iBiz.brewCoffee(context, userToken, orderId, machineId, sugar, new GeneralListener() {
           @Override
           public void success(Object obj) {
               BrewBean bean = (BrewBean) obj ;
               String message = bean.getMsg() ;
               Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
               iBrewDialogView.closeDialog();
               iBrewDialogView.hideLoading();
           }

           @Override
           public void failed(String message) {
               Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
               iBrewDialogView.hideLoading();
           }
       });

    }
}
