/*
 * Shows the comment list layout with no further behaviour of its own.
 */
package com.alnovia.application.activity;

import android.os.Bundle;

import com.alnovia.application.R;

public class CommentListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
    }

}
