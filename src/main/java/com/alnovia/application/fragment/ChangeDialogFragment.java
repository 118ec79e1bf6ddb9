package com.alnovia.application.fragment;

import android.support.v4.app.DialogFragment;

/**
 * The coupon-code exchange dialog, which a later part of the app builds.
 */
public class ChangeDialogFragment extends DialogFragment {
}
