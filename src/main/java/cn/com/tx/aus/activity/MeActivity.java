/*
 * Fills the whole page with a three-column grid whose cells come from FunsGridCellAdpter.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.widget.GridView;

import cn.com.tx.aus.activity.adapter.FunsGridCellAdpter;

/**
 * The me page's function grid.
 */
public class MeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		// Three cells per row.
		grid.setNumColumns(3);
		grid.setAdapter(new FunsGridCellAdpter(this));
		setContentView(grid);
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
