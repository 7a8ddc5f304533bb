/*
 * Configures an Aliyun VOD player view and registers one object as every listener on it,
 * forwarding each player event to a VideoCallBack that is held only through a WeakReference.
 * Forwarding stops silently once the host has been garbage-collected or onDestory has dropped the
 * reference. Alongside that it keeps resume positions: handleURLCache turns the play URL into an
 * MD5 name, trims the comma-separated "play_name" list in SpUtils, deletes the cache files of
 * evicted videos and returns the saved position. onProgress then writes the current position under
 * that same name, so handleURLCache has to run before progress events for a video arrive.
 */
package com.lemon.acctoutiao.myInterface;

import android.text.TextUtils;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取播放器的消息回调
 */

public class VideoCallbackInterface implements IAliyunVodPlayer.OnPreparedListener
        , IAliyunVodPlayer.OnFirstFrameStartListener, AliyunVodPlayerView.OnOrientationChangeListener
        , AliyunVodPlayerView.NetConnectedListener, IAliyunVodPlayer.OnStoppedListener
        , IAliyunVodPlayer.OnUrlTimeExpiredListener, IAliyunVodPlayer.OnTimeExpiredErrorListener
        , AliyunVodPlayerView.OnPlayStateBtnClickListener, IAliyunVodPlayer.OnSeekCompleteListener
        , AliyunVodPlayerView.OnSeekStartListener, IAliyunVodPlayer.OnErrorListener
        , IAliyunVodPlayer.OnCircleStartListener, AliyunVodPlayerView.VideoPlayProgressListener
        , AliyunVodPlayerView.VideoShareInterface, AliyunVodPlayerView.VideoPlayCompleteListener {

    /**
     * Becomes null after onDestory; each forwarding method checks both this field and get() before
     * it calls the host.
     */
    private WeakReference<VideoCallBack> callbackWeakReference;   //弱引用，防止内存泄漏
    /**
     * Lookup table of the 16 lowercase hex digits, indexed by a nibble value (0-15) in
     * getCacheFileName.
     */
    private String hexString = "0123456789abcdef";
    /**
     * Set only by handleURLCache and null before its first call; onProgress and initPlaySeekPos
     * use it as the SpUtils key for the position.
     */
    private String videoName;   //视频名字  跟播放的路径对应起来的

    private String TAG = "VideoFragment";

    /**
     * Each method is called one-to-one from the same-named listener override in the outer class,
     * so adding an event needs both a method here and a forwarding override there.
     */
    public interface VideoCallBack {
        void onCompletion(); //播放完成

        void onFirstFrameStart();   //首帧开始播放

        void onPrepared();      //视频准备完成

        void onSeekComplete();  //拖动播放器的时候

        void onStopped();

        void onTimeExpiredError();  //sts刷新

        void onUrlTimeExpired(String vid, String format);   //url刷新

        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);   //播放暂停按钮

        void onSeekStart(); //拖动开始

        void orientationChange(AliyunScreenMode currentMode);    //横竖屏切换


        void onReNetConnected(boolean isReconnect); //网络连接

        void onNetUnConnected();    //没有网络

        void onError(int arg1, int arg2, String msg);

        void onCircleStart();   //循环播放开始

        void onProgress(int totalTimeMill,int currentTimeMill);//播放进度监听
        void onClickOverBack();
        void shareVideo(int shareType);
    }

    /**
     * Holds the listener weakly, and when a view is given, configures it and registers this object
     * for all its events; a null view leaves the view setup to setPlayerView.
     */
    public VideoCallbackInterface(VideoCallBack listener, AliyunVodPlayerView aliyunVodPlayerView) {
        callbackWeakReference = new WeakReference<VideoCallBack>(listener);
        if (null != aliyunVodPlayerView) {
            aliyunVodPlayerView.hindBackView();
            //保持屏幕敞亮
            aliyunVodPlayerView.setKeepScreenOn(true);
            //自动播放
            aliyunVodPlayerView.setAutoPlay(true);
            //设置缓存文件夹
            String path = "/data/data/" + BaseApplication.getApplication().getPackageName() + "/video_catch/";
            //setMaxDuration  设置缓存时长(存储的时间 + 当前播放时间)  当前设置为1个小时
            //setMaxSize  设置缓存占用控件(存储的视频大小 + 当前正在播放的视频大小)  当前设置的是300MB
            aliyunVodPlayerView.setPlayingCache(true, path, 60 * 60, 300);

            //皮肤设置
            aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Lemon);
            // This object is passed to every setter below, so all events from this view reach the
            // host through the forwarding methods of this class.
            aliyunVodPlayerView.setOnPreparedListener(this);
            //网络未连接
            aliyunVodPlayerView.setNetConnectedListener(this);
            //分享监听
            aliyunVodPlayerView.setShareListener(this);
            //完成监听
            aliyunVodPlayerView.setOnCompletionListener(this);
            //首帧显示监听
            aliyunVodPlayerView.setOnFirstFrameStartListener(this);
            //停止监听
            aliyunVodPlayerView.setOnStoppedListener(this);
            //横竖屏切换监听
            aliyunVodPlayerView.setOrientationChangeListener(this);
            //当播放地址过期监听，播放地址存在一定的过期时间，如果到了过期时间，就会回调此方法
            //当收到这个回调，需要重新获取新的quality的播放地址进行播放，并调用aliVodPlayer.seamlessSwitchStream(vid, quality)此方法无缝切换
            aliyunVodPlayerView.setOnUrlTimeExpiredListener(this);
            //播放地址过期事件
            aliyunVodPlayerView.setOnTimeExpiredErrorListener(this);
            //播放暂停按钮监听
            aliyunVodPlayerView.setOnPlayStateBtnClickListener(this);
            //调用aliVodPlayer.seekTo(int)之后，SDK内部会回调此方法
            aliyunVodPlayerView.setOnSeekCompleteListener(this);
            //开始seek监听，表示调用aliVodPlayer.seekTo(int)之后，SDK内部即将回调此方法
            aliyunVodPlayerView.setOnSeekStartListener(this);
            //信息和错误监听
            aliyunVodPlayerView.setOnErrorListener(this);
            //循环播放开始监听，当播放器为循环播放的时候，会回调此方法
            aliyunVodPlayerView.setOnCircleStartListener(this);
            //开启后控制台能看见日志
            aliyunVodPlayerView.enableNativeLog();
            //设置播放进度监听
            aliyunVodPlayerView.setPlayProgressListener(this);

        }
    }

    /**
     * 设置播放器
     */
    public void setPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        // Repeats the constructor's view setup for another view, but does nothing after onDestory
        // because the reference is null by then; the host listener itself is not replaced.
        if (callbackWeakReference != null && aliyunVodPlayerView != null) {
            aliyunVodPlayerView.hindBackView();
            //保持屏幕敞亮
            aliyunVodPlayerView.setKeepScreenOn(true);
            //自动播放
            aliyunVodPlayerView.setAutoPlay(true);
            //设置缓存文件夹
            String path = "/data/data/" + BaseApplication.getApplication().getPackageName() + "/video_catch/";
            //setMaxDuration  设置缓存时长(存储的时间 + 当前播放时间)  当前设置为1个小时
            //setMaxSize  设置缓存占用控件(存储的视频大小 + 当前正在播放的视频大小)  当前设置的是300MB
            aliyunVodPlayerView.setPlayingCache(true, path, 60 * 60, 300);

            //皮肤设置
            aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Lemon);
            aliyunVodPlayerView.setOnPreparedListener(this);
            //网络未连接
            aliyunVodPlayerView.setNetConnectedListener(this);
            //分享监听
            aliyunVodPlayerView.setShareListener(this);
            //完成监听
            aliyunVodPlayerView.setOnCompletionListener(this);
            //首帧显示监听
            aliyunVodPlayerView.setOnFirstFrameStartListener(this);
            //停止监听
            aliyunVodPlayerView.setOnStoppedListener(this);
            //横竖屏切换监听
            aliyunVodPlayerView.setOrientationChangeListener(this);
            //当播放地址过期监听，播放地址存在一定的过期时间，如果到了过期时间，就会回调此方法
            //当收到这个回调，需要重新获取新的quality的播放地址进行播放，并调用aliVodPlayer.seamlessSwitchStream(vid, quality)此方法无缝切换
            aliyunVodPlayerView.setOnUrlTimeExpiredListener(this);
            //播放地址过期事件
            aliyunVodPlayerView.setOnTimeExpiredErrorListener(this);
            //播放暂停按钮监听
            aliyunVodPlayerView.setOnPlayStateBtnClickListener(this);
            //调用aliVodPlayer.seekTo(int)之后，SDK内部会回调此方法
            aliyunVodPlayerView.setOnSeekCompleteListener(this);
            //开始seek监听，表示调用aliVodPlayer.seekTo(int)之后，SDK内部即将回调此方法
            aliyunVodPlayerView.setOnSeekStartListener(this);
            //信息和错误监听
            aliyunVodPlayerView.setOnErrorListener(this);
            //循环播放开始监听，当播放器为循环播放的时候，会回调此方法
            aliyunVodPlayerView.setOnCircleStartListener(this);
            //开启后控制台能看见日志
            aliyunVodPlayerView.enableNativeLog();
            //设置播放进度监听
            aliyunVodPlayerView.setPlayProgressListener(this);
        }
    }

    @Override
    public void onCompletion() {
        // The field check covers onDestory having run, and the get() check covers the host having
        // been collected; the same guard is repeated in every forwarding method.
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onCompletion();
    }

    @Override
    public void onFirstFrameStart() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onFirstFrameStart();
    }

    @Override
    public void onPrepared() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onPrepared();
    }

    @Override
    public void onSeekComplete() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onSeekComplete();
    }

    @Override
    public void onStopped() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onStopped();
    }

    /**
     * 视频播放sts刷新
     */
    @Override
    public void onTimeExpiredError() {
        // Only forwards the event; refreshing the credentials and restarting playback is left to
        // the host.
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onTimeExpiredError();
    }

    /**
     * url刷新
     */
    @Override
    public void onUrlTimeExpired(String vid, String format) {
        // Only forwards vid and format; fetching a new address for the player is left to the host.
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onUrlTimeExpired(vid, format);
    }

    /**
     * 播放暂停按钮
     */
    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onPlayBtnClick(playerState);
    }

    /**
     * 播放拖动监听
     */
    @Override
    public void onSeekStart() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onSeekStart();
    }

    @Override
    public void orientationChange(AliyunScreenMode currentMode) {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().orientationChange(currentMode);
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onReNetConnected(isReconnect);
    }

    @Override
    public void onNetUnConnected() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onNetUnConnected();
    }

    /**
     * After this, every forwarding method is a no-op and setPlayerView ignores its argument, while
     * onProgress still saves positions.
     */
    public void onDestory() {
        if (callbackWeakReference != null) {
            callbackWeakReference.clear();
            callbackWeakReference = null;
        }
    }

    @Override
    public void onError(int arg1, int arg2, String msg) {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onError(arg1, arg2, msg);
    }

    @Override
    public void onCircleStart() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onCircleStart();
    }

    //清空当前视频保存的播放进度
    public void initPlaySeekPos() {
        // Resets the stored position of the video last passed to handleURLCache, so the next
        // handleURLCache call for that URL returns 0.
        SpUtils.setInteger(videoName, 0);
    }

    /**
     * 视频播放地址设置到播放器之前的操作，存储不同视频的播放进度
     *
     * @return 返回上次保存的播放进度
     */
    @Override
    public int handleURLCache(String playURL) {
        // Stays 0 when no name could be built, so playback starts from the beginning.
        int saveCurrentPos = 0; //实际的seek进度
        // Also stores the name in the field, which later onProgress calls use as their key.
        videoName = getCacheFileName(playURL);  //设置对应的视频名字  视频名字和保存进度的key相对应
        if (!TextUtils.isEmpty(videoName)) {
            Logger.i(TAG, "播放videoName:" + videoName);
            // The list is stored as names joined with a trailing comma, for example "c,d,".
            String playNames = SpUtils.getString("play_name", "");          //保存的列表数据
            // split drops trailing empty strings, but an empty stored value still yields one ""
            // element, which the next lines remove.
            String[] nameArr = playNames.split(",");
            List<String> nameList = new ArrayList<>();
            nameList.addAll(Arrays.asList(nameArr));
            nameList.remove("");
            Logger.i(TAG, "存储的视频数量:" + nameList.size());
            // Logging only; it has no effect on the list.
            for (int i = 0; i < nameList.size(); i++) {
                String videoname = nameList.get(i);
                Logger.i(TAG, "保存sp:videoname:" + videoname);
            }
            // For a known video, the list and the saved position are left as they are, and the
            // position saved by onProgress is returned below.
            if (nameList.contains(videoName)) {     //当前视频已经播放
                Logger.i(TAG, "已有视频：" + videoName + ",不处理");
            } else {
                Logger.i(TAG, "没有包含该视频名称：" + videoName);
                // This must be the same folder that setPlayingCache was given, because evicted
                // videos are deleted here as "<name>.mp4".
                File dir = new File("/data/data/" + BaseApplication.getApplication().getPackageName() + "/video_catch/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Removes every entry except the last, walking backwards so that remove(i) does
                // not shift indices still to be visited; for example, [a,b,c] with new video d
                // removes b, then a, which leaves [c] and then [c,d].
                for (int i = nameList.size() - 2; i >= 0; i--) {
                    String deleteFileName = nameList.get(i);
                    File deleteFile = new File(dir, deleteFileName + ".mp4");
                    if (deleteFile.exists()) {
                        boolean deleteMp4 = deleteFile.delete();
                        Logger.i(TAG, deleteFileName + "删除:" + deleteMp4);
                    }
                    // Drops the evicted video's saved position together with its file.
                    SpUtils.remove(deleteFileName);
                    nameList.remove(i);
                    Logger.i(TAG, "移除" + deleteFileName);
                }
                // The new name is appended last, so it is the entry kept on the next eviction.
                nameList.add(videoName);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < nameList.size(); i++) {
                    builder.append(nameList.get(i) + ",");
                }
                String playNameStr = builder.toString();
                // The trailing comma from the loop is stored as is; the split above discards it
                // when the list is read back.
                SpUtils.setString("play_name", playNameStr);
                // A newly listed video starts at position 0, so the read below returns 0 for it.
                SpUtils.setInteger(videoName, 0);
                Logger.i(TAG, "存入" + playNameStr);
            }
            // Returns the position that onProgress last saved for this name.
            saveCurrentPos = SpUtils.getInt(videoName, 0);        //需要上次播放时间
        }
        return saveCurrentPos;
    }

    /**
     * md5获取视频的播放名称
     */
    public String getCacheFileName(String playUrl) {
        // Stays empty if either exception below is thrown, which handleURLCache treats as having
        // no name.
        String name = ""; //缓存文件名字
        String hexStr = playUrl.substring(playUrl.indexOf(":") + 1, playUrl.indexOf("?") > 0 ? playUrl.indexOf("?") : playUrl.length());
        Logger.i(TAG, "paas ...网络文件 md5Path:   " + hexStr);
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            // MD5 always yields 16 bytes, so the name is 32 hex characters.
            byte[] hash = md.digest(hexStr.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Writes the high nibble and then the low nibble; masking first means a negative
                // byte such as 0xA7 gives 'a' then '7' rather than a sign-extended value.
                sb.append(hexString.charAt((b & 0xF0) >> 4));
                sb.append(hexString.charAt((b & 0x0F)));
            }
            name = sb.toString();
            Logger.i(TAG, "播放url" + playUrl + "的文件名:" + name + ".mp4");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void onProgress(int totalTimeMill, int currentTimeMill) {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onProgress(totalTimeMill, currentTimeMill);
        // Saved on every tick even when no host is attached, under the name set by the last
        // handleURLCache call.
        SpUtils.setInteger(videoName, currentTimeMill);
    }

    @Override
    public void onClickOverBack() {
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().onClickOverBack();
    }

    @Override
    public void shareVideo(int position) {
        // Forwards the int unchanged as the shareType argument of the host.
        if (callbackWeakReference != null && callbackWeakReference.get() != null)
            callbackWeakReference.get().shareVideo(position);
    }
}
