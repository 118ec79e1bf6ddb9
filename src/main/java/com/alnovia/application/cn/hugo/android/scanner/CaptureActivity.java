package com.alnovia.application.cn.hugo.android.scanner;

import com.alnovia.application.activity.BaseActivity;

/**
 * The scan-to-buy screen, which a later part of the app builds; for now it only opens.
 */
public class CaptureActivity extends BaseActivity {
}
