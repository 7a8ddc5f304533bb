/*
 * Column picker. It reads the saved column list as JSON from preferences, puts a synthetic 关注
 * entry first when some column's subKey equals the saved AUTHOR_KEY, and shows the list in a grid,
 * passing the caller's currentPos to the adapter. Tapping a cell returns its position as clickPos
 * with RESULT_OK. Closing also goes through finish, which plays the exit animation.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.InfoColumnEditGvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Column;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.MyGridView;

import java.util.List;

/**
 *
 * 文章栏目编辑界面
 */
public class InfoColumnEditActivity extends BaseActivity {
    private List<Column> columns;
    private InfoColumnEditGvAdapter adapter;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.gv_column)
    MyGridView gvColumn;

    @Override
    protected int getLayout() {
        return R.layout.activity_info_column_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_tran_out,R.anim.alpha);

        columns = GsonUtil.jsonToList(SpUtils.getString("main_column",null),Column.class);
        int authorKey = SpUtils.getInt("AUTHOR_KEY",0);

        // The break stops after one insertion. Without it, adding at index 0 shifts the matched
        // column to i+1, the next pass meets it again, and the loop never ends.
        for(int i=0; i<columns.size(); i++) {
            if(columns.get(i).getSubKey() == authorKey) {
                Column column = new Column();
                column.setIsClicked(true);
                column.setValue1("关注");
                column.setNum2(0);
                columns.add(0,column);
                break;
            }
        }


        showGv();
    }

    private void showGv() {
        // currentPos comes from the caller's intent and defaults to 0 when absent.
        adapter = new InfoColumnEditGvAdapter(this,columns,getIntent().getIntExtra("currentPos",0));
        gvColumn.setAdapter(adapter);

        gvColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the prepended 关注 entry when it was added, so it is then one
                // higher than the column's index in the saved list.
                Intent intent = new Intent().putExtra("clickPos",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Every exit path, whether the close icon or an item tap, gets the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha,R.anim.alpha_tran_in);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}
