/*
 * Drives the coupon screens: it loads either a user's coupons of one type or the coupons usable at
 * a given machine, and it redeems an exchange code. Both loads follow one rule: an empty content
 * list hides the list view, otherwise the whole bean goes to updateListview. Every success
 * callback of a redemption posts a refreshCoupon string on the default EventBus, so subscribed
 * screens can reload.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.alnovia.application.fragment.ChangeDialogFragment;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.ChangeCouponBean;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.view.ICoupeView;
import com.alnovia.application.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoupeListPresenter  {
    private Context context ;
    private IBiz iBiz ;
    private ICoupeView iCoupeView ;
    public CoupeListPresenter(){}
    public CoupeListPresenter(Context context, ICoupeView iCoupeView){
        this.context = context ;
        iBiz = new Biz() ;
        this.iCoupeView = iCoupeView ;
    }
    /**
     * Example: a response whose content has zero entries calls only hideListview, so the previous
     * rows are hidden instead of replaced; a response with three entries goes to updateListview as
     * one bean.
     */
    public void loadView(ListView lv, String coupeType){
        iCoupeView.showLoading();
        iBiz.getCoupeList(context, new SPUtils(context).getToken(), coupeType, new GeneralListener() {
            @Override
            public void success(Object obj) {
                CoupeListBean couplist = (CoupeListBean) obj ;
                List<CoupeListBean.ContentEntity> content = couplist.getContent() ;
                if(content.size() == 0){
                    iCoupeView.hideListview();
                }else {
                    iCoupeView.updateListview(couplist);
                }

                iCoupeView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iCoupeView.hideLoading();
            }
        });
    }

    /**
     * Follows the same empty-or-update rule as loadView, but the caller supplies the token and
     * machineId goes into the request.
     */
    public void loadUsefulView(String userToken, final ListView lv, String machineId){
        iCoupeView.showLoading();
        iBiz.getUsefulCoupon(context, userToken, machineId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                CoupeListBean couplist = (CoupeListBean) obj ;
                List<CoupeListBean.ContentEntity> content = couplist.getContent() ;
                if(content.size() == 0){
                    iCoupeView.hideListview();
                }else {
                    iCoupeView.updateListview(couplist);
                }
                iCoupeView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iCoupeView.hideLoading();
            }
        });

    }

    /**
     * The dialog fragment closes only when isContent reports true, so a rejected code keeps it
     * open for another try while the message still shows. The refresh event is posted after every
     * success callback, whether the code was accepted or not. A failed request also dismisses the
     * fragment.
     */
    public void ChangeCoupon(String userToken, String changeCode, final ChangeDialogFragment frament) {
        iCoupeView.showLoading();
        iBiz.changeCoupon(context, userToken, changeCode, new GeneralListener() {
            @Override
            public void success(Object obj) {
                    ChangeCouponBean bean = (ChangeCouponBean) obj ;
                    boolean result = bean.isContent() ;
                    String message = bean.getMsg() ;
                    if(result){
                        frament.dismiss();
                    }
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iCoupeView.hideLoading();
                EventBus.getDefault().post("refreshCoupon");
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                frament.dismiss();
                iCoupeView.hideLoading();
            }
        });
    }
}
