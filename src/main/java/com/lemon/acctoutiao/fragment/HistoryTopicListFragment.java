/*
 * Shows the user's topic history and lets HistoryActivity drive an edit mode through the
 * HistoryInterface callbacks. getData loads HistoryOther(true) into models. The callbacks change
 * the edit and checked flags on those rows and keep the checked rows in editModels. delete sends
 * all checked ids in one model, deleteAll clears everything, and both reload the list when the
 * request succeeds. Each request rebuilds the Authorization value from the stored token type and
 * Methods.refreshToken. edit must run first, because it creates editModels.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.HistoryActivity;
import com.lemon.acctoutiao.adapter.TopicHistroyAdapter;
import com.lemon.acctoutiao.base.BaseRefreshFragment;
import com.lemon.acctoutiao.beans.DeleteArticalModel;
import com.lemon.acctoutiao.beans.HistoryTopicModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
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
 * 老档案馆话题fragment
 */

public class HistoryTopicListFragment extends BaseRefreshFragment implements HistoryInterface {
    /**
     * Rows on screen. Each successful parse swaps in a new list, and after updateRes the adapter
     * holds that same list.
     */
    private List<HistoryTopicModel.DataBean> models;
    private TopicHistroyAdapter adapter;
    /**
     * Checked topic rows. Only edit() creates this list, so edit must run before selectAll,
     * selectNull, clearAllHostory or getPosition clear or fill it.
     */
    private List<HistoryTopicModel.DataBean> editModels;
    /**
     * Authorization value that getData, deleteData and deleteAll each rebuild just before sending
     * their request; it is not reused from earlier calls.
     */
    private String token;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }
    /**
     * Builds the adapter on the topic row layout, wires the retry button and starts the first
     * load.
     */
    private void init(View view){
        models=new ArrayList<>();
        adapter = new TopicHistroyAdapter(getContext(),models,R.layout.topic_history_item);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        models=new ArrayList<>();
        // Retry shows the loading view and hides the empty view before reloading, so the old
        // message does not linger during the request.
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                getData();
            }
        });
        getData();

    }


    /**
     * Loads topic history (HistoryOther(true)). The list is replaced only when the body parses; a
     * parse error leaves the old rows, hides the loading view and shows the empty view.
     */
    public void getData(){
        Log.e(TAG, "getData: " );
        // getActivity() supplies the preferences, so nothing is loaded while the fragment is
        // detached, as when a delete callback arrives after leaving the screen.
        if (getActivity() == null) return;
        SharedPreferences sp =getActivity().getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        // Joins the stored token type and the refreshed token with a space to form the header
        // value.
        token =sp.getString("token_type", null)+" "+ Methods.refreshToken(getActivity());
        StringRequest stringRequest = new StringRequest(Config.HistoryOther(true));
        stringRequest.addHeader("Authorization",token);
        // index:what
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: "+response.get());
                JSONArray array= null;
                try {
                    // The body must be an object with a data array; otherwise the catch below
                    // runs.
                    array = new JSONObject(response.get()).getJSONArray("data");
                    models= new Gson().fromJson(array.toString(),new TypeToken<List<HistoryTopicModel.DataBean>>(){}.getType());


                    adapter.updateRes(models);
                    // Only an empty array fills in the empty-state text and image; a non-empty
                    // list leaves noMessage as it was.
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
                    // The retry and loading views are hidden after any successful parse, empty or
                    // not.
                    if (goToSee!=null){
                        goToSee.setVisibility(View.GONE);}
                    if (loadingView!=null){
                        loadingView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingView!=null){
                        loadingView.setVisibility(View.GONE);
                    }
                    if (noMessage!=null){
                        noMessage.setVisibility(View.VISIBLE);
                    }
                    if (goToSee!=null){
                        goToSee.setVisibility(View.VISIBLE);}
                }

                // what是标记，判断是哪个action；

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Views change only when the device is offline: the network image is shown,
                // goToSee becomes a refresh button and loading stops. Other failures leave the
                // screen as it was.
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
     * Sends the delete-all request, then clears the selection and ends edit mode in the activity
     * without waiting for the response. Rows disappear only after the request succeeds and getData
     * reloads.
     */
    @Override
    public void clearAllHostory() {
        deleteAll();
        editModels.clear();
        ((HistoryActivity)getActivity()).clearEdit();
    }

    /**
     * Puts every row in edit mode, checks it and copies all rows into editModels, so a following
     * delete covers the whole list.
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
     * Keeps edit mode on but unchecks every row and empties editModels, so a following delete does
     * nothing.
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
     * Collects the log item id of each checked row into one DeleteArticalModel with type 3010; for
     * example, checked rows with ids 5 and 8 give ids [5, 8]. Setting the type inside the loop
     * writes the same value on each pass. The selection and edit state are cleared before the
     * request goes out.
     */
    @Override
    public void delete() {
        if(editModels!=null&&editModels.size()!=0){
            DeleteArticalModel model=new DeleteArticalModel();
            // The array is sized to the number of checked rows, so index i in ids matches
            // editModels.get(i).
            int[] ids=new int[editModels.size()];
            for (int i = 0; i <editModels.size() ; i++) {
                model.sethType(3010);
                ids[i]=editModels.get(i).getLogItem().getId();
            }
            model.setIds(ids);
            editModels.clear();
            ((HistoryActivity)getActivity()).clearEdit();
            deleteData(model);
        }
    }

    /**
     * Starts edit mode with a new, empty editModels and shows the edit state on every row with
     * none checked.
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
     * Leaves edit mode by clearing both flags on every row and refreshing the adapter; editModels
     * keeps whatever it held.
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
     * True only when rows are loaded and there is at least one.
     */
    @Override
    public boolean hasData() {
        return models!=null&&models.size()!=0;
    }

    /**
     * Sets one row's checked flag, rebuilds editModels from all checked rows, then reports to the
     * activity. With 4 rows and rows 1 and 3 checked, 2 of 4 gives fragmentSelectItem(true,false);
     * all 4 checked gives (true,true); none checked gives (false,false).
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
     * Sends the model as the JSON body of a DELETE request; deleteAll, by contrast, sends no body.
     * Success reloads the list and failure leaves it. It reads preferences through getActivity, so
     * it expects the fragment to still be attached when delete runs.
     */
    private void deleteData(DeleteArticalModel model) {
        SharedPreferences sp =getActivity().getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token =sp.getString("token_type", null)+" "+ Methods.refreshToken(getActivity());
        //url
        StringRequest stringRequest = new StringRequest(Config.DeleteArticalHistory(),RequestMethod.DELETE);
        //头
        stringRequest.addHeader("Authorization",token);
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
     * Clears all topic history with DeleteAllHistory(3010), the same type code that delete puts in
     * its model, then reloads the list when the request succeeds.
     */
    private void deleteAll(){
        SharedPreferences sp =getActivity().getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token =sp.getString("token_type", null)+" "+ Methods.refreshToken(getActivity());
        StringRequest stringRequest = new StringRequest(Config.DeleteAllHistory(3010), RequestMethod.DELETE);
        stringRequest.addHeader("Authorization",token);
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
