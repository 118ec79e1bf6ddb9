/*
 * Builds an AlertDialog whose body is a vertical column of ads taken from the AdBean argument,
 * each a Glide-loaded picture above its title, with a close button. Callers create it through
 * newInstance and must put the AdBean under "content" before the dialog is created. A missing
 * argument or a null ad list makes onCreateDialog throw.
 */
package com.alnovia.application.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.AdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The ad popup of the map screen: each ad of the AdBean under the argument "content" as its
 * picture and title; tapping one opens its link.
 */
public class MyDialogFragment extends DialogFragment {

    /**
     * @param style a DialogFragment style, such as STYLE_NO_TITLE (1)
     */
    public static MyDialogFragment newInstance(int style) {
        MyDialogFragment fragment = new MyDialogFragment();
        // Theme 0 lets DialogFragment choose the default theme for the given style.
        fragment.setStyle(style, 0);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AdBean adBean = (AdBean) getArguments().getSerializable("content");
        LinearLayout adList = new LinearLayout(getActivity());
        adList.setOrientation(LinearLayout.VERTICAL);
        // This is 12dp converted to pixels. At density 2.0 padding is 24 px, so each picture is at
        // least 240 px tall and each title gets 12 px above and 24 px below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The bottom padding is 0 because each title already carries bottom padding.
        adList.setPadding(padding, padding, padding, 0);
        for (final AdBean.ContentEntity ad : adBean.getContent()) {
            ImageView img = new ImageView(getActivity());
            // The brown background and minimum height keep the picture's slot visible and sized
            // while Glide is still loading.
            img.setBackgroundResource(R.color.brown);
            img.setAdjustViewBounds(true);
            img.setMinimumHeight(padding * 10);
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
            // reopening the dialog can load from the cache.
            Glide.with(getActivity()).load(ad.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            TextView title = new TextView(getActivity());
            title.setText(ad.getTitle());
            title.setPadding(0, padding / 2, 0, padding);
            adList.addView(img, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adList.addView(title);
            // Ads with a null or empty link are shown, but tapping them does nothing.
            if (!TextUtils.isEmpty(ad.getUrl())) {
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URI is opened by whichever app handles ACTION_VIEW for it, and the
                        // popup is then closed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                        dismiss();
                    }
                });
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setView(adList)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }
}
