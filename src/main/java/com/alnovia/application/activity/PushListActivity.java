/*
 * Lists the user's messages and handles taps on them. onCreate asks the presenter to load the list
 * with the stored token, and the presenter returns it through initData, which keeps the list and
 * installs a fresh adapter. A tap stores its row in clicked and asks the presenter to handle it.
 * The presenter answers with showContentPage or showContentDialog, and both first mark the stored
 * row read, so its unread mark disappears. The clicked field is the only link between the tap and
 * the later callback.
 */
package com.alnovia.application.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.PushListBean;
import com.alnovia.application.mvp.presenter.PushListPresenter;
import com.alnovia.application.mvp.view.PushListView;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

/**
 * The message list. Unread messages (flag 0) carry a mark; a tap marks the message read on the
 * server, then shows a text message (type 1) in a dialog or opens a page message's url (type 0).
 */
public class PushListActivity extends BaseActivity implements PushListView {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_push)
    ListView lvPush;
    private XProgressDialog mDialog;
    private PushListPresenter presenter;
    private ArrayList<PushListBean.ContentEntity> mList;
    /**
     * Set on each tap and read in markRead, so markRead changes whichever message was tapped last.
     */
    private PushListBean.ContentEntity clicked;
    private PushAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "我的消息");
        mDialog = new XProgressDialog(this, "请稍后", 1);
        presenter = new PushListPresenter(this, this);
        lvPush.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly; the adapter's getItem and getItemId use the
                // same positions.
                clicked = mList.get(position);
                presenter.clickItem(PushListActivity.this, new SPUtils(PushListActivity.this).getToken(), clicked);
            }
        });
        presenter.initData(this, new SPUtils(this).getToken());
    }

    @Override
    public void initData(Context context, ArrayList<PushListBean.ContentEntity> bean) {
        // The view keeps the presenter's list object, so a flag change made on one of its entries
        // shows when the adapter redraws.
        mList = bean;
        mAdapter = new PushAdapter();
        lvPush.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        mDialog.dismiss();
    }

    /** The presenter passes the message's url. */
    @Override
    public void showContentPage(Context context, String url) {
        markRead();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showContentDialog(Context context, String content) {
        markRead();
        new AlertDialog.Builder(context).setMessage(content).setPositiveButton("确定", null).show();
    }

    /** The server has marked the tapped message read; its row loses the mark. */
    private void markRead() {
        // Flag 1 hides the mark, because getView shows it only for flag 0. notifyDataSetChanged
        // redraws the rows so the change appears.
        clicked.setFlag(1);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    class PushAdapter extends BaseAdapter {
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
            // Reuses a recycled row when the list offers one. Every row's text and mark are set
            // again from its entity, so old content never carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(PushListActivity.this).inflate(R.layout.item_push, parent, false);
            }
            PushListBean.ContentEntity entity = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.getContent());
            // INVISIBLE rather than GONE keeps the mark's space in the row whether it shows or
            // not.
            convertView.findViewById(R.id.tv_unread).setVisibility(entity.getFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
