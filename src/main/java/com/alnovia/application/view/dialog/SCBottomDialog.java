/*
 * A bottom-sheet cart dialog that lists GetSCInfo entries, shows the summed cup count and total
 * price, and passes add, subtract, clear and confirm actions to a ProductUpdateListener instead of
 * changing the cart itself. scInfo must be set through a constructor before the first show,
 * because onCreate reads it at once. After the listener acts, the caller hands new data to update,
 * which replaces the shared scInfo field that the inner adapter reads. show and dismiss slide the
 * content panel in and out over 1000 ms, and the real dismiss waits for the end of the hide
 * animation.
 */
package com.alnovia.application.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.GetSCInfo;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

public class SCBottomDialog extends Dialog implements View.OnClickListener {
    private TextView tv_coupeinfo;
    private TextView tv_ok;
    private ListView lv_scinfo;
    private ImageView img_sc;
    private TextView tv_totalPrice;
    private LinearLayout linearLayout;
    private GetSCInfo scInfo;
    /**
     * Stays null until onCreate builds it; update uses this to tell whether views exist yet.
     */
    private SCBottomDialog.SCInfoAdapter mAdapter;
    private NearbyMachineList.ContentEntity machine;
    /**
     * Only the five-argument constructor sets this. The row buttons, the clear confirmation and
     * tv_ok all call through it.
     */
    private ProductUpdateListener updateListener;
    private Context context;
    private TextView tv_num_cups;
    private TextView btn_clearSc;

    public SCBottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SCBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SCBottomDialog(Context context, NearbyMachineList.ContentEntity machine, GetSCInfo scInfo, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.scInfo = scInfo;
        this.machine = machine;
    }

    public SCBottomDialog(Context context, NearbyMachineList.ContentEntity machine, GetSCInfo scInfo, int themeResId, ProductUpdateListener listener) {
        super(context, themeResId);
        this.context = context;
        this.scInfo = scInfo;
        this.machine = machine;
        this.updateListener = listener;
    }

    /**
     * scInfo.toString() runs here, so scInfo must be non-null; machine and the listener stay unset
     * with this constructor.
     */
    public SCBottomDialog(Context context, GetSCInfo scInfo) {
        super(context);
        this.context = context;
        this.scInfo = scInfo;
        Log.e("scInfo", scInfo.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sc);
        tv_coupeinfo = (TextView) findViewById(R.id.tv_coupeinfo);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        lv_scinfo = (ListView) findViewById(R.id.lv_scinfo);
        img_sc = (ImageView) findViewById(R.id.img_sc);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        tv_num_cups = (TextView) findViewById(R.id.tv_num_cups);
        btn_clearSc = (TextView) findViewById(R.id.btn_clearSc);
        mAdapter = new SCInfoAdapter(context);
        // The adapter keeps its own reference to the listener given at construction.
        mAdapter.setListener(updateListener);
        lv_scinfo.setAdapter(mAdapter);

        // Counts and sale totals are summed over every entry, e.g. counts 2 and 1 with totals 1500
        // and 800 give "已选：3杯" and MoneyUtils(2300); an empty content list shows 0 and 0.
        int num = 0;
        int total = 0;
        for (int i = 0; i < scInfo.getContent().size(); i++) {
            num += scInfo.getContent().get(i).getCount();
            total += scInfo.getContent().get(i).getTotalSalePrice();
        }
        tv_num_cups.setText("已选：" + num + "杯");
        tv_totalPrice.setText(APPUtils.MoneyUtils(total));

        // Clearing first asks for confirmation. The cancel button has no handler and only closes
        // the alert, while "清空" sends the stored token and the machine id as text. The list
        // empties only when new data arrives through update.
        btn_clearSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage("确定清空购物车");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateListener.clearSC(new SPUtils(context).getToken(),machine.getId()+"");
                    }
                });
                alertDialog.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // super.show comes first so that onCreate has run and linearLayout exists, then the panel
        // slides from 1000 px below its place up to 0.
        animationShow(1000);
    }

    @Override
    public void dismiss() {
        // Dialog.dismiss is not called here; the window stays up for the 1000 ms slide-out and
        // closes in the animation's end callback.
        animationHide(1000);
    }

    private void animationShow(int mDuration) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator ty1 = ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0);
        animatorSet.play(ty1);
        animatorSet.setDuration(mDuration);
        animatorSet.start();
    }

    private void animationHide(int mDuration) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator ty1 = ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000);
        animatorSet.play(ty1);
        animatorSet.setDuration(mDuration);
        animatorSet.start();
        // The animation ends only after its 1000 ms duration, so a listener attached right after
        // start still receives onAnimationEnd.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The qualified super call reaches Dialog.dismiss directly; calling the overridden
                // dismiss would start another hide animation instead of closing.
                SCBottomDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Replaces the cart data the adapter reads through the outer scInfo field, then refreshes the
     * list, the cups and the total. Before onCreate has run, mAdapter is null and only the field is
     * stored; onCreate later builds the views from it.
     */
    public void update(GetSCInfo info) {
        this.scInfo = info;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            int num = 0;
            int total = 0;
            for (int i = 0; i < scInfo.getContent().size(); i++) {
                num += scInfo.getContent().get(i).getCount();
                total += scInfo.getContent().get(i).getTotalSalePrice();
            }
            tv_num_cups.setText("已选：" + num + "杯");
            tv_totalPrice.setText(APPUtils.MoneyUtils(total));
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok is registered with this listener; confirming passes the machine given at
        // construction on to the next page.
        switch (v.getId()) {
            case R.id.tv_ok:
                updateListener.toNextPage(machine);
                break;
        }
    }

    /**
     * Callbacks for every cart change. The dialog redraws only when the caller passes fresh data
     * to update.
     */
    public interface ProductUpdateListener {
        void addProduct(GetSCInfo.ContentEntity scInfo);

        void subProduct(GetSCInfo.ContentEntity scInfo);

        void clearSC(String Authorization,String machineId);

        void toNextPage(NearbyMachineList.ContentEntity machine);
    }

    /**
     * Non-static, so every read goes through the outer scInfo field; replacing that field in
     * update changes what the next redraw shows.
     */
    public class SCInfoAdapter extends BaseAdapter {
        private Context context;
        private SCBottomDialog.ProductUpdateListener listener;

        private SCInfoAdapter(Context context) {
            this.context = context;
        }

        private void setListener(ProductUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // An empty content list yields zero rows.
            return scInfo.getContent().size();
        }

        @Override
        public Object getItem(int position) {
            return scInfo.getContent().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final so that the click handlers below capture this row's entity rather than
            // whatever the view shows later.
            final GetSCInfo.ContentEntity entity = scInfo.getContent().get(position);
            ScInfoViewHolder viewHolder;
            // A new row gets an empty holder stored as its tag; a recycled row reuses the holder
            // it already carries.
            if (convertView == null) {
                viewHolder = new ScInfoViewHolder();
                convertView = View.inflate(context, R.layout.item_sc, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ScInfoViewHolder) convertView.getTag();
            }
            // Views are looked up again on every bind, so the holder fields are refreshed even for
            // recycled rows.
            viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.productName.setText(entity.getProductName());
            viewHolder.productEName = (TextView) convertView.findViewById(R.id.tv_ename);
            viewHolder.productEName.setText(entity.getProductName());

            viewHolder.productCount = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.productCount.setText(entity.getCount() + "");
            viewHolder.productTotalPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.productTotalPrice.setText(APPUtils.MoneyUtils(entity.getTotalSalePrice()));

            viewHolder.img_add = (ImageView) convertView.findViewById(R.id.img_add);
            viewHolder.img_sub = (ImageView) convertView.findViewById(R.id.img_sub);
            // Handlers are replaced on each bind so a recycled row acts on its current entity, not
            // the one it first displayed.
            viewHolder.img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.addProduct(entity);
                }
            });
            viewHolder.img_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.subProduct(entity);
                }
            });

            return convertView;
        }
    }

    class ScInfoViewHolder {
        ImageView img_add, img_sub;
        TextView productName, productEName, productCount, productTotalPrice, tv_coupeInfo;
    }
}
