/*
 * Shows the user's points, a list of products with a redeem button on each row, and a link to the
 * points history. The activity creates a ChangePresenter with itself as the view. It asks for the
 * product list once in onCreate and for user info on every onStart. Results come back through the
 * IChangeProView callbacks, which fill the points label, the right-hand title and the list. A
 * row's button passes that product to ChangeDetailActivity, and the right-hand title opens
 * CodeDetailActivity in points mode.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.ChangeProList;
import com.alnovia.application.mvp.presenter.ChangePresenter;
import com.alnovia.application.mvp.view.IChangeProView;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

public class ChangeActivity extends BaseActivity implements IChangeProView {
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.btn_signLog)
    TextView btnSignLog;
    @InjectView(R.id.lv_gift)
    ListView lvGift;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    /**
     * Created in onCreate; showLoading and hideLoading show and dismiss it.
     */
    private XProgressDialog dialog;
    private ChangeAdapter mAdapter;
    private ChangePresenter presenter;
    /**
     * Products shown by the adapter. It stays null until initLVDate runs, and the adapter reads
     * this field directly instead of keeping its own copy.
     */
    private ArrayList<ChangeProList.ContentEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        // Injection comes after setContentView so the ids resolve in the inflated layout, and
        // before setPageTitle, which needs tvTitle already bound.
        ButterKnife.inject(this);
        setPageTitle(tvTitle,"我的积分");
        dialog = new XProgressDialog(this, "请稍后", 1);
        presenter = new ChangePresenter(this, this);
        // Both presenter requests pass the token read through SPUtils.
        presenter.loadProList(this, new SPUtils(this).getToken());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity comes back to the foreground, so the user info and points
        // are fetched again after returning from another screen.
        presenter.initUserInfo(this, new SPUtils(this).getToken());
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void initLVDate(ChangeProList obj) {
        Log.e("changePro", obj.toString());
        // Requires getContent to return an ArrayList, or the cast fails. Each call attaches a
        // fresh adapter, replacing any earlier one.
        mList = (ArrayList<ChangeProList.ContentEntity>) obj.getContent();
        mAdapter = new ChangeAdapter();
        lvGift.setAdapter(mAdapter);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showRightTitle(String msg) {
          tvTitleright.setText(msg);
          tvTitleright.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPoint(String point) {
        tvPoints.setText(point);
    }

    @OnClick({R.id.img_back, R.id.tv_titleright})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_titleright:
                Intent detailIntent = new Intent(ChangeActivity.this,CodeDetailActivity.class);
                // The value "1" makes CodeDetailActivity show the points history with its rules
                // link.
                detailIntent.putExtra("type","1");
                startActivity(detailIntent);
                break;
        }
    }

    class ViewHolder {
        public ImageView img_pro;
        public TextView tv_proTitle;
        public TextView tv_code;
        public Button btn_change;
    }


    class ChangeAdapter extends BaseAdapter {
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
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChangeProList.ContentEntity entity = mList.get(position);
            LayoutInflater inflater = LayoutInflater.from(ChangeActivity.this);
            ViewHolder viewHolder = null;
            // Only a new row is inflated and has its children looked up; a recycled row reuses the
            // holder stored in its tag. Inflating with attachToRoot false lets the ListView add
            // the row itself.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_change, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.img_pro = (ImageView) convertView.findViewById(R.id.img_pro);
                viewHolder.tv_proTitle = (TextView) convertView.findViewById(R.id.tv_proTitle);
                viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.btn_change = (Button) convertView.findViewById(R.id.btn_change);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //使用Glide加载图片
            Glide.with(ChangeActivity.this).load(entity.getImgs()).error(R.mipmap.error_pic).into(viewHolder.img_pro);
            viewHolder.tv_proTitle.setText(entity.getProductName());
            // The displayed text is the raw value followed by a fixed suffix.
            viewHolder.tv_code.setText(entity.getValue() + "积分");
            // The listener is set again on every bind, so a recycled row opens the product now at
            // its position, not the one it first showed. The entity travels as a Serializable
            // under key "pro" inside a Bundle stored as extra "detail", which are the keys
            // ChangeDetailActivity reads.
            viewHolder.btn_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(ChangeActivity.this, ChangeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pro", entity);
                    detailIntent.putExtra("detail", bundle);
                    startActivity(detailIntent);
                }
            });
            return convertView;
        }
    }
}
