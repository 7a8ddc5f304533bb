/*
 * Shows a drop-down list of albums through SelectPhotoFileAdapter and passes item taps to the
 * caller's listener. getContentView builds the list view and the adapter from the current datas.
 * The constructor and setNewDatas then push a list into that adapter.
 */
package com.lemon.acctoutiao.views.popview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SelectPhotoFileAdapter;
import com.lemon.acctoutiao.beans.Album;
import com.selritra.popwindow.PopWindow;

import java.util.List;

public class SelectPhotoFileWindow extends PopWindow.Builder {
    private SelectPhotoFileAdapter adapter;
    private List<Album> datas;
    private ListView listView;
    private AdapterView.OnItemClickListener listener;

    public SelectPhotoFileWindow(Activity context, List<Album> datas, AdapterView.OnItemClickListener listener) {
        super(context);
        this.datas = datas;
        this.listener = listener;
        // adapter and listView are created only in getContentView, so these lines need it to have
        // run by this point.
        init();
        adapter.setmDatas(this.datas);
        listView.setOnItemClickListener(this.listener);
    }

    /**
     * Replaces the list held here and in the adapter; the window keeps its item listener.
     */
    public void setNewDatas(List<Album> datas) {
        this.datas = datas;
        adapter.setmDatas(this.datas);
    }

    private void init() {
        setBgColor(R.color.white_90);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.select_photo_file_window, null);
        adapter = new SelectPhotoFileAdapter(context, datas);
        listView = (ListView) view.findViewById(R.id.select_photo_file_listview);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopDown;
    }

}
