/*
 * Shows the drink menu of the machine passed in the "machine" extra, as a two-page pager with a
 * cart bar beneath. onCreate reads the machine, sets the cart to zero and hands the pager, both
 * tabs, the token and the fragment manager to the presenter, which loads the menu. The presenter
 * then drives the page through the view interface: progress dialog, cart count and total price.
 * Product rows report adds and direct buys through OnAddSCListener, and each becomes an "add"
 * request to the presenter for this machine.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.adapter.ProductionAdapter;
import com.alnovia.application.mvp.model.bean.MachineProduction;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.presenter.MachineProductionPresenter;
import com.alnovia.application.mvp.view.IProductionListView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

/**
 * 机器产品列表Activity: the menu of the extra "machine" in two series, the cart bar below; the
 * next button goes on only while the cart holds a drink.
 */
public class ProductionListActivity extends BaseActivity implements IProductionListView, ProductionAdapter.OnAddSCListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_hotPro)
    TextView tvHotPro;
    @InjectView(R.id.tv_coldPro)
    TextView tvColdPro;
    @InjectView(R.id.vp_production)
    ViewPager vpProduction;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.btn_next)
    Button btnNext;
    private MachineProductionPresenter presenter;
    private NearbyMachineList.ContentEntity machine;
    private XProgressDialog dialog;
    //购物车里的杯数
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_list);
        ButterKnife.inject(this);
        // The activity needs this extra: the machine supplies the title and is passed to every
        // presenter call that follows.
        machine = (NearbyMachineList.ContentEntity) getIntent().getSerializableExtra("machine");
        setPageTitle(tvTitle, machine.getMachineName());
        dialog = new XProgressDialog(this, "请稍后", 1);
        // Starts with an empty cart, so the next button begins disabled until a count above zero
        // is reported.
        setCount(0);
        presenter = new MachineProductionPresenter(this, this);
        // The presenter receives the pager, both tabs and the fragment manager, so setting up the
        // menu pages rests with it; the token is read through SPUtils.
        presenter.getData(vpProduction, new SPUtils(this).getToken(), machine, tvColdPro, tvHotPro, getSupportFragmentManager());
    }

    @OnClick({R.id.img_back, R.id.tv_hotPro, R.id.tv_coldPro, R.id.img_sc, R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Tabs map to pager positions: hot is page 0 and cold is page 1, in line with the
            // order of the fragments the presenter supplies.
            case R.id.tv_hotPro:
                vpProduction.setCurrentItem(0);
                break;
            case R.id.tv_coldPro:
                vpProduction.setCurrentItem(1);
                break;
            case R.id.img_sc:
                // Passes the cart count last stored by setCount.
                presenter.showSC(count);
                break;
            case R.id.btn_next:
                presenter.toSubPage(machine);
                break;
        }
    }

    @Override
    public void addProduction(MachineProduction.ContentEntity.ProductListEntity production, View view) {
        // The product id is sent as a decimal string, together with the action "add" and this
        // machine.
        presenter.updateSCInfo("add", production.getProductId() + "", machine);
    }

    //直接购买：加入购物车后去提交订单
    @Override
    public void buyProduction(MachineProduction.ContentEntity.ProductListEntity production, View view) {
        // Same add request, but with a listener. Only on success does it go on to the order page
        // for this machine; on failure nothing happens and the user stays on the menu.
        presenter.updateSCInfo("add", production.getProductId() + "", machine, new MachineProductionPresenter.addSCListener() {
            @Override
            public void addSCSuccess() {
                presenter.toSubPage(machine);
            }

            @Override
            public void addSCFailed() {
            }
        });
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void setCount(int totalCount) {
        // Stores the count before updating the UI, so a later cart tap sends this value. For
        // example, 2 shows "2" and enables next, while 0 shows "0" and disables it.
        count = totalCount;
        tvCount.setText(totalCount + "");
        if (totalCount > 0) {
            enableNextPage();
        } else {
            unableNextPage();
        }
    }

    @Override
    public void setTotalPrice(int totalPrices) {
        // The total arrives as an int and is formatted for display by APPUtils.MoneyUtils.
        tvTotalPrice.setText(APPUtils.MoneyUtils(totalPrices));
    }

    @Override
    public void hideProgress() {
        dialog.hide();
    }

    @Override
    public void enableNextPage() {
        // The setClickable calls here and in unableNextPage are what gate the next button; the
        // background only shows its state.
        btnNext.setBackgroundResource(R.drawable.selector_loginbg2);
        btnNext.setClickable(true);
    }

    @Override
    public void unableNextPage() {
        btnNext.setBackgroundResource(R.drawable.shape_buy_disabled);
        btnNext.setClickable(false);
    }

    /**
     * The menu's pages, hot and cold series in the order the presenter gives.
     */
    public class ProductionViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The list is kept by reference, and getItem and getCount read it directly, so pages are
         * whatever the list holds at each index.
         */
        private ArrayList<Fragment> fragments;

        public ProductionViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
