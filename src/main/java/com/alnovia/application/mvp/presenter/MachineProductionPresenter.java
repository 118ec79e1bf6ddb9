/*
 * Drives the product screen for one selected machine: getData fetches its products, splits them by
 * hot/ice flag into two Fragment_hotPro pages for the ViewPager, then chains into getSCInfo to
 * load the cart. Cart responses from getSCInfo and updateSCInfo are stored in the shared info
 * field and summed into an item count and a total price that are pushed to the
 * IProductionListView. showSC builds an SCBottomDialog from info and from the machine saved by
 * getData. The dialog's callbacks lead back into updateSCInfo, toSubPage and clearUserSC. Each
 * network method shows the view's progress before its request and hides it in both the success and
 * the failure callback.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alnovia.application.R;
import com.alnovia.application.activity.OrderSubmitActivity;
import com.alnovia.application.activity.ProductionListActivity;
import com.alnovia.application.fragment.Fragment_hotPro;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.ClearSCBean;
import com.alnovia.application.mvp.model.bean.GetSCInfo;
import com.alnovia.application.mvp.model.bean.MachineProduction;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.view.IProductionListView;
import com.alnovia.application.utils.SPUtils;
import com.alnovia.application.view.MyArrayList;
import com.alnovia.application.view.dialog.SCBottomDialog;

import java.util.ArrayList;
import java.util.List;

//场贩机商品Presenter。

public class MachineProductionPresenter {

    /**
     * Cart sheet built by the latest showSC, or null before the first one; updateSCInfo refreshes
     * or hides it and clearUserSC dismisses it.
     */
    private SCBottomDialog dialog;
    private Context context;
    private IProductionListView productionListView;
    private IBiz iBiz;
    /**
     * Machine passed to the last getData call; showSC hands it to the dialog and to the dialog's
     * add and sub callbacks.
     */
    private NearbyMachineList.ContentEntity machine;
    /**
     * Latest cart response from getSCInfo or updateSCInfo; showSC does nothing while it is null,
     * and toSubPage forwards it to order submission.
     */
    private GetSCInfo info;

    public MachineProductionPresenter(Context context, IProductionListView productionListView) {
        this.context = context;
        this.productionListView = productionListView;
        iBiz = new Biz();
    }
    /**
     * Leaves context, view and iBiz null, so only instances built with the two-argument
     * constructor can run the request methods.
     */
    public MachineProductionPresenter() {

    }
//获得产品列表信息获得机器的产品列表Presenter

    public void getData(final ViewPager vp, String userToken, final NearbyMachineList.ContentEntity machine, final TextView tvColdPro, final TextView tvHotPro, final FragmentManager manager) {
        // Progress is hidden only inside the callbacks; on success getSCInfo is chained and shows
        // it again for the cart request.
        productionListView.showProgress();
        this.machine = machine;
        iBiz.getMachineProductions(context,userToken,machine,new GeneralListener() {
            @Override
            public void success(Object obj) {
                MachineProduction productions = (MachineProduction) obj;
                MyArrayList<MachineProduction.ContentEntity.ProductListEntity> contentHot=new MyArrayList<>();
                MyArrayList<MachineProduction.ContentEntity.ProductListEntity> contentCold=new MyArrayList<>();

                MachineProduction.ContentEntity content=productions.getContent();
                // Machine-level flag, separate from each product's own flag, that decides which
                // list becomes the first ViewPager page.
                int hotOrIce = content.getHotOrIce();

               List<MachineProduction.ContentEntity.ProductListEntity> contentProList = content.getProductList();

                for (MachineProduction.ContentEntity.ProductListEntity  entity:contentProList
                     ) {
                    // Products with flag 0 go to the hot list and 1 to the cold list; any other
                    // value matches no case and the product appears on neither page.
                    switch (entity.getHotOrIce()){
                        case 0:
                        contentHot.add(entity);
                            Log.e("热饮",entity.getProductName());
                            break;
                        case 1:
                            contentCold.add(entity);
                            Log.e("冰饮",entity.getProductName());
                            break;
                    }
                }

                // Both pages are Fragment_hotPro under the same argument key, so the list passed
                // in is the only difference between them.
                Fragment_hotPro hot = new Fragment_hotPro();
                Bundle bundleHot = new Bundle();
                bundleHot.putSerializable("hotProduction",contentHot);
                hot.setArguments(bundleHot);

                Fragment_hotPro cold = new Fragment_hotPro();
                Bundle bundle = new Bundle();
                bundle.putSerializable("hotProduction",contentCold);
                cold.setArguments(bundle);
                ArrayList<Fragment> fragments = new ArrayList<Fragment>();

                    // With hotOrIce 0 the hot page comes first and the labels follow that order;
                    // with 1 the page order and labels swap. Any other value leaves fragments
                    // empty and both labels unchanged.
                    switch (hotOrIce){
                        case 0:
                            tvHotPro.setText("暖心系列");
                            tvColdPro.setText("冰炫系列");
                            fragments.add(hot);
                            fragments.add(cold);
                            break;
                        case 1:
                            tvHotPro.setText("冰炫系列");
                            tvColdPro.setText("暖心系列");
                            fragments.add(cold);
                            fragments.add(hot);
                            break;
                    }


               // The adapter is an inner class of ProductionListActivity, so an outer instance is
               // needed to construct it.
               ProductionListActivity.ProductionViewPagerAdapter adapter = new ProductionListActivity().new ProductionViewPagerAdapter(manager,fragments);
                vp.setAdapter(adapter);
                productionListView.hideProgress();
                Log.e("token",new SPUtils(context).getToken().isEmpty() ? "none" : "set");
                Log.e("token",machine.getId()+"");
                // The cart is requested only after the product list arrives, so a failed product
                // request leaves info as it was.
                getSCInfo(new SPUtils(context).getToken(),machine.getId()+"");
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                productionListView.hideProgress();
            }
        });
    }
//获得购物车的信息获得目标机器的购物车信息

    public void getSCInfo(String userToken, String machineId) {
        productionListView.showProgress();
        iBiz.getSCInfo(context, userToken, machineId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                // Totals restart at zero for each response and add up every cart line; for example
                // lines with counts 2 and 1 and total sale prices 10 and 6 give count 3 and
                // totalPrice 16. An empty content list yields zeros.
                int count = 0;
                int totalPrice=0;
                GetSCInfo scInfo = (GetSCInfo) obj;
                // Stored so that showSC and toSubPage work from the most recent cart.
                info = scInfo;
                List<GetSCInfo.ContentEntity> entityInfo = scInfo.getContent();
                for (GetSCInfo.ContentEntity entity:entityInfo
                     ) {
                    count = count + entity.getCount();
                    // Summed over getTotalSalePrice, as updateSCInfo and the cart sheet do.
                    totalPrice=totalPrice+entity.getTotalSalePrice();
                }
                productionListView.setCount(count);
                productionListView.setTotalPrice(totalPrice);
                productionListView.hideProgress();
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                productionListView.hideProgress();
            }
        });
    }

    //更新购物车按钮的产品数量和总价
    public void updateSCInfo(String operatorType, String productId, NearbyMachineList.ContentEntity machine) {
        // Overload without a result listener, used by the dialog's add and sub buttons.
        updateSCInfo(operatorType, productId,machine,null);
    }
//接口：加入购物车结果回调

    public interface addSCListener{
        void addSCSuccess();
        void addSCFailed();
    }

    public void updateSCInfo(String operatorType, String productId, NearbyMachineList.ContentEntity machine, final addSCListener listener) {
        productionListView.showProgress();
        // operatorType is passed through unchanged; within this presenter only "add" and "sub" are
        // sent. The token is read from SPUtils here rather than taken as a parameter.
        iBiz.updateSC(context, new SPUtils(context).getToken(), operatorType, productId, machine.getId() + "", new GeneralListener() {
            @Override
            public void success(Object obj) {
                int count = 0;
                int totalPrice = 0;
                GetSCInfo update = (GetSCInfo) obj;
                Log.e("price", update.toString());
                info=update;
                List<GetSCInfo.ContentEntity> entityInfo = update.getContent();
                for (GetSCInfo.ContentEntity entity : entityInfo
                        ) {
                    count = count + entity.getCount();
                    totalPrice = totalPrice + entity.getTotalSalePrice();

                }
                productionListView.setCount(count);
                productionListView.setTotalPrice(totalPrice);
                // The open sheet is refreshed with the new cart before the listener runs, so its
                // rows match the totals on the button.
                if(dialog!=null){
                    dialog.update(info);
                }
                productionListView.hideProgress();
                if (listener!=null){
                    listener.addSCSuccess();
                }
                //购物车减少到零后弹框隐藏
                if (entityInfo.size()==0 && dialog!=null){
                    dialog.hide();
                }
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                productionListView.hideProgress();
                if (listener != null) {
                    listener.addSCFailed();
                }
            }
        });

    }

//产品浮动button，点击弹出购物车对话框
    public void showSC(int scAmount) {
        // No sheet opens for an empty cart or before any cart response has arrived.
        if (scAmount > 0 && info!=null) {
            // A new dialog replaces any earlier one on every call; the old one is dismissed first.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog =  new SCBottomDialog(context,machine,info,R.style.cartdialog, new SCBottomDialog.ProductUpdateListener() {

                @Override
                public void addProduct(GetSCInfo.ContentEntity contentEntity) {
                    updateSCInfo("add", contentEntity.getProductId() + "", machine);
                }

                @Override
                public void subProduct(GetSCInfo.ContentEntity contentEntity) {
                    updateSCInfo("sub", contentEntity.getProductId() + "", machine);
                }

                @Override
                public void toNextPage(NearbyMachineList.ContentEntity contentEntity) {
                    toSubPage(contentEntity);
                    // The dialog is hidden, not dismissed, so the same object stays in the dialog
                    // field.
                    dialog.hide();
                }

                @Override
                public void clearSC(String userToken,String machineId) {
                    // Token and machine id come from the dialog, not from this presenter's fields.
                    clearUserSC(context, userToken, machineId);
                }
            });

            // Window attributes are applied after show(): the sheet spans the full width, sits at
            // the bottom and dims the screen behind it by half.
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();

            //初始化窗口
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount =0.5f;
            dialogWindow.setAttributes(lp);
        }
    }

    //跳转到提交订单界面
    public void toSubPage(NearbyMachineList.ContentEntity machine) {
        Intent subIntent = new Intent(context, OrderSubmitActivity.class);
        subIntent.putExtra("machine", machine);
        // Sends the cart as last stored in info, together with the machine the caller passes.
        subIntent.putExtra("scinfo", info);
        context.startActivity(subIntent);
    }
//清空购物车的网络请求：把用户该机器的订单情况清空

    public void clearUserSC(final Context context, String userToken, String machineId) {
        productionListView.showProgress();
        iBiz.clearSC(context, userToken, machineId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                ClearSCBean message = (ClearSCBean) obj;
                String msg = message.getMsg();
                // On success the button totals are set to zero locally without reloading the cart;
                // info is not changed here.
                productionListView.setCount(0);
                productionListView.setTotalPrice(0);
                productionListView.hideProgress();
                dialog.dismiss();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                productionListView.hideProgress();
            }
        });
    }
}
