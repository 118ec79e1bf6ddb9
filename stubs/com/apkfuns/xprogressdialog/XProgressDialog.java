package com.apkfuns.xprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the XProgressDialog library (com.apkfuns, not served): a modal loading dialog, a
 * spinner above the message on a dark rounded card, built in code (no library resources). The int
 * of the 3-argument constructor picks the original library's look; every look is shown here as the
 * circular spinner. show/hide/dismiss/isShowing are Dialog's.
 */
public class XProgressDialog extends Dialog {
    public XProgressDialog(Context context, String message) { this(context, message, 0); }

    public XProgressDialog(Context context, String message, int theme) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int pad = Math.round(20 * d);
        card.setPadding(pad, pad, pad, pad);
        card.setMinimumWidth(Math.round(120 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        card.setBackground(bg);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        card.addView(spinner, new LinearLayout.LayoutParams(Math.round(40 * d), Math.round(40 * d)));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tl.topMargin = Math.round(12 * d);
        card.addView(text, tl);
        setContentView(card);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
