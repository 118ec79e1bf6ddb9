/*
 * A compound row that inflates a layout holding a title, an image and a state icon, and fills them
 * from XML attributes when it is built. setSugarSelect records the selected flag, colours the
 * title blue or black and swaps the state icon to match. The sugarState XML attribute changes only
 * the icon, not the flag, so isSugarSelect returns false until setSugarSelect(true) is called.
 */
package com.alnovia.application.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.application.R;
import com.alnovia.application.MyApplication;

public class SugarSelectView extends LinearLayout {
    private Context context;
    private TextView tv_sugarName;
    private ImageView img_sugarState, img_sugarImage;
    private boolean sugarSelect;

    public boolean isSugarSelect() {
        return sugarSelect;
    }

    /**
     * Relies on initView having found the title and icon views, which both constructors do before
     * returning.
     */
    public void setSugarSelect(boolean sugarSelect) {
        this.sugarSelect = sugarSelect;
        if (sugarSelect) {
            tv_sugarName.setTextColor(getResources().getColor(R.color.blue));
            img_sugarState.setImageResource(R.mipmap.selecticon);
        } else {
            tv_sugarName.setTextColor(getResources().getColor(R.color.black));
            img_sugarState.setImageResource(R.mipmap.unselecticon);
        }
    }

    public SugarSelectView(Context context) {
        this(context, null);
    }

    public SugarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Passing this as the root attaches the inflated layout's children to this view, so the
        // lookups below search this view's own children.
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_sugarview, this);
        tv_sugarName = (TextView) view.findViewById(R.id.sugar_name);
        img_sugarImage = (ImageView) view.findViewById(R.id.sugar_img);
        img_sugarState = (ImageView) view.findViewById(R.id.sugar_sate);

        // attrs is null when the one-argument constructor is used.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SugarSelectView, 0, 0);
        // getIndexCount covers only attributes that actually received a value, so attributes left
        // unset keep whatever the layout file shows.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            // attribute indexes within the SugarSelectView styleable
            switch (attr) {
                case R.styleable.SugarSelectView_sugarImage:
                    // getResourceId returns 0 when the value is not a resource reference.
                    img_sugarImage.setImageResource(ta.getResourceId(attr, 0));
                    break;
                case R.styleable.SugarSelectView_sugarState:
                    int state = ta.getInt(attr, 0);
                    // Only 0 (unselected icon) and 1 (selected icon) are handled; any other value
                    // leaves the layout's icon in place.
                    switch (state) {
                        case 0:
                            img_sugarState.setImageResource(R.mipmap.unselecticon);
                            break;
                        case 1:
                            img_sugarState.setImageResource(R.mipmap.selecticon);
                            break;
                    }
                    break;
                case R.styleable.SugarSelectView_sugarTitle:
                    tv_sugarName.setText(ta.getString(attr));
                    break;
            }
        }
        // Returns the TypedArray to the system for reuse, so ta must not be read after this line.
        ta.recycle();
    }
}
