/*
 * Loads invitation data for the free coffee screen. initDate shows loading and asks the IBiz model
 * for the user's invite information. On success it logs the bean and passes it, with the context,
 * to the view; on failure it hides loading and shows the message as a Toast.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.InviteBean;
import com.alnovia.application.mvp.view.IFreeCoffeeView;

public class FreeCoffeePresenter  {
    private Context context ;
    private IBiz iBiz ;
    private IFreeCoffeeView iFreeCoffeeView ;
    public FreeCoffeePresenter(){}
    public FreeCoffeePresenter(Context context, IFreeCoffeeView iFreeCoffeeView){
        this.context = context ;
        iBiz = new Biz() ;
        this.iFreeCoffeeView = iFreeCoffeeView ;
    }
    /**
     * The context parameter, not the field, is used for the Toast and forwarded to the view, so
     * the caller decides which context renders them.
     */
    public void initDate(final Context context, String userToken){
        iFreeCoffeeView.showLoading();
        iBiz.inviteOthers(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                InviteBean inviteBean = (InviteBean) obj ;
                Log.e("inviteBean",inviteBean.toString());
                iFreeCoffeeView.initDate(context,inviteBean);
                iFreeCoffeeView.hideLoading();
            }

            @Override
            public void failed(String message) {
                iFreeCoffeeView.hideLoading();
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
