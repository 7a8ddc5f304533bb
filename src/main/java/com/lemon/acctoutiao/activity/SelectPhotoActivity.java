/*
 * Lets the user pick up to maxCount images from the device's MediaStore, shown as a four-column
 * grid and grouped into albums. onCreate reads the intent extras, seeds selectImages with the
 * non-empty paths passed in, and starts a background thread that queries MediaStore. The thread
 * first posts an album of all images through SET_FIRST_DATA, then builds one album per bucket into
 * parentAlbums and posts FETCH_COMPLETED, which builds or refreshes the album popup. selectImages
 * is read by the loader and changed by the checkbox handler, both inside synchronized blocks.
 * Depending on type, finishing either hands the chosen paths back to the caller or opens
 * PublishPostActivity with them.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SelectPhotoAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Album;
import com.lemon.acctoutiao.beans.Image;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.SelectPhotoFileWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The AdapterView item listener serves the album list, since it indexes parentAlbums by position
 * and dismisses the popup. The BaseQuickAdapter listeners serve the image grid.
 */
public class SelectPhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener ,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener{

    @Bind(R.id.select_photo_preview)
    TextView preview;
    @Bind(R.id.select_photo_over)
    TextView over;
    @Bind(R.id.select_photo_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.select_photo_title_ll)
    LinearLayout titleLL;
    @Bind(R.id.public_title_arrow)
    ImageView titleArrow;
    @Bind(R.id.public_back)
    View back;

    /**
     * Filled by the loader thread and read on the UI thread once FETCH_COMPLETED arrives. When any
     * image exists, its first entry is the all-images album.
     */
    private ArrayList<Album> parentAlbums;
    private Thread thread;
    private SelectPhotoAdapter adapter;
    private SelectPhotoFileWindow selectPhotoWindow;

    /**
     * Index 0 is the album (bucket) name and index 1 the file path, and the loader reads columns
     * through these indexes.
     */
    private final String[] parentProjection = new String[]{
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    /**
     * Indexes 0, 1 and 2 give id, display name and path, and are also used to read those columns
     * from the all-images cursor that asks for every column.
     */
    private final String[] sonProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    private Handler handler;

    private Album currentAlbum;//当前显示的相册
    /**
     * Ordered paths of the chosen images. An image's index here becomes its pos, and the list is
     * sent on as the result.
     */
    private ArrayList<String> selectImages;
    private String barName;
    /**
     * Boxed from getLongExtra, so a missing extra gives 0.
     */
    private Long barId;
    private int maxCount;//最多选择图片
    private int type;//0：完成或返回时跳转到发布页面；-1：直接返回选择结果
    private int publishType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        back.setOnClickListener(this);
        // Any value other than -1 or 0 makes the done, back and result handlers do nothing.
        type=getIntent().getIntExtra("type",-1);
        barName=getIntent().getStringExtra("barName");
        barId=getIntent().getLongExtra("barId",0);
        publishType = getIntent().getIntExtra("publishType", -1);
        // Defaults to 9 when the caller passes no count.
        maxCount = getIntent().getIntExtra("count", 9);
        selectImages = new ArrayList<>();
        // Reading the extra a second time yields the list that is then filtered.
        if (getIntent().getStringArrayListExtra("datas") != null) {
            List<String> tempDatas = getIntent().getStringArrayListExtra("datas");
            for (int i = 0; i < tempDatas.size(); i++) {
                if (TextUtils.isEmpty(tempDatas.get(i))) {
                    // i-- keeps the loop on the element that slid into the removed slot. For
                    // example, ["a", "", "b"] removes "" at i=1, i drops to 0 and then rises back
                    // to 1, which is now "b", leaving ["a", "b"].
                    tempDatas.remove(i--);
                }
            }
            selectImages.addAll(tempDatas);
        }
        // With two paths passed in and the default limit, this shows 完成(2/9).
        over.setText("完成(" + selectImages.size() + "/" + maxCount + ")");
        parentAlbums = new ArrayList<>();
        // Starts empty, and the grid fills when SET_FIRST_DATA delivers the first album.
        adapter = new SelectPhotoAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Created with no looper argument on the UI thread, so every message the loader posts runs
        // on the main thread, where touching views is allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The loader thread posts these codes. SET_FIRST_DATA shows an album in the grid,
                // and FETCH_COMPLETED means every album has been read. FETCH_STARTED,
                // PERMISSION_GRANTED and PERMISSION_DENIED are ignored.
                switch (msg.what) {
                    case Constants.FETCH_STARTED:
                    case Constants.PERMISSION_GRANTED:
                    case Constants.PERMISSION_DENIED:
                        break;
                    case Constants.FETCH_COMPLETED:
                        // The first completion builds the popup from parentAlbums and ties the
                        // title arrow's rotate animations to it.
                        if (selectPhotoWindow == null) {
                            selectPhotoWindow = new SelectPhotoFileWindow(SelectPhotoActivity.this,
                                    parentAlbums, SelectPhotoActivity.this);
                            selectPhotoWindow.setControlViewAnim(titleArrow,
                                    R.anim.rotate_anim_1, R.anim.rotate_anim_2, true);
                            // A tag is present only if the title was tapped while loading, so the
                            // popup opens now on that user's behalf.
                            if (titleLL.getTag() != null ){
                                selectPhotoWindow.show(titleLL);
                            }
                        } else {
                            // Later completions only swap in the new album list.
                            selectPhotoWindow.setNewDatas(parentAlbums);
                        }
                        Logger.i(TAG, "线程状态：" + thread.getName() + " " + thread.isAlive() + "   " + thread.getState());
                        break;
                    case Constants.SET_FIRST_DATA:
                        // msg.obj is the all-images album built by the loader.
                        currentAlbum = (Album) msg.obj;
                        if (currentAlbum != null) {
                            setTitle(currentAlbum.getName());
                        }
                        if (currentAlbum.getImgs() != null) {
                            adapter.setNewData(currentAlbum.getImgs());
                        }
                        break;
                    // ERROR is logged and then falls through to the default branch.
                    case Constants.ERROR:
                        Logger.i(TAG, "没有找到图片文件");
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
        // Started after handler exists and after selectImages is filled, because the loader posts
        // through handler and marks images already present in selectImages.
        thread = new Thread(new AlbumLoaderRunnable());
        thread.start();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the checkbox wrapper in a grid cell is handled, and other child clicks are
            // ignored.
            case R.id.select_photo_check_rl:
                CheckBox checkBox = (CheckBox) ((RelativeLayout) view).findViewById(R.id.select_photo_check_box);
                // The box is toggled first and the limit checked afterwards. For example, with
                // maxCount 9 and 9 already chosen, ticking sets the box, shows the toast and
                // unticks it again.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    if (selectImages.size() >= maxCount) {
                        ToastUtil.showShortToastCenter("当前最多选择" + maxCount + "张图片");
                        checkBox.setChecked(false);
                        break;
                    }
                    // position matches currentAlbum's list because the adapter was last given
                    // currentAlbum.getImgs().
                    Image img = currentAlbum.getImgs().get(position);
                    img.isSelected = true;
                    synchronized (selectImages) {
                        // Prefixing "" turns a null path into the text "null", which matches the
                        // loader's contains(path + "") check.
                        selectImages.add("" + img.path);
                    }
                } else {
                    Image img = currentAlbum.getImgs().get(position);
                    img.isSelected = false;
                    synchronized (selectImages) {
                        // Removes the first entry equal to this path.
                        selectImages.remove("" + img.path);
                    }

                }
                over.setText("完成(" + selectImages.size() + "/" + maxCount + ")");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes parentAlbums, so entry 0 is the all-images album when one was built.
        currentAlbum = parentAlbums.get(position);
        adapter.setNewData(currentAlbum.getImgs());
        String title = currentAlbum.getName();
        setTitle(title + "");
        selectPhotoWindow.dismiss();
    }

    /**
     * Opens the full-size viewer on the tapped image with the whole current album and the current
     * selection, using request code 1.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //查看大图
        Intent intent = new Intent(this, ShowBigPicActivity.class)
                .putParcelableArrayListExtra("images", currentAlbum.getImgs())
                .putExtra("position", position)
                .putExtra("selectImages", selectImages);
        startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_photo;
    }

    @Override
    @OnClick({R.id.public_back, R.id.select_photo_title_ll, R.id.select_photo_preview, R.id.select_photo_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_photo_title_ll:
                // The popup stays null until the first FETCH_COMPLETED.
                if (selectPhotoWindow == null) {
                    ToastUtil.showShortToast("正在初始化");
                    // Marks the tap so the FETCH_COMPLETED handler opens the popup once the albums
                    // are ready.
                    view.setTag(0);
                    return;
                }
                selectPhotoWindow.show(view);
                break;
            case R.id.select_photo_preview:
                // Request code 0 shows only the selected paths. onActivityResult handles both
                // request codes the same way.
                if (selectImages.size() > 0) {
                    Intent intent = new Intent(this, ShowBigPicActivity.class)
                            .putStringArrayListExtra("datas", selectImages)
                            .putStringArrayListExtra("selectImages", selectImages);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.showShortToastCenter("请选择预览图片");
                }
                break;
            case R.id.select_photo_over:
                // The caller receives the chosen paths under "datas".
                if (type == -1) {
                    Intent intent = new Intent().putStringArrayListExtra("datas", selectImages);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type == 0) {
                    Intent intent = new Intent(SelectPhotoActivity.this, PublishPostActivity.class)
                            .putExtra("datas", selectImages)
                            .putExtra("barName",barName)
                            .putExtra("barId",barId)
                            .putExtra("publishType", publishType);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.public_back:
                // Back returns no paths: type -1 just closes, and type 0 reopens the publish page
                // without "datas".
                if (type == -1) {
                    finish();
                } else if (type == 0) {
                    Intent intent = new Intent(SelectPhotoActivity.this, PublishPostActivity.class)
                            .putExtra("isNeedTab",getIntent().getBooleanExtra("isNeedTab",false))
                            .putExtra("barName", barName)
                            .putExtra("barId", barId)
                            .putExtra("publishType", publishType);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same branches as the back button in onClick.
        if (type == -1) {
            finish();
        } else if (type == 0) {
            Intent intent = new Intent(SelectPhotoActivity.this, PublishPostActivity.class)
                    .putExtra("isNeedTab",getIntent().getBooleanExtra("isNeedTab",false))
                    .putExtra("barName", barName)
                    .putExtra("barId", barId)
                    .putExtra("publishType", publishType);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, so a cancelled viewer leaves this screen and its selection
        // unchanged.
        if (resultCode==RESULT_OK){
            if (type==-1){
                // The viewer's own result intent is passed back to the caller unchanged.
                setResult(RESULT_OK,data);
                finish();
            }else if (type==0){
                // The viewer's returned list replaces selectImages as the paths sent to the
                // publish page.
                ArrayList<String> datas=data.getStringArrayListExtra("datas");
                Intent intent = new Intent(SelectPhotoActivity.this, PublishPostActivity.class)
                        .putExtra("isNeedTab",getIntent().getBooleanExtra("isNeedTab",false))
                        .putExtra("datas", datas)
                        .putExtra("barName", barName)
                        .putExtra("barId", barId)
                        .putExtra("publishType", publishType);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Builds all albums off the UI thread and reports progress only through handler messages.
     */
    private class AlbumLoaderRunnable implements Runnable {

        @Override
        public void run() {
            // Locking on the class lets only one loader run at a time, even across activity
            // instances.
            synchronized (AlbumLoaderRunnable.class) {
                // One row per image, ascending by DATE_ADDED, holding only the bucket name and
                // path.
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, parentProjection, null, null,
                        MediaStore.Images.Media.DATE_ADDED);
                Logger.i(TAG, "cursor父  开启");
                // Holds album names already built, including 所有图片, so later rows of the same
                // bucket are skipped.
                HashSet<String> albumSet = new HashSet<>();
                // A null projection returns every column. Rows are sorted by DATE_ADDED ascending,
                // and the loop below walks that order backwards, newest first.
                Cursor sonCursorAll = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                        MediaStore.Images.Media.DATE_ADDED
                );
                // The newest image's path becomes the all-images cover, and stays null when there
                // are no rows.
                String pathAll = null;
                if (cursor != null && cursor.moveToLast()) {
                    pathAll = cursor.getString(cursor.getColumnIndex(parentProjection[1]));
                }
                if (sonCursorAll != null && sonCursorAll.getCount() > 0) {
                    String parent = "所有图片";
                    Album parentAlbum = new Album(parent, pathAll);
                    ArrayList<Image> imgs = new ArrayList<>();
                    //所有图片，从最后一条开始倒序读取
                    if (sonCursorAll.moveToLast()) {
                        do {
                            long id = sonCursorAll.getLong(sonCursorAll.getColumnIndex(sonProjection[0]));
                            String name = sonCursorAll.getString(sonCursorAll.getColumnIndex(sonProjection[1]));
                            String path = sonCursorAll.getString(sonCursorAll.getColumnIndex(sonProjection[2]));
                            synchronized (selectImages) {
                                // The "" prefix matches how the checkbox handler stores paths.
                                boolean isSelected = selectImages.contains(path + "");
                                Image picImage = new Image(id, name, path, isSelected);
                                if (isSelected) {
                                    // The loop does not stop at a match, so pos ends on the last
                                    // matching index. With selectImages ["a", "b"] and path "b",
                                    // pos is 1.
                                    int pos = -1;
                                    for (int i = 0; i < selectImages.size(); i++) {
                                        if (selectImages.get(i).equals("" + path)) {
                                            pos = i;
                                        }
                                    }
                                    picImage.setPos(pos);
                                }
                                imgs.add(picImage);
                            }
                        } while (sonCursorAll.moveToPrevious());
                    }
                    parentAlbum.setImgs(imgs);
                    parentAlbums.add(parentAlbum);
                    albumSet.add(parent);
                    // The all-images album is posted before the per-bucket albums are read, so the
                    // grid fills early.
                    Message msg = handler.obtainMessage();
                    msg.what = Constants.SET_FIRST_DATA;
                    msg.obj = parentAlbum;
                    handler.sendMessage(msg);
                }
                if (sonCursorAll != null) {
                    sonCursorAll.close();
                }
                try {
                    //按添加时间从新到旧遍历
                    if (cursor.moveToLast()) {
                        int tempNum = 0;
                        do {
                            String parentName = cursor.getString(cursor.getColumnIndex(parentProjection[0]));
                            String parentPath = cursor.getString(cursor.getColumnIndex(parentProjection[1]));
                            // continue in a do-while jumps to moveToPrevious, so skipped rows
                            // still advance the cursor.
                            if (!new File(parentPath).exists() || albumSet.contains(parentName)) {
                                continue;
                            }
                            // Counts albums queried and is used only in the log lines.
                            tempNum++;
                            Logger.i(TAG, "相册名称：" + parentName);
                            //根据父相册名称，查询子相册文件
                            Cursor sonCursor = null;
                            try {
                                // Fetches the images of one bucket by its display name, ordered
                                // the same way as the all-images query.
                                sonCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        sonProjection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                                        new String[]{parentName}, MediaStore.Images.Media.DATE_ADDED);
                                if (sonCursor != null && sonCursor.getCount() > 0) {
                                    Album parentAlbum = new Album(parentName, parentPath);
                                    ArrayList<Image> imgs = new ArrayList<>();
                                    if (sonCursor.moveToLast()) {
                                        do {
                                            long id = sonCursor.getLong(sonCursor.getColumnIndex(sonProjection[0]));
                                            String name = sonCursor.getString(sonCursor.getColumnIndex(sonProjection[1]));
                                            String path = sonCursor.getString(sonCursor.getColumnIndex(sonProjection[2]));
                                            synchronized (selectImages) {
                                                boolean isSelected = selectImages.contains(path + "");
                                                Image picImage = new Image(id, name, path, isSelected);
                                                if (isSelected) {
                                                    int pos = -1;
                                                    for (int i = 0; i < selectImages.size(); i++) {
                                                        if (selectImages.get(i).equals("" + path)) {
                                                            pos = i;
                                                        }
                                                    }
                                                    picImage.setPos(pos);
                                                }
                                                imgs.add(picImage);
                                            }
                                        } while (sonCursor.moveToPrevious());
                                    }
                                    parentAlbum.setImgs(imgs);
                                    parentAlbums.add(parentAlbum);
                                    // Recording the name makes every later row of this bucket skip
                                    // the query.
                                    albumSet.add(parentName);
                                }
                            } catch (Exception e) {
                                Logger.i(TAG, "捕获异常，进行下条数据" + e.getCause());
                            } finally {
                                if (sonCursor != null) {
                                    sonCursor.close();
                                }
                                Logger.i(TAG, "cursor" + tempNum + "  关闭");
                            }
                        } while (cursor.moveToPrevious());
                    }
                    // FETCH_COMPLETED is sent on both the success and the failure path, so the
                    // popup is always built.
                    Message message = handler.obtainMessage();
                    message.what = Constants.FETCH_COMPLETED;
                    message.sendToTarget();
                } catch (Exception e) {
                    Logger.i(TAG, "发生异常：" + e.getMessage());
                    Message message = handler.obtainMessage();
                    message.what = Constants.FETCH_COMPLETED;
                    message.sendToTarget();
                } finally {
                    // The parent cursor is closed on both paths, after FETCH_COMPLETED has been
                    // posted.
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger.i(TAG, "cursor父  关闭");
                }
            }
        }
    }
}
