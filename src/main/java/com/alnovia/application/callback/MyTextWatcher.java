package com.alnovia.application.callback;

import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only act once the text has changed: they override
 * afterTextChanged alone.
 */
public abstract class MyTextWatcher implements TextWatcher {
    /**
     * Both are no-ops; afterTextChanged is left abstract for subclasses.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
