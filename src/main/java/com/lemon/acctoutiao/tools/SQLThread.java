/*
 * A single background HandlerThread writes news id and article data into greenDAO tables away from
 * the caller's thread. saveData packs lists and values into a Bundle and posts it to the worker
 * handler. handleMessage then runs on this thread: it strips the news type from deleted ids,
 * deletes article rows, upserts NewsId rows with comma-separated type tags, upserts article
 * details, and records update and timeout times in SpUtils. The worker handler exists only once
 * the looper is prepared, so the thread must be started before saveData is called. quitSafely
 * drops queued work and clears the singleton, so the next getInstance call builds a new thread.
 */
package com.lemon.acctoutiao.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.beans.news.NewsId;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.greendao.NewsIdDao;
import com.lemon.acctoutiao.greendao.V3NewsBeanDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SQLThread extends HandlerThread implements Handler.Callback {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile SQLThread sqlThread = null;
    /**
     * Assigned on the worker thread in onLooperPrepared; saveData needs it to be non-null.
     */
    private Handler mWorkerHandler;

    private SQLThread(String name) {
        super(name);
    }

    /**
     * Only constructs the thread; it does not start it.
     */
    public static SQLThread getInstance() {
        if (sqlThread == null) {
            synchronized (SQLThread.class) {
                if (sqlThread == null) {
                    sqlThread = new SQLThread("SQLThread");
                }
            }
        }
        return sqlThread;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Binds to this thread's looper with this class as the callback, so posted messages run
        // handleMessage here.
        mWorkerHandler = new Handler(getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // The log tag joins the message's scheduled uptime modulo 1e9 with the caller's tag
            // taken from obj.
            String TAG = "SQLThread - " + msg.getWhen() % 1000000000 + msg.obj;
            Logger.i(TAG, "开始处理消息" + TimeUtil.getTodayDateTime());
            Bundle bundle = msg.getData();
            int newsType = bundle.getInt("newsType");
            long currentTime = bundle.getLong("currentTime");
            String startTime = bundle.getString("startTime");

            List<NewsId> newsIdList = bundle.getParcelableArrayList("newsIdList");
            List<V3NewsBean> newsDetailList = bundle.getParcelableArrayList("newsDetailList");

            long[] tempEditList = bundle.getLongArray("editList");
            long[] tempDeleteIdList = bundle.getLongArray("deleteIdList");

            List<Long> editList = new ArrayList<>();
            List<Long> deleteIdList = new ArrayList<>();

            // An absent array means the caller passed a null list, and it is treated as empty.
            if (tempEditList != null) {
                for (int i = 0; i < tempEditList.length; i++) {
                    editList.add(tempEditList[i]);
                }
            }

            if (tempDeleteIdList != null) {
                for (int i = 0; i < tempDeleteIdList.length; i++) {
                    deleteIdList.add(tempDeleteIdList[i]);
                }
            }
            NewsIdDao idDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
            V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();

            Logger.i(TAG, "删除id表开始时间:" + TimeUtil.getNowTime());
            // Works in slices of at most 800 ids, below SQLite's default limit of 999 bound
            // parameters; 2000 ids give slices 0-800, 800-1600 and 1600-2000.
            if (deleteIdList != null && deleteIdList.size() > 0) {
                int n = 0;
                while (n < deleteIdList.size()) {

                    int num1 = n;
                    n = n + 800;
                    n = Math.min(n, deleteIdList.size());

                    List<Long> deleteIds = deleteIdList.subList(num1, n);
                    Logger.i(TAG, "删除初始：" + num1 + "  删除结束:" + n);
                    // Matching id rows are kept and only lose this newsType from their tags.
                    List<NewsId> deleteBeans = idDao.queryBuilder().where(NewsIdDao.Properties.ArticleID.in(deleteIds)).list();
                    Logger.i(TAG, "删除beans:" + deleteBeans.size());
                    for (int i = 0; i < deleteBeans.size(); i++) {

                        NewsId bean = deleteBeans.get(i);
                        String type = bean.getType();
                        type = removeType(type, newsType);
                        bean.setType(type);
                    }
                    idDao.updateInTx(deleteBeans);
                    Logger.i(TAG, "更新数据：" + TimeUtil.getNowTime());
                }
            }

            Logger.i(TAG, "删除id表结束时间:" + TimeUtil.getTodayDateTime());
            Logger.i(TAG, "删除文章表开始时间:" + TimeUtil.getTodayDateTime());
            // Article rows are deleted for the deduplicated union of deleted and edited ids;
            // edited articles are written back from newsDetailList later in this method.
            if ((deleteIdList != null && deleteIdList.size() > 0) || (editList != null && editList.size() > 0)) {
                Set<Long> keySets = new HashSet<>();
                if (deleteIdList != null) {
                    keySets.addAll(deleteIdList);
                }

                if (editList != null) {
                    keySets.addAll(editList);
                }
                List<Long> keys = new ArrayList<>();
                keys.addAll(keySets);

                int n = 0;
                while (n < keys.size()) {
                    int num1 = n;
                    n = n + 800;

                    n = Math.min(n, keys.size());

                    List<Long> subKeys = keys.subList(num1, n);
                    newsBeanDao.deleteByKeyInTx(subKeys);
                }
            }
            Logger.i(TAG, "删除文章表结束时间:" + TimeUtil.getTodayDateTime());

            Logger.i(TAG, "新增id表开始时间:" + TimeUtil.getNowTime());
            Logger.i(TAG, "新增id:" + newsIdList.size() + "个");

            List<NewsId> editNewsIds = new ArrayList<>();
            // saveData always stores this list, possibly empty, so it is non-null here.
            for (int i = 0; i < newsIdList.size(); i++) {
                NewsId newId = newsIdList.get(i);
                NewsId id = idDao.load(newId.getArticleID());

                // A new id gets "newsType,", while an existing row has it appended unless it holds
                // it already. A stored "2," with newsType 5 becomes "2,5,".
                if (id == null) {
                    newId.setType(newsType + ",");
                    editNewsIds.add(newId);
                } else {
                    String type = id.getType();
                    type = hasType(type, newsType) ? type : type + newsType + ",";
                    id.setType(type);
                    id.setEditDate(newId.getEditDate());
                    editNewsIds.add(id);
                }
            }
            Logger.i(TAG, "新增idList处理完成:" + TimeUtil.getNowTime());

            // Upserts in the same 800-row slices, each in its own transaction.
            int n = 0;
            while (n < editNewsIds.size()) {
                int num1 = n;
                n = n + 800;
                n = Math.min(n, editNewsIds.size());
                List<NewsId> subKeys = editNewsIds.subList(num1, n);
                idDao.insertOrReplaceInTx(subKeys);
                Logger.i(TAG, "第" + n + "批：");
            }
            Logger.i(TAG, "新增id表插入完成:" + TimeUtil.getNowTime());

            // Ids already handled above, so the detail loop below skips them.
            List<Long> newIds = new ArrayList<>();
            for (int i = 0; i < newsIdList.size(); i++) {
                newIds.add(newsIdList.get(i).getArticleID());
            }

            if (newsDetailList != null && newsDetailList.size() > 0) {
                newsBeanDao.insertOrReplaceInTx(newsDetailList);
            }

            List<NewsId> updateIdList = new ArrayList<>();
            // saveData always stores this list, so the loop is safe even when the check above is
            // false.
            for (int i = 0; i < newsDetailList.size(); i++) {
                V3NewsBean newsDetail = newsDetailList.get(i);
                if (!newIds.contains(newsDetail.getArticleID())) {
                    // Rebuilds the tags from the article's own list, so ["2","5"] becomes "2,5,".
                    List<String> typelist = newsDetail.getNewsList();
                    String type = "";
                    if (typelist != null) {
                        for (int j = 0; j < typelist.size(); j++) {
                            type = type + typelist.get(j) + ",";
                        }
                    }
                    // If the article carries this newsType, its rebuilt tags replace the stored
                    // ones wholesale; otherwise an existing row only loses newsType, and a new row
                    // takes the rebuilt tags.
                    if (hasType(type, newsType)) {
                        NewsId newsId = idDao.load(newsDetail.getArticleID());
                        if (newsId == null) {
                            newsId = new NewsId(newsDetail.getArticleID(), newsDetail.getEditDate(), type);
                        } else {
                            newsId.setType(type);
                            newsId.setEditDate(newsDetail.getEditDate());
                        }
                        updateIdList.add(newsId);
                    } else {
                        NewsId newsId = idDao.load(newsDetail.getArticleID());
                        if (newsId != null) {
                            String newsIdType = newsId.getType();
                            newsIdType = removeType(newsIdType, newsType);
                            newsId.setType(newsIdType);
                        } else {
                            newsId = new NewsId(newsDetail.getArticleID(), newsDetail.getEditDate(), type);
                        }

                        updateIdList.add(newsId);
                    }
                }
            }

            if (updateIdList != null && updateIdList.size() > 0) {
                idDao.insertOrReplaceInTx(updateIdList);
            }

            Logger.i(TAG, "更新文章表结束时间:" + TimeUtil.getTodayDateTime());
            // Stored per type, so newsType 3 writes the key "NewsUpdateTime3".
            SpUtils.setString("NewsUpdateTime" + newsType, startTime);

            Logger.i("1608", "timeMap.put(\"NewsUpdateTime" + newsType + "\",\"" + startTime + "\");");
            // A currentTime of 0 skips the timeout; otherwise it is ten minutes later, so 1000
            // becomes 601000.
            if (currentTime != 0) {
                long time = currentTime + 10 * 60 *  1000L;
                SpUtils.setLong("NewsTimeOutTime" + newsType, time);

                Logger.i("1608", "timeMap.put(\"NewsTimeOutTime" + newsType + "\"," + time + "L);");
            }
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }

    /**
     * Whether a comma-terminated type string such as "2,5," holds newsType as a whole entry, so
     * that 1 is not found in "11,".
     */
    private static boolean hasType(String types, int newsType) {
        // A null types string becomes ",null" and so matches no number.
        return ("," + types).contains("," + newsType + ",");
    }

    /** The type string without newsType's entry; a type that ends in the same digits stays. */
    private static String removeType(String types, int newsType) {
        // "2,5,7," without 5 becomes ",2,5,7," then ",2,7," and finally "2,7,"; an absent type
        // leaves the string unchanged, and null yields the text "null".
        return ("," + types).replace("," + newsType + ",", ",").substring(1);
    }

    @Override
    public boolean quitSafely() {
        // Only when the handler exists: queued messages are dropped, a write already running still
        // finishes, and the singleton is cleared.
        if (mWorkerHandler != null) {
            mWorkerHandler.removeMessages(0);
            sqlThread = null;
            mWorkerHandler = null;
        }
        return super.quitSafely();
    }

    public void saveData(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList, List<Long> editList, List<Long> deleteIdList,
                         int newsType, long currentTime, String startTime, String TAG) {

        // The message comes from the worker handler, so sendToTarget queues it on this thread.
        Message message = mWorkerHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, and a null input becomes an empty list.
        ArrayList<NewsId> newsIds = new ArrayList<>();
        if (newsIdList != null) {
            newsIds.addAll(newsIdList);
        }
        ArrayList<V3NewsBean> detailList = new ArrayList<>();
        if (newsDetailList != null) {
            detailList.addAll(newsDetailList);
        }

        bundle.putParcelableArrayList("newsIdList", newsIds);
        bundle.putParcelableArrayList("newsDetailList", detailList);

        if (editList != null) {
            // Unboxes into a long array; a null element in the list would throw here.
            long[] temp = new long[editList.size()];
            for (int i = 0; i < editList.size(); i++) {
                temp[i] = editList.get(i);
            }
            bundle.putLongArray("editList", temp);
        }

        if (deleteIdList != null) {
            long[] temp = new long[deleteIdList.size()];
            for (int i = 0; i < deleteIdList.size(); i++) {
                temp[i] = deleteIdList.get(i);
            }
            bundle.putLongArray("deleteIdList", temp);
        }

        bundle.putInt("newsType", newsType);
        bundle.putLong("currentTime", currentTime);
        bundle.putString("startTime", startTime);

        message.setData(bundle);
        message.what = 0;
        // The caller's tag travels in obj and is used for logging on the worker thread.
        message.obj = TAG;
        message.sendToTarget();
        Logger.i(TAG, "开始数据库操作" + TimeUtil.getNowTime());
    }


}
