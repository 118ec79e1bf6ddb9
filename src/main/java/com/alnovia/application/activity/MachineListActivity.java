/*
 * Lists the machines carried in the intent's "machine" extra and opens the production list for the
 * tapped one. The extra must be present, because its content goes straight to MachineAdapter. The
 * click handler reads the same list, so a row's position picks the machine that is passed on under
 * the same "machine" key.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.adapter.MachineAdapter;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;

/**
 * 机器列表Activity: the nearby machines of the extra "machine" (the map's list); a row opens that
 * machine's menu.
 */
public class MachineListActivity extends BaseActivity {
    @InjectView(R.id.lv_machine)
    ListView lvMachine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_list);
        ButterKnife.inject(this);
        final NearbyMachineList machines = (NearbyMachineList) getIntent().getSerializableExtra("machine");
        lvMachine.setAdapter(new MachineAdapter(this, machines.getContent()));
        lvMachine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent productionIntent = new Intent(MachineListActivity.this, ProductionListActivity.class);
                // position is the row index into getContent; for example, the third row passes
                // element 2.
                productionIntent.putExtra("machine", machines.getContent().get(position));
                startActivity(productionIntent);
            }
        });
    }

    @OnClick(R.id.img_back)
    void onClick(View view) {
        finish();
    }
}
