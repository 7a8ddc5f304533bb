/*
 * Shows the user's read-article history and lets the host HistoryActivity run an edit mode for
 * selecting and deleting entries. getData fetches the list, formats each entry's date and hands
 * the list to the adapter. The HistoryInterface methods set edit and checked flags on models, and
 * getPosition rebuilds editModels from those flags and reports the selection back to the activity.
 * delete and clearAllHostory send DELETE requests and reload the list when the server answers.
 * edit must run before the selection methods, because it is the one that creates editModels.
 */
package com.lemon.acctoutiao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.HistoryActivity;
import com.lemon.acctoutiao.adapter.ReadHistoryAdapter;
import com.lemon.acctoutiao.base.BaseRefreshFragment;
import com.lemon.acctoutiao.beans.ArticleItems;
import com.lemon.acctoutiao.beans.DeleteArticalModel;
import com.lemon.acctoutiao.beans.ReadHistoryModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's listener too, so row check changes come back through getPosition.
 */
public class HistoryArticalListFragment extends BaseRefreshFragment implements HistoryInterface {

    /**
     * Current history entries; each successful load replaces it, and the adapter and all edit
     * methods work on it.
     */
    private List<ReadHistoryModel.DataBean> models;
    private ReadHistoryAdapter adapter;
    /**
     * Checked entries waiting for deletion; edit creates it and getPosition refills it from the
     * checked flags.
     */
    private List<ReadHistoryModel.DataBean> editModels;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        models = new ArrayList<>();
        adapter = new ReadHistoryAdapter(getContext(),models,R.layout.item_history_layout);
        listView.setAdapter(adapter);
        // Registers this fragment so the adapter reports check changes through getPosition.
        adapter.setListener(this);
        models = new ArrayList<>();
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying shows the loading view and hides the message until the response
                // arrives.
                loadingView.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                getData();
            }
        });
        getData();
    }


    /**
     * 获取阅读文章历史
     */
    public void getData(){
        StringRequest request = new StringRequest(Config.HistoryArticle(14));
        request.addHeader("Authorization", Methods.getToken(getContext()));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    JSONObject object = new JSONObject(response.get());
                    JSONArray array = object.getJSONArray("data");
                    // Gson builds new objects that replace models, so flags set on the old entries
                    // no longer apply.
                    models = new Gson().fromJson(array.toString(),new TypeToken<List<ReadHistoryModel.DataBean>>(){}.getType());
                    // Dates are formatted before the adapter shows the list.
                    changeModels(models);
                    adapter.updateRes(models);
                    // An empty history shows the empty view with its own image.
                    if (models != null && models.size() == 0) {
                        if (noMessage != null) {
                            noMessage.setVisibility(View.VISIBLE);
                        }
                        if (noMessageText != null) {
                            noMessageText.setText("暂无相关内容");
                        }
                        if (noMessageImage != null && getContext() != null) {
                            noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wuneirong));
                        }
                    }

                    if (goToSee != null) goToSee.setVisibility(View.GONE);
                    if (loadingView != null) loadingView.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable data shows the generic load-failed view with a retry button.
                    showLoadFailed();
                }
            }

            // Fills each entry's display date from its raw date in place, then redraws the list.
            private void changeModels(List<ReadHistoryModel.DataBean> models){
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).setDates(DateUtils.getYearMonthDay(models.get(i).getDate()));
                }
                adapter.updateRes(models);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Offline failures show the network image and message; any other failure falls
                // back to showLoadFailed.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    if (noMessage != null) {
                        noMessage.setVisibility(View.VISIBLE);
                    }

                    if (noMessageImage != null) {
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wangluo));
                    }
                    if (goToSee != null) {
                        goToSee.setVisibility(View.VISIBLE);
                    }
                    if (goToSee != null) {
                        goToSee.setText("刷新");
                    }
                    if (noMessageText != null) {
                        noMessageText.setText("你的网络不太给力，刷新试试");
                    }
                    if (loadingView != null) loadingView.setVisibility(View.GONE);
                } else {
                    showLoadFailed();
                }

            }
        });
    }


    /**
     * Shows the load-failed text and the retry button and hides the loading view; it sets no
     * image, so the image already there stays.
     */
    private void showLoadFailed() {
        if (noMessage != null) noMessage.setVisibility(View.VISIBLE);
        if (noMessageText != null) noMessageText.setText("加载失败，刷新试试");
        if (goToSee != null) {
            goToSee.setVisibility(View.VISIBLE);
            goToSee.setText("刷新");
        }
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    /**
     *
     * 清空所有历史
     */
    @Override
    public void clearAllHostory() {
        // Only the request is sent here, and the list reloads when it succeeds; the selection and
        // the activity's edit state are cleared at once.
        deleteAll();
        editModels.clear();
        ((HistoryActivity)getActivity()).clearEdit();
    }







    /**
     * Checks every entry and fills editModels with all of them, so a following delete covers the
     * whole list.
     */
    @Override
    public void selectAll() {
        editModels.clear();
        if(models!=null){
            for (int i = 0; i <models.size() ; i++) {
                models.get(i).setEdit(true);
                models.get(i).setChecked(true);
            }
            editModels.addAll(models);
            adapter.updateRes(models);
        }
    }

    /**
     * Keeps edit mode on but unchecks every entry and empties the selection.
     */
    @Override
    public void selectNull() {
        editModels.clear();
        if(models!=null){
            for (int i = 0; i <models.size() ; i++) {
                models.get(i).setEdit(true);
                models.get(i).setChecked(false);

            }
            adapter.updateRes(models);
        }
    }

    /**
     * Does nothing when nothing is selected; otherwise it builds one request body from the
     * selected entries, leaves edit mode in the activity and sends the body.
     */
    @Override
    public void delete() {
        if(editModels==null||editModels.size()==0){

        }else{
            //删除
            DeleteArticalModel model = new DeleteArticalModel();
            // ids and items are filled in the order of editModels, so index i in both describes
            // the same entry. Example: two selected entries give two ids and two ArticleItems.
            int[] ids = new int[editModels.size()];
            ArticleItems[] items = new ArticleItems[editModels.size()];
            for (int i = 0; i < editModels.size(); i++) {
                model.sethType(3050);
                ids[i] = editModels.get(i).getItemSn();
                ArticleItems item = new ArticleItems();
                item.setDate(editModels.get(i).getDate());
                item.setId(editModels.get(i).getItemSn());
                items[i] = item;
            }
            model.setArticleItems(items);
            model.setIds(ids);
            // The selection is cleared before the request goes out; the rows change only when the
            // list reloads after a successful delete.
            editModels.clear();
            ((HistoryActivity) getActivity()).clearEdit();
            deleteData(model);
        }
    }

    /**
     * Starts edit mode with a new, empty selection and shows every row in edit state.
     */
    @Override
    public void edit() {
        editModels = new ArrayList<>();
        if(models!=null){
            for (int i = 0; i <models.size() ; i++) {
                models.get(i).setEdit(true);
            }
            adapter.updateRes(models);

        }
    }

    /**
     * Leaves edit mode and unchecks every row; editModels itself is not cleared here.
     */
    @Override
    public void cancel() {
        if(models!=null){
            for (int i = 0; i <models.size() ; i++) {
                models.get(i).setEdit(false);
                models.get(i).setChecked(false);
            }
            adapter.updateRes(models);
        }
    }

    /**
     * True once a load has returned at least one entry.
     */
    @Override
    public boolean hasData() {
        return models!=null&&models.size()!=0;
    }

    /**
     * Sets the changed entry's flag, then rebuilds editModels by scanning every entry, so the
     * selection always matches the flags. It then tells the activity whether anything is selected
     * and whether everything is. Example: with 5 entries, 5 checked gives (true, true), 2 checked
     * gives (true, false) and none gives (false, false).
     */
    @Override
    public void getPosition(int position, boolean isChecked) {
        models.get(position).setChecked(isChecked);
        adapter.updateRes(models);
        if(models!=null){
            models.get(position).setChecked(isChecked);
        }
        if(editModels==null||editModels.size()==0){

        }else{
            editModels.clear();

        }
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isChecked()) {
                editModels.add(models.get(i));
            }
        }

        if (editModels != null) {
            if (editModels.size() == 0) {
                //没有选中
                ((HistoryActivity) getActivity()).fragmentSelectItem(false, false);
            } else {
                //选中一个或者全部选中
                if (editModels.size() == models.size()) {
                    //全部选中
                    ((HistoryActivity) getActivity()).fragmentSelectItem(true, true);
                } else {
                    ((HistoryActivity) getActivity()).fragmentSelectItem(true, false);

                }

            }
        }
    }

    /**
     * Sends the model as a JSON body on a DELETE request and reloads on success; a failure changes
     * nothing on screen.
     */
    private void deleteData(DeleteArticalModel model){
        StringRequest request = new StringRequest(Config.DeleteArticalHistory(), RequestMethod.DELETE);
        request.addHeader("Authorization", Methods.getToken(getContext()));
        request.setDefineRequestBodyForJson(GsonUtil.GsonString(model));
        Log.e(TAG, "deleteData: "+GsonUtil.GsonString(model));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "deleteData: "+response.get());
                getData();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    /**
     * 清空所有浏览历史
     */
    private void deleteAll(){
        // Uses the same type code 3050 that delete puts in its body, and reloads the list on
        // success.
        StringRequest request = new StringRequest(Config.DeleteAllHistory(3050), RequestMethod.DELETE);
        request.addHeader("Authorization", Methods.getToken(getContext()));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: "+response.get());
                getData();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }
}
