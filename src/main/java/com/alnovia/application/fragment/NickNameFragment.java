package com.alnovia.application.fragment;

import android.support.v4.app.DialogFragment;

/**
 * The nickname editing dialog, which a later part of the app builds.
 */
public class NickNameFragment extends DialogFragment {
}
