/*
 * Backs a swipeable pager that previews a list of media items, building one page per position.
 * Items with a positive duration become video pages driven by a VideoPlayer; all others become
 * image pages shown in a zoomable view or, for GIFs, a plain image view. instantiateItem and
 * destroyItem add and remove entries in two position-keyed maps, which getDirectory and
 * getVideoPlayer read to reach the live page at a position. Each VideoPlayer ties a MediaPlayer to
 * its page's surface, buttons, progress bar and audio focus: it prepares the player when the
 * surface appears and pauses when the surface goes away.
 */
package com.huawei.weLink.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.DateUtils;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ZipFileUtils;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.CollectionUtil;
import com.huawei.weLink.media.MediaFileUtil;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.loader.DefaultImageLoader;
import com.huawei.weLink.media.loader.ImageLoader;
import com.huawei.weLink.media.ui.ImageZoomView;
import com.huawei.weLink.media.ui.PictureScanActivity;
import com.huawei.weLink.media.ui.ZoomImageView;
import com.huawei.weLink.util.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 多选（图片）预览的Adapter
 *
 */
public class MultiSendAdapter extends PagerAdapter implements DirectoryProvider {
    /**
     * Never null after construction, because a null argument is replaced with an empty list;
     * getCount is then 0.
     */
    private List<MediaItem> items;

    private LayoutInflater inflater;

    /**
     * Zoom views of currently instantiated image pages, keyed by pager position; filled in
     * instantiateItem and emptied in destroyItem.
     */
    private Map<Integer, ImageZoomView> zoomViews = null;

    /**
     * Players of currently instantiated video pages, keyed by position, with the same add and
     * remove points as zoomViews.
     */
    private Map<Integer, VideoPlayer> videoPlayers = null;

    private ImageLoader imageLoader = new DefaultImageLoader();

    /**
     * One instance is shared by every image page, since it only forwards to itemClickListener.
     */
    private ZoomListener zoomListener = new ZoomListener();

    private ItemClickListener clickListener = new ItemClickListener();

    /**
     * Outer listener set through setOnItemClickListener; while it is null, taps on pages do
     * nothing.
     */
    private OnClickListener itemClickListener;

    private Activity activity;

    /**
     * The activity is both the inflater's context and the host each VideoPlayer uses for system
     * services, window metrics, screen-on handling and status bar changes.
     */
    public MultiSendAdapter(Activity ac, List<MediaItem> its) {
        LogUI.d("MultiSendAdapter prepare");
        if(its == null) {
            its = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(ac);
        this.zoomViews = CollectionUtil.newMap();
        this.videoPlayers = CollectionUtil.newMap();
        this.activity = ac;
        this.items = its;
    }

    /**
     * Returns the zoom view of an instantiated image page, GIF pages included, where the zoom view
     * is hidden. Returns null for video pages and for positions not currently instantiated.
     */
    @Override
    public ImageZoomView getDirectory(int position) {
        return zoomViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // The page type is chosen by the same positive-duration test as in instantiateItem, so the
        // item must still be at this position when the page is destroyed.
        if (getItem(position).getDuration() > 0) {
            Date dateTime = new Date(System.currentTimeMillis());
            // Removing the player first means getVideoPlayer stops returning it before its release
            // starts.
            final VideoPlayer player = videoPlayers.remove(position);
            // Release runs on a separate short-lived thread, so the MediaPlayer stop, reset and
            // release calls happen off the thread that removes the page.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.release();
                    }
                }
            }).start();
            container.removeView((View) object);

            // The two timestamps only measure how long video page removal took, for the log.
            Date dateTime1 = new Date(System.currentTimeMillis());
            LogUI.i("destroyItem video =" + (dateTime1.getTime() - dateTime.getTime()));
        } else {
            zoomViews.remove(position);

            View view = (View) object;
            container.removeView(view);
            // instantiateItem stores the holder under R.id.holderKey on every image page, so it is
            // present here.
            PictureViewHolder holder = (PictureViewHolder) view.getTag(R.id.holderKey);
            //释放图片
            BitmapDrawable bd = (BitmapDrawable) holder.zoomImageView.getDrawable();
            if (bd != null && bd.getBitmap() != null) {
                // Clearing the image drops the view's reference to the bitmap once the page has
                // left the pager.
                holder.zoomImageView.setImageBitmap(null);
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so any change to
     * the item list is always reflected, at the cost of recreating visible pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaItem item = getItem(position);
        // A duration above zero marks a video; zero or negative means the item is treated as a
        // picture.
        if (item.getDuration() > 0) {
            LogUI.i("instantiateItem video");
            View view = inflater.inflate(R.layout.video_player, container, false);
            VideoViewHolder holder = new VideoViewHolder(view);

            Date dateTime = new Date(System.currentTimeMillis());
            // The constructor wires listeners and registers the surface callback; the MediaPlayer
            // itself is only created once the surface exists.
            VideoPlayer video = new VideoPlayer(holder, activity, item.getPath());
            Date dateTime2 = new Date(System.currentTimeMillis());

            videoPlayers.put(position, video);
            LogUI.i("setVideoView null ==" + (dateTime2.getTime() - dateTime.getTime()));

            container.addView(view);
            return view;
        } else {
            View view = inflater.inflate(R.layout.picture_scan, container, false);
            PictureViewHolder holder = new PictureViewHolder();
            view.setTag(R.id.holderKey, holder);
            holder.imageView = (ImageView) view.findViewById(R.id.glide_iv);
            holder.zoomImageView = (ZoomImageView) view.findViewById(R.id.zoom_iv);
            // The view id is set to the page position, so the View handed to the forwarded click
            // listener carries the position of its item.
            holder.zoomImageView.setId(position);
            holder.zoomImageView.setMaxScaleMultiple(8f);
            holder.zoomImageView.setMinScaleMultiple(0.3f);
            zoomViews.put(position, holder.zoomImageView);
            String path = item.getPath();
            // GIFs go into the plain ImageView with the zoom view hidden and its single-tap
            // handler cleared. Other images load into the zoom view, whose single taps go through
            // zoomListener.
            if(MediaFileUtil.isGif(path)) {
                holder.zoomImageView.setVisibility(View.GONE);
                holder.zoomImageView.setSingleClick(null);
                holder.imageView.setVisibility(View.VISIBLE);
                imageLoader.loadImage(activity, path, holder.imageView, 0);
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.zoomImageView.setVisibility(View.VISIBLE);
                holder.zoomImageView.setSingleClick(zoomListener);
                imageLoader.loadImage(activity, path, holder.zoomImageView, 0);
            }
            // Taps on the page root also reach itemClickListener, in addition to taps handled by
            // the zoom view.
            view.setOnClickListener(clickListener);
            container.addView(view);
            return view;
        }
    }

    /**
     * Any exception from the lookup, such as an out-of-range position, yields null instead of
     * propagating.
     */
    public MediaItem getItem(int position) {
        try{
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the position is not a currently instantiated video page.
     */
    public VideoPlayer getVideoPlayer(int position) {
        return videoPlayers.get(position);
    }

    /**
     * 视频播放控制
     *
     */
    public static class VideoPlayer {

        /**
         * Created by prepareMediaPlayer when the surface appears, and reset to null by
         * releasePlayer; play and pause both check for null first.
         */
        private MediaPlayer mediaPlayer = null;

        private SurfaceHolder surfaceHolder;

        /**
         * Length in milliseconds, kept at 1000 or more by setDuration. The starting 1000 is what
         * the total-time label shows until the player reports the real duration.
         */
        private int totalDuration = 1000;

        /**
         * Set in surfaceDestroyed and cleared at the end of surfaceCreated. While it is set, a
         * recreated surface reuses the existing unfinished player instead of building a new one.
         */
        private boolean surfaceLost = false;

        private ImageView coverImage;

        private Button playButton;

        private ImageView bigPlayButton;

        private SurfaceView surfaceView;

        private TextView videoSizeText;

        private ProgressBar progressBar;

        private RelativeLayout seekBarLayout;

        private TextView currentTimeText;

        private TextView totalTimeText;

        // 是否准备
        private boolean prepared;

        // 是否在播放
        private boolean playing;

        // 是否播放完成
        private boolean completed;

        // 播放暂停时是否需要重新恢复
        private boolean resumeOnFocus;

        /**
         * Used both as the player's data source and for loading the cover image.
         */
        private String filePath;

        private Activity activity;

        /**
         * Returns the page to its idle look: progress and current time at zero, cover and big play
         * button shown, play icon restored, progress ticks stopped and audio focus given back.
         * Setting completed makes the next surfaceCreated rebuild the player. The host activity
         * must be a PictureScanActivity, or the cast throws.
         */
        private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUI.d("player onCompletion...");
                completed = true;
                playing = false;
                ((PictureScanActivity) activity).setStatusBarDarkFont(true);
                if (mediaPlayer != null) {
                    progressBar.setProgress(0);
                }
                coverImage.setVisibility(View.VISIBLE);
                bigPlayButton.setVisibility(View.VISIBLE);
                playButton.setBackgroundResource(R.drawable.icon_video_play_select);
                currentTimeText.setText(formatTime(0));
                progressHandler.removeMessages(96);
                abandonAudioFocus();
                resumeOnFocus = false;
            }
        };

        /**
         * Static and shared by every player. It only logs; returning false means MediaPlayer goes
         * on to call the completion listener after an error.
         */
        private static MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUI.d("what = " + what + "/extra = " + extra);
                return false;
            }
        };

        /**
         * Both transient and permanent loss pause playback. When pause succeeds or nothing was
         * playing, playing is false afterwards, so resumeOnFocus becomes true. A later
         * AUDIOFOCUS_GAIN then calls play once and clears the flag.
         */
        private AudioManager.OnAudioFocusChangeListener audioFocusListener
                = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                //中断时暂停播放
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    VideoPlayer.this.pause();
                    resumeOnFocus = !playing;
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) { //恢复焦点时，继续播放
                    if (resumeOnFocus) {
                        VideoPlayer.this.play();
                        resumeOnFocus = false;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { // 长久失去焦点时暂停
                    VideoPlayer.this.pause();
                    resumeOnFocus = !playing;
                }

            }
        };

        /**
         * Replaces the placeholder duration with the real one and sets the bar's maximum to it, so
         * getCurrentPosition values map straight onto the bar. For a 600 ms clip, the bar maximum
         * is 600 while the label uses the 1000 ms floor.
         */
        private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                LogUI.d("player prepare onPrepared...");
                setDuration(mediaPlayer.getDuration());
                progressBar.setMax(mediaPlayer.getDuration());
                prepared = true;
                resumeOnFocus = false;
            }

        };

        /**
         * The small and big play buttons and a tap on the video surface all toggle between play
         * and pause. Clearing resumeOnFocus keeps a later focus gain from overriding the user's
         * choice.
         */
        private OnClickListener controlClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.play_btn_big || id == R.id.btn_play) {
                    if (playing) {
                        pause();
                    } else {
                        play();
                    }
                    resumeOnFocus = false;
                } else if (id == R.id.svPlayer) {
                    if (playing) {
                        pause();
                    } else {
                        play();
                    }
                    resumeOnFocus = false;
                }
            }
        };

        /**
         * The handler is bound to the looper of the thread that builds the player, which is the
         * thread running instantiateItem, so its view updates happen there.
         */
        private Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 80:
                        play();
                        break;
                    // One progress tick: it updates the bar and current time, then reschedules
                    // itself after a second only while playing with more than 1000 ms left. At
                    // 58,500 of 60,000 ms, 1,500 ms remain, so it repeats; at 59,200 the loop
                    // stops and completion resets the display.
                    case 8: {
                        if (mediaPlayer == null || completed) {
                            return;
                        }
                        int current = mediaPlayer.getCurrentPosition();
                        progressBar.setProgress(current);
                        currentTimeText.setText(formatTime(current));
                        if (mediaPlayer.isPlaying() && mediaPlayer.getDuration() - current > 1000) {
                            scheduleProgressUpdate(1000);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        /**
         * Copies the holder's views into fields, then setupListeners attaches click handlers and
         * the surface callback and starts loading the cover.
         */
        public VideoPlayer(VideoViewHolder holder, Activity ac, String filePath) {
            this.coverImage = holder.coverImage;
            this.playButton = holder.playButton;
            this.bigPlayButton = holder.bigPlayButton;
            this.surfaceView = holder.surfaceView;
            this.videoSizeText = holder.videoSizeText;
            this.progressBar = holder.progressBar;
            this.seekBarLayout = holder.seekBarLayout;
            this.currentTimeText = holder.currentTimeText;
            this.totalTimeText = holder.totalTimeText;

            this.activity = ac;
            this.filePath = filePath;
            setupListeners();
        }

        /**
         * The surface's lifecycle drives the player's: a new surface builds or resumes the player,
         * and a destroyed surface pauses it.
         */
        private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                LogUI.d("format = " + format + "width = " + width + "/height = " + height);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if(activity.isFinishing()) {
                        LogUI.i("activity is finishing, will not continue.");
                        return;
                    }
                    // A fresh player is built unless this is a surface returning after
                    // surfaceDestroyed with an existing, unfinished player; that case keeps the
                    // old player and its position.
                    if (mediaPlayer == null || !surfaceLost || completed) {
                        LogUI.d("init");
                        releasePlayer();
                        prepareMediaPlayer();
                    }

                    // Each new surface has to be attached as the display again, because the
                    // previous one was destroyed.
                    mediaPlayer.setDisplay(holder);

                    // Playback resumes automatically only on a returning surface whose position is
                    // past 100 ms; a first-time surface stays paused at the start.
                    if (surfaceLost && mediaPlayer.getCurrentPosition() > 100) {
                        play();
                    }
                    surfaceLost = false;
                } catch (Exception e) {
                    LogUI.e(e.toString());
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUI.d("destroy");
                // The flag is set before pausing, so the next surfaceCreated recognises a
                // returning surface.
                surfaceLost = true;
                pause();
                resumeOnFocus = false;
            }
        };

        /**
         * Builds the player, attaches listeners before setting the data source, then prepares
         * synchronously. FileNotFoundException and IOException are logged here; other exceptions
         * such as IllegalStateException reach the caller, and both surfaceCreated and play catch
         * them.
         */
        private void prepareMediaPlayer() {
            FileInputStream fileInputStream = null;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        LogUI.d("width = " + width + "/height = " + height);
                        if (width != 0 && height != 0) {
                            adjustVideoSize(width, height);
                        } else {
                            LogUI.d("invalid video width(" + width + ") or height(" + height + ")");
                        }
                    }
                });
                // Puts the current totalDuration back on the label before the real duration is
                // known.
                setDuration(totalDuration);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                File file = FileUtil.getFile(filePath);
                fileInputStream = new FileInputStream(file);

                // MediaPlayer does not need the caller's descriptor after setDataSource returns,
                // so the stream is closed in finally.
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();

                // Starting and then pausing leaves the player in the paused state rather than only
                // prepared, so play later just calls start.
                mediaPlayer.start();
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (FileNotFoundException e) {
                LogUI.e(e.toString());
            } catch (IOException e) {
                LogUI.e(e.toString());
            } finally {
                ZipFileUtils.closeQuietly(fileInputStream);
            }
        }

        /**
         * 请求音频焦点
         */
        private boolean requestAudioFocus() {
            // On API 19 and above it asks for exclusive transient focus; older versions ask for
            // transient focus that lets other audio duck. Returns whether the request was granted.
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int gainType;
            int android = Build.VERSION.SDK_INT;
            if(android >= 19) {
                gainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            } else {
                gainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
            }
            /*
             AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK表示短时间需要占用焦点或音频不被重要但是也希望有音效或者提醒效果，
             如音效和导航之类的,这会使正在播放音乐的应用减小播放音量
             */
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, gainType);
            LogUI.d("result = " + result);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        /**
         * Acts only when a player exists and is not already playing. It prepares again if
         * onPrepared has not set prepared, queues an immediate progress tick, switches the UI to
         * the playing state and keeps the screen on. Any exception is only logged.
         */
        public void play() {
            try {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    if (!prepared) {
                        prepareMediaPlayer();
                    }
                    requestAudioFocus();
                    mediaPlayer.start();
                    scheduleProgressUpdate(0);
                    playing = true;
                    completed = false;
                    coverImage.setVisibility(View.GONE);
                    bigPlayButton.setVisibility(View.GONE);
                    playButton.setBackgroundResource(R.drawable.icon_video_pause_select);
                    ((PictureScanActivity) activity).setStatusBarDarkFont(false);
                    DeviceUtil.keepScreenOn(activity);
                }
            } catch (Exception e) {
                LogUI.e(e.getMessage());
            }
        }

        /**
         * Stops only a playing player, then resets and releases it; null afterwards marks that no
         * player exists.
         */
        private void releasePlayer() {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (IllegalStateException e) {
                    LogUI.e(e.toString());
                }
            }
        }

        /**
         * 放弃焦点
         */
        private void abandonAudioFocus() {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(audioFocusListener);
        }

        /**
         * Glide shows the placeholder until the video file's frame is ready, then cross-fades to
         * it; any failure is only logged.
         */
        private void loadCover() {
            File file;
            try {
                file = new File(filePath);
                Glide.with(activity)
                        .load(file)
                        .crossFade()
                        .placeholder(R.mipmap.circle_video_default)
                        .into(coverImage);
            } catch (Exception e) {
                LogUI.i(e.toString());
            }
        }

        /**
         * Durations under a second are raised to 1000, so a 600 ms clip is stored and labelled as
         * 1000 ms.
         */
        private void setDuration(int totalDuration) {
            this.totalDuration = totalDuration < 1000 ? 1000 : totalDuration;
            String time = formatTime(this.totalDuration);
            totalTimeText.setText(time);
        }

        /**
         * The message is obtained first and pending ticks are removed before sending. This keeps
         * at most one tick queued, so repeated play calls never start parallel progress loops.
         */
        private void scheduleProgressUpdate(int delayMillis) {
            Message message = progressHandler
                    .obtainMessage(8);
            progressHandler.removeMessages(8);
            progressHandler.sendMessageDelayed(message, delayMillis);
        }

        /**
         * Called from the constructor, so the surface callback is registered before the pager adds
         * the page and its surface is created.
         */
        public void setupListeners() {
            playButton.setOnClickListener(controlClickListener);
            bigPlayButton.setOnClickListener(controlClickListener);
            surfaceView.setOnClickListener(controlClickListener);

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            loadCover();
        }

        /**
         * Acts only while actually playing. It gives back audio focus, releases the screen wake
         * lock taken in play, shows the cover and big play button, and switches the status bar to
         * dark text.
         */
        public void pause() {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    abandonAudioFocus();
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.icon_video_play_select);
                    bigPlayButton.setVisibility(View.VISIBLE);
                    bigPlayButton.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    DeviceUtil.releaseScreenWakeLock();
                    playing = false;
                    ((PictureScanActivity) activity).setStatusBarDarkFont(true);
                }
            } catch (Exception e){
                LogUI.e(e.getMessage());
            }
        }

        /**
         * The entry point destroyItem calls on its background thread once the page is gone.
         */
        public void release() {
            releasePlayer();
        }

        /**
         * Widens to long before formatting with the mm:ss pattern.
         */
        private String formatTime(int milli) {
            return DateUtils.formatUtc(milli * 1L, "mm:ss");
        }

        /**
         * Fits the surface to the screen. A video larger than the screen in either dimension is
         * scaled down by the larger ratio; a smaller one is stretched to the screen width in
         * portrait or to the screen height in landscape. For 1920x1080 on a 1080x1920 screen, the
         * ratios are 1.778 and 0.5625, so the result is 1080 by ceil(607.5) = 608.
         */
        private void adjustVideoSize(int width, int height) {
            if (width == 0) {
                LogUI.e("height = " + height);
                return;
            }
            //屏幕宽度和高度（像素）
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int dmWidth = dm.widthPixels;
            int dmHeight = dm.heightPixels;

            LogUI.d("dm.widthPixels = " + dm.widthPixels + "dm.heightPixels = " + dm.heightPixels);
            // calculate max allowed size
            int boundBoxWidth = dmWidth;
            int boundBoxHeight = dmHeight;

            int lastWidth;
            int lastHeight;
            if (width > boundBoxWidth || height > boundBoxHeight) {
                //这里视频大小比屏幕大的情况
                float wRatio = width / (float) boundBoxWidth;
                float hRatio = height / (float) boundBoxHeight;
                //缩小到放大的尺寸
                float ratio = Math.max(wRatio, hRatio);
                //视频等比例缩小后的大小
                lastWidth = (int) Math.ceil((float) width / ratio);
                lastHeight = (int) Math.ceil((float) height / ratio);
            } else {
                //视频比屏幕小的情况
                //扩大到填满屏幕
                //竖屏
                if (dmWidth < dmHeight) {
                    // On a 1080x1920 screen, a 640x360 video gives a ratio of 1.6875, so the
                    // result is 1080 wide and (int) 607.5 = 607 high.
                    float ratio = (float) dmWidth / width;
                    lastHeight = (int) (height * ratio);
                    lastWidth = dmWidth;

                } else { //横屏
                    float ratio = (float) dmHeight / height;
                    lastWidth = (int) (width * ratio);
                    lastHeight = dmHeight;
                }
            }
            //设置SurfaceView的布局参数
            surfaceHolder.setKeepScreenOn(true);
            // These layout params require the surface's parent to be a RelativeLayout, and they
            // centre the surface in it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lastWidth, lastHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            surfaceView.setLayoutParams(lp);
        }
    }

    /**
     * 视频的ViewHolder
     *
     */
    private static class VideoViewHolder {
        private ImageView coverImage;

        private Button playButton;

        private ImageView bigPlayButton;

        private SurfaceView surfaceView;

        private TextView videoSizeText;

        private ProgressBar progressBar;

        private RelativeLayout seekBarLayout;

        private TextView currentTimeText;

        private TextView totalTimeText;

        /**
         * Looks up the video page's views by id in the inflated root; any id the layout lacks
         * leaves its field null.
         */
        public VideoViewHolder(View root) {
            coverImage = (ImageView) root.findViewById(R.id.rlPlayerStart);
            playButton = (Button) root.findViewById(R.id.btn_play);
            bigPlayButton = (ImageView) root.findViewById(R.id.play_btn_big);
            surfaceView = (SurfaceView) root.findViewById(R.id.svPlayer);
            videoSizeText = (TextView) root.findViewById(R.id.videoSize);
            progressBar = (ProgressBar) root.findViewById(R.id.sbVideo);
            seekBarLayout = (RelativeLayout) root.findViewById(R.id.rlSeekBar);
            currentTimeText = (TextView) root.findViewById(R.id.tvCurrTime);
            totalTimeText = (TextView) root.findViewById(R.id.tvTotalTime);
        }
    }

    private static class PictureViewHolder {
        /**
         * One of the two views is shown per page, chosen by whether the path is a GIF; the other
         * is set to GONE.
         */
        public ImageView imageView;

        public ZoomImageView zoomImageView;
    }

    private class ZoomListener implements ZoomImageView.ClickListener {
        /**
         * Single taps on a zoomable image go to the outer listener with the zoom view, whose id
         * holds the page position.
         */
        @Override
        public void onSingleTap(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }

        /**
         * Returning false leaves long presses unconsumed.
         */
        @Override
        public boolean onLongPress(View v) {
            return false;
        }
    }

    private class ItemClickListener implements OnClickListener {

        /**
         * Handles taps on the page root by passing them on when an outer listener is set.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding for all pages at once.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Each page's key object is its own root view, since instantiateItem returns the inflated
     * view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
