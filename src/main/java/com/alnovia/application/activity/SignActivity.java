/*
 * Shows a monthly sign-in grid. onCreate inflates the layout, binds the views, builds the progress
 * dialog and reads the integer extra "code" (default 0). It then asks SignPresenter to load the
 * sign-in log with the stored token and fills mList with the strings "1" to "31". The presenter
 * reports back through the ISignView methods: showProgress and hideProgress drive the dialog, and
 * loadSignInfo stores the log entries in mList2, fills the day counter and installs a new
 * GridAdapter. Each grid cell then shows its day number, plus a coin when some log entry has that
 * day.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.SignLogBean;
import com.alnovia.application.mvp.presenter.SignPresenter;
import com.alnovia.application.mvp.view.ISignView;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class SignActivity extends BaseActivity implements ISignView{
    @InjectView(R.id.img_colorful)
    ImageView imgColorful;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.img_colorful0)
    ImageView imgColorful0;
    @InjectView(R.id.img_colorful2)
    ImageView imgColorful2;
    @InjectView(R.id.imh_sign)
    ImageView imhSign;
    @InjectView(R.id.gv_signList)
    GridView gvSignList;
    @InjectView(R.id.tv_days)
    TextView tvDays;
    @InjectView(R.id.tv_value2)
    TextView tvValue2;
    /**
     * Log entries read by GridAdapter.getView. The field is set only in loadSignInfo, and the
     * adapter is created only after that assignment.
     */
    private List<SignLogBean.ContentEntity> mList2;
    private ExplosionField mExplosionField;
    private GridAdapter mAdapter;
    private ArrayList<String> mList;
    private SignPresenter presenter;
    private int code;
    private XProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "我的签到");
        dialog = new XProgressDialog(this, "请稍后", 1);
        code = getIntent().getIntExtra("code",0);
        presenter = new SignPresenter(this, this);
        presenter.initSignDate(this, new SPUtils(this).getToken());
        mList = new ArrayList<>();
        // The grid always has 31 cells, one per string, whatever the month's length; getCount
        // returns this size.
        for (int i = 1; i <= 31; i++) {
            mList.add(i + "");
        }
    }

    @OnClick(R.id.img_colorful)
    public void onClick(View v) {
        // Hides whichever view was tapped; only img_colorful is bound to this handler.
        v.setVisibility(View.GONE);

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    class GridAdapter extends BaseAdapter {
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
        public View getView(final int position, View itemView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(SignActivity.this);
            ViewHolder viewHolder;
            // A new item view is inflated only when none is offered for reuse. Otherwise its
            // holder comes back from the tag set here, which saves the two findViewById calls.
            if (null == itemView) {
                itemView = mInflater.inflate(R.layout.item_month_grid, parent,
                        false);
                viewHolder = new ViewHolder();
                viewHolder.tv_day = (TextView) itemView.findViewById(R.id.tv_item);
                viewHolder.img_coin = (ImageView) itemView.findViewById(R.id.img_coin);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }
            viewHolder.tv_day.setText(position + 1 + "");
            // Every log entry is scanned for every cell, so cost is cells times entries; a day
            // string that is not an integer throws NumberFormatException out of getView.
            // The coin is hidden first, so a recycled item view keeps no coin from the cell it
            // showed before.
            viewHolder.img_coin.setVisibility(View.INVISIBLE);
            for(SignLogBean.ContentEntity bean:mList2){
                if(Integer.parseInt(bean.getDay())==position+1){
                    viewHolder.img_coin.setVisibility(View.VISIBLE);
                }

            }
            return itemView;
        }
    }

    @Override
    public void loadSignInfo(SignLogBean bean) {
        // The empty list is replaced on the next line only by a list that getContent returns, so a
        // log without one shows no coins.
        mList2=new ArrayList<>();
        if (bean.getContent()!=null) mList2=bean.getContent();
        try {
            // Reads the streak count from the first entry only. A null or empty content list
            // throws here, and the catch turns that into "0" while leaving tvValue2 as it was.
            // Otherwise tvValue2 shows its label followed by code; for example, code 5 gives the
            // label followed by 5.
            int days = bean.getContent().get(0).getDays();
            tvDays.setText(days + "");
            tvValue2.setText("明日签到积分+"+code);
        }catch (Exception e){
            tvDays.setText("0");
        }
        // A fresh adapter on every call makes the grid redraw against the new mList2.
        mAdapter = new GridAdapter();

        gvSignList.setAdapter(mAdapter);
    }
    /**
     * Holds one cell's day text and coin image, kept on the item view's tag between uses.
     */
    class ViewHolder {
        public TextView tv_day;
        public ImageView img_coin;
    }
}
