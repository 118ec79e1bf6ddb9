/*
 * Sends user feedback for an order. submitFeedBack takes the text from the view at the moment of
 * the call and passes it to the IBiz model with the token, the feedback code, a fixed "1" and the
 * order id. On success it shows the returned message and finishes the page; on failure it shows
 * the message and keeps the page open.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.SubFeedbackInfoBean;
import com.alnovia.application.mvp.view.IFeedbackView;

public class FeedbackPresenter {
    private  Context context ;
    private IBiz iBiz ;
    private IFeedbackView feedbackView ;
    public FeedbackPresenter(Context context,IFeedbackView feedbackView){
        this.context = context ;
        this.feedbackView = feedbackView ;
        iBiz = new Biz();
    }
    public void submitFeedBack(final Context context, String userToken, String backCode, String orderId){
           feedbackView.showLoading();
           iBiz.submitFeedbackInfo(context, userToken, backCode, feedbackView.getContent(), "1", orderId, new GeneralListener() {
               @Override
               public void success(Object obj) {
                   // getContent is read again here, so this logs the view's text at reply time,
                   // which can differ from what was sent if the field changed meanwhile.
                   Log.e("content",feedbackView.getContent());

                   SubFeedbackInfoBean bean = (SubFeedbackInfoBean) obj ;
                   String message = bean.getMsg() ;

                   Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                   feedbackView.hideLoading();
                   feedbackView.finishPage();
               }

               @Override
               public void failed(String message) {
                   Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                   feedbackView.hideLoading();
               }
           });
    }
}
