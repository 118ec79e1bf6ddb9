package com.alnovia.application.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alnovia.application.R;
import com.alnovia.application.mvp.presenter.UserInfoPresenter;
import com.alnovia.application.mvp.view.IUserInforView;

/**
 * The nickname editing dialog of the profile screen: an edit box with 取消 and 确定. 确定 hands
 * the entered name to UserInfoPresenter.setNickName for the hosting screen, which shows it until
 * 保存 sends it.
 */
public class NickNameFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title shows because this dialog keeps the default style.
        getDialog().setTitle("修改昵称");
        View view = inflater.inflate(R.layout.fragment_nick_name, container, false);
        final EditText etNickName = (EditText) view.findViewById(R.id.et_nickName);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces counts as empty.
                String nickName = etNickName.getText().toString().trim();
                if (nickName.isEmpty()) {
                    // The dialog stays open so the user can enter a name.
                    Toast.makeText(getActivity(), "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The host activity must implement IUserInforView, or this cast throws
                // ClassCastException.
                new UserInfoPresenter(getActivity(), (IUserInforView) getActivity()).setNickName(nickName);
                // The dialog closes only after a non-empty name has been handed on.
                dismiss();
            }
        });
        return view;
    }
}
