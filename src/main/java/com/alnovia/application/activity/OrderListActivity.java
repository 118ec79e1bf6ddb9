package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.fragment.BrewDialogFragment;
import com.alnovia.application.fragment.OrderListFragment;
import com.alnovia.application.fragment.OrderUnPayedFragment;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.apkfuns.xprogressdialog.XProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单: the unpaid orders, the paid ones to brew ("20") and the brewed ones ("50"), one list at a
 * time under three tabs. Extra "orderState" 1 (an order just paid) opens the to-brew list, whose
 * first order the list posts on the default EventBus to have its brew dialog opened here; the
 * lists show their loading on this screen's dialog.
 */
public class OrderListActivity extends BaseActivity implements OrderListFragment.onOrderListClickListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_unpayed)
    TextView tvUnpayed;
    @InjectView(R.id.tv_unbrew)
    TextView tvUnbrew;
    @InjectView(R.id.tv_brewed)
    TextView tvBrewed;
    public XProgressDialog dialog;
    private int orderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "我的订单");
        dialog = new XProgressDialog(this, "请稍后", 1);
        orderState = getIntent().getIntExtra("orderState", 0);
        // Going through onClick selects the tab and loads its list, the same as a tap would.
        onClick(orderState == 1 ? tvUnbrew : tvUnpayed);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so a post while stopped is missed. Registering twice
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The order the to-brew list posts after a payment: its brew dialog opens, as 去冲泡 opens it. */
    @Subscribe
    public void onEvent(BrewOrderList.ContentEntity order) {
        // Position 0 and state "20" send it down the brew-dialog branch.
        onBrewClick(0, order, "" + order.getMachineId(), "20");
    }

    /** Back, or a tab: shows that tab's list, loaded afresh. */
    @OnClick({R.id.img_back, R.id.tv_unpayed, R.id.tv_unbrew, R.id.tv_brewed})
    void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
            return;
        }
        // Exactly one tab is selected; Back returned above.
        tvUnpayed.setSelected(v == tvUnpayed);
        tvUnbrew.setSelected(v == tvUnbrew);
        tvBrewed.setSelected(v == tvBrewed);
        Fragment list;
        if (v == tvUnpayed) {
            list = new OrderUnPayedFragment();
        } else {
            list = new OrderListFragment();
            Bundle args = new Bundle();
            args.putString("state", v == tvUnbrew ? "20" : "50");
            // Every list gets the same orderState, including lists opened by later tab taps.
            args.putInt("orderState", orderState);
            list.setArguments(args);
        }
        // replace drops the previous list, so a tab shows freshly loaded data each time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_orderlist, list).commit();
    }

    /** 去冲泡 on the to-brew list opens the brew dialog; 反馈 on the brewed list, feedback on that order. */
    @Override
    public void onBrewClick(int position, BrewOrderList.ContentEntity order, String machineId, String state) {
        // Any state other than "20" opens feedback.
        if ("20".equals(state)) {
            BrewDialogFragment brew = new BrewDialogFragment();
            Bundle args = new Bundle();
            args.putString("machineId", machineId);
            args.putSerializable("order", order);
            brew.setArguments(args);
            brew.show(getSupportFragmentManager(), "brewDialog");
        } else {
            Intent feedback = new Intent(this, FeedBackActivity.class);
            // Kind "1" is feedback about an order, which needs the orderId.
            feedback.putExtra("feedCode", "1");
            feedback.putExtra("orderId", order.getOrderId());
            startActivity(feedback);
        }
    }
}
