/*
 * Shows the "hotProduction" list from the arguments in a ListView through ProductionAdapter, with
 * pull-to-refresh turned off. onAttach takes the host activity as the adapter's add listener.
 * onResume hands that listener to the adapter, which onCreateView has already built. onDestroyView
 * clears the injected view through ButterKnife.
 */
package com.alnovia.application.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnovia.application.R;
import com.alnovia.application.activity.ProductionListActivity;
import com.alnovia.application.adapter.ProductionAdapter;
import com.alnovia.application.mvp.model.bean.MachineProduction;

import java.util.ArrayList;

public class Fragment_hotPro extends Fragment {
    @InjectView(R.id.lv_productions)
    ListView lvProductions;
    /**
     * The serialized list from the arguments, passed to the adapter as is.
     */
    private ArrayList<MachineProduction.ContentEntity> mList;
    private ProductionAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProductionAdapter.OnAddSCListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mList = (ArrayList<MachineProduction.ContentEntity>) getArguments().getSerializable("hotProduction");
        View view = inflater.inflate(R.layout.fragment_hotpro, container, false);
        // The field is also set by findViewById below.
        ButterKnife.inject(this, view);
        lvProductions = (ListView) view.findViewById(R.id.lv_productions);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swrl_content);
        // Disabled so a pull gesture on the list does nothing here.
        swipeRefreshLayout.setEnabled(false);
        mAdapter = new ProductionAdapter(getActivity(), mList);
        lvProductions.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast requires the host to be ProductionListActivity; any other activity throws
        // ClassCastException here.
        listener = (ProductionListActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so mAdapter exists; the listener is set again on every resume.
        mAdapter.setAddProListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvProductions through the injector once the view is gone.
        ButterKnife.reset(this);
    }
}
