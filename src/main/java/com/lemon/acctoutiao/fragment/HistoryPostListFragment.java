/*
 * Shows the user's post history in the list supplied by BaseRefreshFragment and lets the host
 * HistoryActivity drive an edit mode through the HistoryInterface callbacks. getData fetches the
 * rows and replaces models. edit, selectAll, selectNull, cancel and getPosition change the edit
 * and checked flags on those rows and refresh the adapter, while editModels holds the checked
 * rows. delete and clearAllHostory send delete requests and call getData again when the request
 * succeeds, so the list reflects the server. edit is the only place editModels is created, so it
 * must run before any method that clears or fills that list.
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
import com.lemon.acctoutiao.adapter.CardHistoryAdapter;
import com.lemon.acctoutiao.base.BaseRefreshFragment;
import com.lemon.acctoutiao.beans.DeletePostModel;
import com.lemon.acctoutiao.beans.HistoryCardModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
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
 * 老档案馆帖子fragment
 */

public class HistoryPostListFragment extends BaseRefreshFragment implements HistoryInterface {
    /**
     * Rows currently shown. Each successful getData replaces this list with a new one, so other
     * methods must read the field rather than keep a reference to an earlier list.
     */
    private List<HistoryCardModel.DataBean> models;
    private CardHistoryAdapter adapter;
    /**
     * Checked rows waiting to be deleted. It stays null until edit() creates it, and getPosition
     * rebuilds it from the rows' checked flags.
     */
    private List<HistoryCardModel.DataBean> editModels;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    private void init(){
        models=new ArrayList<>();
        adapter = new CardHistoryAdapter(getContext(),models,R.layout.post_history_item);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        models=new ArrayList<>();
        // The retry button shows the loading view and hides the empty view before reloading, so
        // the user sees progress instead of the old message.
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                getData();
            }
        });
        // Loads once when the view is created; later reloads come from the retry button and from
        // the delete callbacks.
        getData();

    }


    /**
     * Requests post history from HistoryOther(false) with the stored token and replaces models
     * with the parsed data array.
     */
    public void getData(){
        StringRequest stringRequest = new StringRequest(Config.HistoryOther(false));
        stringRequest.addHeader("Authorization",Methods.getToken(getContext()));
        // index:what
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Logger.i(TAG,""+response.get());
                JSONArray array= null;
                try {
                    // Expects a top-level object with a data array. A missing or non-array data
                    // value throws JSONException, and the catch only prints it, so the views stay
                    // as they were.
                    array = new JSONObject(response.get()).getJSONArray("data");
                    // Gson maps the array to DataBean rows. The new list replaces models, and
                    // updateRes hands that same list to the adapter.
                    models= new Gson().fromJson(array.toString(),new TypeToken<List<HistoryCardModel.DataBean>>(){}.getType());


                    adapter.updateRes(models);
                    // An empty array shows the empty-state view with its text and image. A
                    // non-empty array leaves noMessage as it was.
                    if(models!=null&&models.size()==0){
                        if (noMessage!=null){
                            noMessage.setVisibility(View.VISIBLE);
                        }
                        if (noMessageText!=null){
                            noMessageText.setText("暂无相关内容");
                        }
                        if (noMessageImage!=null&&getContext()!=null){
                            noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.wuneirong));
                        }
                    }
                    // The retry and loading views are hidden whether or not the list came back
                    // empty.
                    if (goToSee!=null){
                        goToSee.setVisibility(View.GONE);}
                    if (loadingView!=null){
                        loadingView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // what是标记，判断是哪个action；

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Only a lost connection changes the views: the network image is shown, goToSee is
                // relabelled as a refresh button and the loading view stops. Failures while
                // connected leave the screen unchanged.
                if (!NetWorkUtils.isNetworkConnected(getContext())){
                    if (noMessage!=null){
                        noMessage.setVisibility(View.VISIBLE);
                    }
                    if(noMessageImage!=null){
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.wangluo));}
                    if (goToSee!=null){
                        goToSee.setVisibility(View.VISIBLE);}
                    if (goToSee!=null){
                        goToSee.setText("刷新");}
                    if (noMessageImage!=null){
                        noMessageText.setText("你的网络不太给力，刷新试试");}
                    if (loadingView!=null){
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sends the delete-all request, then clears the selection and tells the activity to leave edit
     * mode without waiting for the response. The list changes only when the request succeeds and
     * getData reloads.
     */
    @Override
    public void clearAllHostory() {
        deleteAll();
        editModels.clear();
        ((HistoryActivity)getActivity()).clearEdit();

    }

    /**
     * Puts every row in edit mode, checks it and copies all rows into editModels; for example, 4
     * rows give 4 pending deletions.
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
     * Keeps edit mode on but unchecks every row and empties editModels.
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
     * Turns each checked row into a DeletePostModel carrying its log item's id and type; for
     * example, 2 checked rows become a 2-element JSON array. The selection and edit state are
     * cleared before the request is sent, so a failed request leaves the rows in place with
     * nothing selected. Nothing happens when no row is checked.
     */
    @Override
    public void delete() {
        if(editModels!=null&&editModels.size()!=0){
            List<DeletePostModel> list=new ArrayList<DeletePostModel>();
            for (int i = 0; i <editModels.size() ; i++) {
                DeletePostModel model=new DeletePostModel();
                model.setItemId(editModels.get(i).getLogItem().getId());
                model.setItemType(editModels.get(i).getLogItem().getItemType());
                list.add(model);
            }
            editModels.clear();
            ((HistoryActivity)getActivity()).clearEdit();
            deleteData(list);
        }
    }

    /**
     * Starts edit mode with a fresh, empty editModels and shows the edit state on every row
     * without checking any.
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
     * Leaves edit mode by clearing both flags on every row; editModels is not touched here.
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
     * True only when at least one row is loaded.
     */
    @Override
    public boolean hasData() {
        return models!=null&&models.size()!=0;
    }

    /**
     * Records one row's checked state, rebuilds editModels from every checked row, then tells the
     * activity whether anything is checked and whether all rows are. With 3 rows, checking rows 0
     * and 2 gives 2 of 3, so it calls fragmentSelectItem(true,false); all 3 checked gives
     * (true,true); none gives (false,false).
     */
    @Override
    public void getPosition(int position, boolean isChecked) {
        models.get(position).setChecked(isChecked);
        adapter.updateRes(models);
        if(models!=null){
            models.get(position).setChecked(isChecked);
        }
        if(editModels!=null&&editModels.size()!=0){
            editModels.clear();
        }
        for (int i = 0; i <models.size() ; i++) {
            if(models.get(i).isChecked()){
                editModels.add(models.get(i));
            }
        }
        if (editModels != null) {
            if (editModels.size() != 0) {
                if(editModels.size()==models.size()){
                    ((HistoryActivity)getActivity()).fragmentSelectItem(true,true);
                }else {
                    ((HistoryActivity)getActivity()).fragmentSelectItem(true,false);}
            }else {
                ((HistoryActivity)getActivity()).fragmentSelectItem(false,false);}
        }
    }
    /**
     * POSTs the list as a JSON body to DeleteArticalHistory and reloads the list on success. A
     * failure goes only to the base listener, so the rows stay until the next load.
     */
    private void deleteData(List<DeletePostModel> model) {
        //url
        StringRequest stringRequest = new StringRequest(Config.DeleteArticalHistory(),RequestMethod.POST);
        //头
        stringRequest.addHeader("Authorization",Methods.getToken(getContext()));
        //内容体
        stringRequest.setDefineRequestBodyForJson(GsonUtil.GsonString(model));
        Log.e(TAG, "deleteData: "+GsonUtil.GsonString(model));
        // index:what
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "deleteData: " + response.get());
                getData();
                // what是标记，判断是哪个action；

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }
    /**
     * Sends a DELETE to DeleteAllHistory(9999) with no body. On success getData reloads the list,
     * and it shows the empty state when the server returns no rows.
     */
    private void deleteAll(){
        StringRequest stringRequest = new StringRequest(Config.DeleteAllHistory(9999), RequestMethod.DELETE);
        stringRequest.addHeader("Authorization",Methods.getToken(getContext()));
        // index:what
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: "+response.get());
                getData();
                // what是标记，判断是哪个action；

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }
}
