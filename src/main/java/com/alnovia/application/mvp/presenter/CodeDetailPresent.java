/*
 * Loads the code detail list for one type. initLv shows progress and requests the details with the
 * saved token through an IBiz model. On success it logs the bean and hands it to the view; on
 * failure it shows the message. Progress is hidden in both cases.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.CodeDetailBean;
import com.alnovia.application.mvp.view.ICodeDetailView;
import com.alnovia.application.utils.SPUtils;

public class CodeDetailPresent {
    private ICodeDetailView iView ;
    private IBiz  iBiz ;
    private Context context ;
    public CodeDetailPresent(Context context,ICodeDetailView iView){
        this.context = context ;
        this.iView = iView ;
        iBiz = new Biz() ;
    }
    /**
     * type is forwarded unchanged. The token is read from SPUtils on each call, so calling initLv
     * again after a new login uses the new token.
     */
    public void initLv(String type){
        iView.showProgress();
        iBiz.getCodeDetail(context, new SPUtils(context).getToken(),type, new GeneralListener() {
            @Override
            public void success(Object obj) {
                CodeDetailBean bean = (CodeDetailBean) obj ;
                Log.e("CodeDetailBean",bean.toString());
                iView.initList(bean);
                iView.hideProgress();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iView.hideProgress();
            }
        });
    }
}
