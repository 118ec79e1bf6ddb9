/*
 * Lists the user's coupons, either for browsing (wayType "0") or for picking one to apply to a
 * machine (wayType "1"). onCreate reads the intent extras, binds views and asks CoupeListPresenter
 * to load; the presenter reports back through the ICoupeView methods, which show the placeholder
 * or fill mList and its adapter. Pull-to-refresh, a "refreshCoupon" event from EventBus and the
 * mode switch all go through the same presenter loads. Tapping a row hands that coupon back to the
 * caller as the activity result.
 */
package com.alnovia.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.fragment.ChangeDialogFragment;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.presenter.CoupeListPresenter;
import com.alnovia.application.mvp.view.ICoupeView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券列表Activity
 */
public class CoupeListActivity extends BaseActivity implements ICoupeView, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_coupe)
    ListView lvCoupe;
    @InjectView(R.id.rl_zhanwei)
    RelativeLayout rlZhanwei;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.sl_coupon_layout)
    SwipeRefreshLayout slCouponLayout;
    /**
     * Created on the first updateListview and reused afterwards; it reads mList directly rather
     * than holding its own copy.
     */
    private CoupeAdapter mAdapter;
    private CoupeListPresenter pressenter;
    //加载对话框
    private XProgressDialog dialog;
    //优惠券链表
    private ArrayList<CoupeListBean.ContentEntity> mList;
    //优惠券列表类型
    private String coupeType = "1";
    //优惠券使用途径
    private String wayType = "0";
    //EventBus:优惠券界面刷新
    private EventBus eventBus;
    /**
     * Footer row that opens the used-coupon list; hidden in every mode except browsing the unused
     * list.
     */
    private View footerview;
    //机器列表返回信息（使用途径为付款时需要本参数）
    private String machineId;
    /**
     * Shared across all rows, but each tap first reloads it from its own row, so no state carries
     * between rows.
     */
    private boolean display = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupe_list);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        if (getIntent().getStringExtra("machineId") != null) {
            machineId = getIntent().getStringExtra("machineId");
        }
        if (getIntent().getStringExtra("wayType") != null) {
            wayType = getIntent().getStringExtra("wayType");
        }
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "我的优惠券");
        dialog = new XProgressDialog(this, "请稍后", 1);
        // A missing extra means the unused list ("0"), not the field's initial "1".
        if (getIntent().getStringExtra("coupeType") == null) {
            coupeType = "0";
        } else {
            coupeType = getIntent().getStringExtra("coupeType");
        }
        //设置下拉加载监听
        slCouponLayout.setOnRefreshListener(this);
        //实例化底部View显示已使用优惠券
        footerview = LayoutInflater.from(this).inflate(R.layout.coupon_footer, null);
        // The footer is added before any adapter is set, which older platform versions require for
        // ListView footers.
        lvCoupe.addFooterView(footerview);
        // Opens a second copy of this screen in browse mode on the used list; the switch below
        // then hides the exchange button and footer there.
        footerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent usedIntent = new Intent(CoupeListActivity.this, CoupeListActivity.class);
                usedIntent.putExtra("coupeType", "1");
                usedIntent.putExtra("wayType", "0");
                startActivity(usedIntent);
            }
        });

        pressenter = new CoupeListPresenter(this, this);
        //根据优惠券使用途径加载不同的优惠券列表
        switch (wayType) {
            case "0"://优惠券列表
                pressenter.loadView(lvCoupe, coupeType);
                tvTitleright.setVisibility(View.VISIBLE);
                tvTitleright.setText("兑换");
                //已使用与已过期的优惠券不可兑换
                switch (coupeType) {
                    case "1":
                    case "2":
                        tvTitleright.setVisibility(View.GONE);
                        footerview.setVisibility(View.GONE);
                        break;
                }
                break;
            case "1"://选择可使用的优惠券列表（根据机器ID显示列表）
                tvTitleright.setText("不使用");
                tvTitleright.setVisibility(View.VISIBLE);
                SPUtils spUtils = new SPUtils(this);
                pressenter.loadUsefulView(spUtils.getToken(), lvCoupe, machineId);
                footerview.setVisibility(View.GONE);
                // This replaces the injected listener, so in this mode the title-right text
                // returns no coupon instead of opening the exchange dialog.
                tvTitleright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        CoupeListBean.ContentEntity coupon = null;
                        intent.putExtra("coupon", coupon);
                        // The caller receives a null "coupon" extra, which means no coupon is
                        // used.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
        }
        //listview条目点击
        lvCoupe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoupeListBean.ContentEntity coupon = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("coupon", coupon);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    //EventBus:优惠券界面刷新
    @Subscribe
    public void onEvent(String str) {
        if (str.equals("refreshCoupon")) {
            // The reload always uses the browse-mode call, whatever mode this screen was opened
            // in.
            pressenter.loadView(lvCoupe, coupeType);
        }
    }

    // Registered in onCreate; a closed list takes no more refreshes.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    //按钮点击事件
    @OnClick({R.id.img_back, R.id.tv_titleright})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回键
                finish();
                break;
            case R.id.tv_titleright:
                ChangeDialogFragment diafra = new ChangeDialogFragment();
                diafra.show(getSupportFragmentManager(), "changedialog");
                break;
        }
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Also stops the pull-to-refresh spinner started in onRefresh, so one call ends either
        // kind of loading.
        slCouponLayout.setRefreshing(false);
        dialog.hide();
    }

    @Override
    public void hideListview() {
        // INVISIBLE keeps the list's space in the layout while the placeholder is shown.
        lvCoupe.setVisibility(View.INVISIBLE);
        rlZhanwei.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateListview(CoupeListBean bean) {
        lvCoupe.setVisibility(View.VISIBLE);
        rlZhanwei.setVisibility(View.INVISIBLE);
        // On later calls the same list is refilled in place so the existing adapter, which reads
        // mList, sees the new rows after notifyDataSetChanged.
        if (mList == null) {
            mList = new ArrayList<>();
            mList.addAll(bean.getContent());
            mAdapter = new CoupeAdapter(this);
            lvCoupe.setAdapter(mAdapter);
        } else {
            mList.clear();
            mList.addAll(bean.getContent());
            mAdapter.notifyDataSetChanged();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        slCouponLayout.setRefreshing(true);
        // wayType and coupeType are always set by onCreate, so the choice rests on machineId: with
        // a machine id the usable list for that machine reloads, otherwise the list for coupeType
        // does.
        if (machineId != null && wayType != null && coupeType != null) {
            pressenter.loadUsefulView(new SPUtils(this).getToken(), lvCoupe, machineId);
        } else {
            pressenter.loadView(lvCoupe, coupeType);
        }
    }

    //优惠券显示列表适配器
    public class CoupeAdapter extends BaseAdapter {
        private Context context;

        public CoupeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CoupeListBean.ContentEntity coupe = mList.get(position);
            final coupeViewHolder holder;
            // Recycled rows reuse the holder stored in their tag instead of looking the child
            // views up again.
            if (convertView == null) {
                holder = new coupeViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_coupe_layout, null);
                holder.tv_success = (TextView) convertView.findViewById(R.id.tv_success);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
                holder.limit1 = (TextView) convertView.findViewById(R.id.tv_limit1);
                holder.limit2 = (TextView) convertView.findViewById(R.id.tv_limit2);
                holder.rl_couponheader = (RelativeLayout) convertView.findViewById(R.id.rl_couponheader);
                convertView.setTag(holder);
            } else {
                holder = (coupeViewHolder) convertView.getTag();
            }
            // coupeType is fixed for the screen, so every row of a used or expired list gets the
            // used background.
            if (!coupeType.equals("0")) {
                holder.rl_couponheader.setBackgroundResource(R.mipmap.coupon_usedbg);
            }
            holder.tv_price.setText(APPUtils.CouponUtils(coupe.getPriceType(), coupe.getCouponPrice()));
            holder.tv_title.setText(coupe.getCouponName());
            //判断使用范围，若无限定为任意使用
            if (coupe.getProductName() == null || coupe.getProductName().equals("")) {
                coupe.setProductName("任意商品");
            }
            if (coupe.getMachineName() == null || coupe.getMachineName().equals("")) {
                coupe.setMachineName("任意机器");
            }
            //若已过期，显示剩余天数为0
            int remaindays = coupe.getDays();
            // An expired coupon with, say, -3 days shows 剩余0天 rather than a negative count.
            if (remaindays < 0) {
                remaindays = 0;
            }
            holder.tv_days.setText(new StringBuilder().append("剩余").append(remaindays).append("天"));
            holder.limit1.setText(new StringBuilder().append("限：").append(coupe.getProductName()).append("使用"));
            holder.limit2.setText(new StringBuilder().append("限：").append(coupe.getMachineName()).append("使用"));
            // The listener is set again on each bind so it always acts on the holder of the row
            // now shown.
            holder.tv_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // display is first read from this row's own limits, so a tap toggles only
                    // this row whatever another row shows.
                    display = holder.limit1.getVisibility() == View.VISIBLE;
                    if (!display) {
                        holder.limit1.setVisibility(View.VISIBLE);
                        holder.limit2.setVisibility(View.VISIBLE);
                        display = true;
                    } else {
                        holder.limit1.setVisibility(View.GONE);
                        holder.limit2.setVisibility(View.GONE);
                        display = false;
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * getView fills these fields directly rather than through the accessors; each instance sits in
     * one row view's tag.
     */
    class coupeViewHolder {
        public TextView getTv_price() {
            return tv_price;
        }

        public void setTv_price(TextView tv_price) {
            this.tv_price = tv_price;
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public void setTv_title(TextView tv_title) {
            this.tv_title = tv_title;
        }

        public TextView getTv_days() {
            return tv_days;
        }

        public void setTv_days(TextView tv_days) {
            this.tv_days = tv_days;
        }

        private TextView tv_price;
        private TextView tv_title;
        private TextView tv_days;


        public TextView getLimit1() {
            return limit1;
        }

        public void setLimit1(TextView limit1) {
            this.limit1 = limit1;
        }

        public TextView getLimit2() {
            return limit2;
        }

        public void setLimit2(TextView limit2) {
            this.limit2 = limit2;
        }

        public TextView getLimit3() {
            return limit3;
        }

        public void setLimit3(TextView limit3) {
            this.limit3 = limit3;
        }

        private TextView limit1;
        private TextView limit2;
        private TextView limit3;

        private TextView tv_success;
        private RelativeLayout rl_couponheader;
    }

}
