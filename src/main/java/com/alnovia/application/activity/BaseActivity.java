/*
 * Base for the app's screens. On create it logs the concrete class name, registers the activity
 * with MyApplication and tints the status and navigation bars; on destroy it unregisters it, so
 * the two calls pair up over each activity's life. The subclasses shown call super.onCreate before
 * setContentView and can recolor the status bar later through setTitleColorRes, which needs the
 * manager created in initBar.
 */
package com.alnovia.application.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BaseActivity extends FragmentActivity {
    public TextView tvTitle;
    public SystemBarTintManager manager;

    public void setPageTitle(TextView tvTitle, String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("activity",this.getClass().getSimpleName());//用来打印当前显示的是哪个页面
        MyApplication.addActivity(this);
        initBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void initBar() {
        initBar(0);
    }

    /**
     * Zero means no color was given and selects R.color.brown; any other value is used as a color
     * resource id. Example: initBar() passes 0, which gives brown.
     */
    public void initBar(int color) {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        manager = new SystemBarTintManager(this);
        // 激活状态栏设置
        manager.setStatusBarTintEnabled(true);
        // 激活导航栏设置
        manager.setNavigationBarTintEnabled(true);
        // 设置一个颜色给系统栏
        if (color == 0) {
            manager.setStatusBarTintResource(R.color.brown);
        } else {
            manager.setStatusBarTintResource(color);
        }
    }

    /**
     * Works only after initBar has run, since manager is null before that.
     */
    public void setTitleColorRes(int colorRes) {
        manager.setStatusBarTintResource(colorRes);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.removeActivity(this);
    }
}
