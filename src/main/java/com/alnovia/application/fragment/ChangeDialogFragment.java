/*
 * Builds a title-less dialog with a code box and one button. A tap passes the stored token, the
 * trimmed code and the fragment itself to a CoupeListPresenter, so the presenter can act on the
 * dialog. The host activity must implement ICoupeView.
 */
package com.alnovia.application.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.alnovia.application.R;
import com.alnovia.application.mvp.presenter.CoupeListPresenter;
import com.alnovia.application.mvp.view.ICoupeView;
import com.alnovia.application.utils.SPUtils;

/**
 * The coupon-code exchange dialog of CoupeListActivity: the code goes to
 * CoupeListPresenter.ChangeCoupon, which dismisses this dialog and posts "refreshCoupon" so the
 * host list reloads. The host is the presenter's view.
 */
public class ChangeDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested here because the dialog has not yet been given this view
        // as its content, and Android only accepts feature requests before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_change_coupon, container, false);
        final EditText edtCode = (EditText) view.findViewById(R.id.edt_code);
        Button btnChange = (Button) view.findViewById(R.id.btn_change);
        // A ClassCastException is thrown here if the host activity does not implement ICoupeView.
        final CoupeListPresenter presenter = new CoupeListPresenter(getActivity(), (ICoupeView) getActivity());
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is sent as an empty string, and trim strips only the surrounding
                // whitespace.
                presenter.ChangeCoupon(new SPUtils(getActivity()).getToken(), edtCode.getText().toString().trim(),
                        ChangeDialogFragment.this);
            }
        });
        return view;
    }
}
