/*
 * Lists a history of value changes for one of two kinds, chosen by the "type" string extra. "1"
 * shows the points history with a link to the rules screen, and "2" shows the growth-value
 * history. onCreate asks CodeDetailPresent to load entries for that type. Entries arrive through
 * initList, which hands them to DetailAdapter, and showProgress and hideProgress drive the dialog.
 * Each row shows a time, a title and a signed amount coloured by its sign.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.CodeDetailBean;
import com.alnovia.application.mvp.presenter.CodeDetailPresent;
import com.alnovia.application.mvp.view.ICodeDetailView;

import java.util.ArrayList;

public class CodeDetailActivity extends BaseActivity implements ICodeDetailView {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.lv_detail)
    ListView lvDetail;
    /**
     * The raw extra value, which stays null when the intent has no "type".
     */
    private String type;
    private XProgressDialog mDialog;
    private DetailAdapter mAdapter;
    private CodeDetailPresent present;
    private ArrayList<CodeDetailBean.ContentEntity> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_detail);
        ButterKnife.inject(this);
        mDialog = new XProgressDialog(this, "请稍后", 1);
        present = new CodeDetailPresent(this, this);
        // With no extra, nothing loads and the title stays as laid out. A type other than "1" or
        // "2" still triggers a load but sets no title.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            // Loading starts before the title is set, and it uses the same string that picks the
            // title.
            present.initLv(type);
            switch (type) {
                case "1":
                    setPageTitle(tvTitle,"积分明细");
                    // The right-hand title is made visible only in points mode, so the rules link
                    // in onClick can be reached only there.
                    tvTitleright.setVisibility(View.VISIBLE);
                    tvTitleright.setText("积分说明");
                    break;
                case "2":
                    setPageTitle(tvTitle,"成长值明细");
                    break;
            }
        }
    }


    @Override
    public void initList(CodeDetailBean bean) {
        // Requires getContent to return an ArrayList, or the cast fails. A new adapter replaces
        // any previous one.
        mList = (ArrayList<CodeDetailBean.ContentEntity>) bean.getContent();
        mAdapter = new DetailAdapter();
        lvDetail.setAdapter(mAdapter);
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        mDialog.hide();
    }

    @OnClick({R.id.img_back,R.id.tv_titleright})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_titleright:
                Intent detaileIntent = new Intent(CodeDetailActivity.this,CodeRuleActivity.class);
                startActivity(detaileIntent);
                break;
        }
    }


    class ViewHolder {
        public TextView tv_time;
        public TextView tv_change_name;
        public TextView tv_change_price;
    }

    class DetailAdapter extends BaseAdapter {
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
            CodeDetailBean.ContentEntity entity = mList.get(position);
            LayoutInflater inflater = LayoutInflater.from(CodeDetailActivity.this);
            ViewHolder viewHolder = null;
            // New rows are inflated and have their children looked up once, while recycled rows
            // take the holder from their tag. In the row layout, the ids tv_title and tv_code hold
            // the entry's title and amount.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_code_detail, parent, false);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_change_name = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_change_price = (TextView) convertView.findViewById(R.id.tv_code);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_time.setText(entity.getCreateTime());
            String code = null;
            // The sign is read from the value's string form. For example, -30 stays "-30" in red,
            // 30 becomes "+30" in blue, and 0 becomes "+0" in blue.
            if (("" + entity.getValue()).startsWith("-")) {
                viewHolder.tv_change_price.setTextColor(getResources().getColor(R.color.red));
                code = "" + entity.getValue();
            } else {
                viewHolder.tv_change_price.setTextColor(getResources().getColor(R.color.blue));
                code = "+" + entity.getValue();
            }
            // Both colour and text are set on every bind, so a recycled row never keeps the
            // previous entry's colour.
            viewHolder.tv_change_price.setText(code);
            viewHolder.tv_change_name.setText(entity.getTitle());
            return convertView;
        }
    }
}
