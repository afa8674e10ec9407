/*
 * Runs a timed word-guessing round steered by the accelerometer, and records camera id 1 into an
 * MP4 through JavaCV's FFmpeg recorder, adding the microphone when allowed. A sideways tilt starts
 * a countdown. After it, tilting the screen down or up marks the shown word right or passed, and a
 * 300 ms handler loop shows the next word. When the stored camera flag and the permission both
 * hold, the preview callback queues each frame, a video thread filters and encodes it, and an
 * audio thread adds mic samples. Pause and resume split recording into fragments whose summed
 * lengths time the frames.
 */
package com.jaltevik.headsup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaltevik.headsup.data.FrameToRecord;
import com.jaltevik.headsup.data.RecordFragment;
import com.jaltevik.headsup.database.SqlLiteDbHelper;
import com.jaltevik.headsup.util.CameraHelper;
import com.jaltevik.headsup.utilities.CountDownTimerWithPause;
import com.jaltevik.headsup.utilities.Utilities;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameFilter;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameFilter;
import org.bytedeco.javacv.FrameRecorder;

public class SelectCategory extends AppCompatActivity implements TextureView.SurfaceTextureListener, View.OnClickListener, SensorEventListener {
    private static final int REQUEST_PERMISSIONS = 1;
    private Camera mCamera;
    private TextureView mPreview;
    private Button mBtnResumeOrPause;
    /**
     * Written by pauseRecording and resumeRecording and read by the camera preview callback and
     * the audio thread, so it is volatile. Frames and samples are only recorded while it is true.
     */
    private volatile boolean mRecording = false;
    /**
     * One rate is shared by the AudioRecord in AudioRecordThread and by the recorder, so the
     * captured mono 16-bit samples and the encoded audio agree.
     */
    private int sampleAudioRateInHz = 44100;
    /**
     * Requested preview size. startPreview replaces both values with the closest size the camera
     * supports, and VideoRecordThread reads them as the filter's input size.
     */
    private int mPreviewWidth = 640;
    private int mPreviewHeight = 480;
    /**
     * Encoded frame size handed to the recorder. The crop and scale filters in VideoRecordThread
     * map the preview onto these proportions.
     */
    private int videoWidth = 320;
    private int videoHeight = 240;

    private int frameRate = 30;
    /**
     * Each queued Frame is the preview width by height with two unsigned-byte channels, and the
     * NV21 preview bytes are copied into its buffer.
     */
    private int frameDepth = Frame.DEPTH_UBYTE;
    private int frameChannels = 2;
    private AudioRecordThread mAudioRecordThread;
    private VideoRecordThread mVideoRecordThread;
    /**
     * Frames waiting for VideoRecordThread. Once 10 are queued, offer from the preview callback
     * drops a frame rather than blocking.
     */
    private LinkedBlockingQueue<FrameToRecord> mFrameToRecordQueue;
    /**
     * Frames the video thread has finished with, kept so the preview callback can reuse them
     * instead of allocating. It holds at most 2, and extra ones are discarded.
     */
    private LinkedBlockingQueue<FrameToRecord> mRecycledFrameQueue;
    /**
     * Frames accepted into the queue and frames encoded. Both counts only feed log lines.
     */
    private int mFrameToRecordCount;
    private int mFrameRecordedCount;
    private FFmpegFrameRecorder mFrameRecorder;
    private File mVideo;
    /**
     * Sum of the per-frame filter-and-record times, divided by mFrameRecordedCount for the logged
     * average.
     */
    private long mTotalProcessFrameTime;
    /**
     * One fragment is pushed per resume, and the top one is the stretch being recorded now. Their
     * summed durations give the recorded time that frame timestamps are based on.
     */
    private Stack<RecordFragment> mRecordFragments;
    private Runnable doAfterAllPermissionsGranted;
    private static final String LOG_TAG = SelectCategory.class.getSimpleName();
    private static final long MIN_VIDEO_LENGTH = 1 * 1000;
    /**
     * Preview frames whose recorded time would pass 90 000 ms are not queued.
     */
    private static final long MAX_VIDEO_LENGTH = 90 * 1000;
    private int mCameraId;
    private static final int PREFERRED_PREVIEW_WIDTH = 640;
    private static final int PREFERRED_PREVIEW_HEIGHT = 480;
    /**
     * waitTimer runs the 4 s countdown before play, and yourCountDownTimer runs the round clock.
     * onResume and onPause resume or pause whichever one is not null.
     */
    CountDownTimerWithPause yourCountDownTimer,waitTimer;
    TextView Title,mTimer,start_label;
    RelativeLayout Ready_layout;
    ImageView Exit , bg_image;
    SqlLiteDbHelper dbHelper;
    private Runnable myRunnable;
    /**
     * Position in Utilities.words_array of the next word to show. It is redrawn with nextInt
     * whenever a word is removed.
     */
    int index;
    private android.hardware.Sensor sensorAccelerometer;
    private android.hardware.SensorManager sensorManager;
    /**
     * Gates the 300 ms refresh loop posted in start_game. Once it is false, the next run returns
     * without reposting.
     */
    private boolean mIsRunning = true;
    /**
     * Runs the refresh loop on the main thread. removeCallbacksAndMessages(null) on it drops every
     * pending run.
     */
    final Handler ha=new Handler();
    /**
     * new_word is set while the screen tilts below z 4 and cleared by an answer, and random_word
     * only reloads the shown word while it is set. started turns on answer detection once the
     * countdown ends.
     */
    boolean new_word = false, started = false;
    /**
     * Digit shown by the countdown. It starts at 3 and decreases on each tick.
     */
    int time = 3;
    /**
     * Word currently on screen. The answer methods match it against words_array.
     */
    String random;
    /**
     * Set after an answer so that the next word refresh plays the new-card sound once.
     */
    boolean new_card = false;
    private Random randomGenerator;

    /**
     * Makes the window full screen with the screen kept on, then prepares the queues, the database
     * and the word state before initContent wires up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_select_category);
        // The chosen category position arrives as text and is stored as an int under category_num.
        // A non-numeric value makes Integer.parseInt throw.
        String position = getIntent().getStringExtra("pos");
        if (position != null) {
            Log.v("num_is", "" + Integer.parseInt(position));
            getSharedPreferences("category_num", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("num_is", Integer.parseInt(position))
                    .commit();

        }
        mPreview = (TextureView) findViewById(R.id.camera_preview);
        mBtnResumeOrPause = (Button) findViewById(R.id.btn_resume_or_pause);
        // Camera id 1 is used both to open the camera and, in VideoRecordThread, to read its
        // orientation and facing for the filter chain.
        mCameraId = 1;
        mPreview.setSurfaceTextureListener(this);
        mBtnResumeOrPause.setOnClickListener(this);
        // These capacities bound memory: at most 10 frames wait for encoding and 2 wait for reuse.
        mFrameToRecordQueue = new LinkedBlockingQueue<>(10);
        mRecycledFrameQueue = new LinkedBlockingQueue<>(2);
        mRecordFragments = new Stack<>();
        dbHelper=new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        // The result lists are shared statics, so they are emptied to keep words from an earlier
        // round out of this one.
        Utilities.wrong_words.clear();
        Utilities.right_words.clear();
        Utilities.words_appeared.clear();
        randomGenerator = new Random();
        try {
            // The size check keeps nextInt from getting a bound of 0, which throws
            // IllegalArgumentException. With an empty list, index stays 0.
            if (Utilities.words_array.size() > 0) {
                index = randomGenerator.nextInt(Utilities.words_array.size());
            }
        }
        catch (IllegalArgumentException e) {
        }
        initContent();
    }
    /**
     * Looks up the accelerometer, shows the get-ready panel and sets the font. It must run before
     * onResume, which registers the sensor listener with the manager found here.
     */
    public void initContent()
    {
        sensorManager = (android.hardware.SensorManager)getSystemService(this.SENSOR_SERVICE);
        sensorAccelerometer = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
        Ready_layout = (RelativeLayout)findViewById(R.id.get_ready );
        Ready_layout.setVisibility(View.VISIBLE);
        Exit = (ImageView)findViewById(R.id.exit_game);
        Title = (TextView)findViewById(R.id.text3);
        start_label = (TextView)findViewById(R.id.guide_label);
        Typeface tf = Typeface.createFromAsset(getAssets(),"GeezaPro.ttc");
        Title.setTypeface(tf);
        start_label.setTypeface(tf);
        mTimer = (TextView)findViewById(R.id.game_timer);
        bg_image  = (ImageView)findViewById(R.id.bg_image);
        // If this cue is still playing in Utilities.mPlayer when the start tilt is seen,
        // onSensorChanged waits for it to complete before counting down.
        Utilities.play_audio(this,R.raw.get_ready);
        Exit.setOnClickListener(this);
    }

    /**
     * Finalizes the recorder if one is still open and deletes its file. After FinishRecordingTask
     * the recorder is already null, so the kept video is left alone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecorder();
        releaseRecorder(true);
    }

    /**
     * Re-registers the accelerometer and resumes paused timers. Camera work happens only when the
     * stored allowed_cam flag is true, and checkCameraPermissions then starts the camera and
     * recording again, undoing what onPause tore down.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this,sensorAccelerometer,android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
        if(yourCountDownTimer!=null) {
            yourCountDownTimer.resume();
        }
        if(waitTimer!=null){
            waitTimer.resume();

        }
        boolean cam_permission = getSharedPreferences("camera_permission", Context.MODE_PRIVATE).getBoolean("allowed_cam", false);
        if(!cam_permission){
            Log.v("camera permissions", "not checked !");
        }else{
            Log.v("camera permissions" , "checked !");
           checkCameraPermissions();
        }
    }

    /**
     * Stops sensor input and freezes both timers. With the camera flag and permission, it closes
     * the current fragment, joins the recording threads, stops the preview and releases the camera
     * so that it can be opened again on resume. The recorder stays open, so a later resume keeps
     * writing to the same file.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        if(yourCountDownTimer!=null) {
            yourCountDownTimer.pause();
        }
        if(waitTimer !=null){
            waitTimer.pause();

        }
        boolean cam_permission = getSharedPreferences("camera_permission", Context.MODE_PRIVATE).getBoolean("allowed_cam", false);
        if(!cam_permission){
            Log.v("camera permissions", "not checked !");
        }else{
            Log.v("camera permissions" , "checked !");
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                pauseRecording();
                stopRecording();
                stopPreview();
                releaseCamera();
            }
        }
    }

    /**
     * Covers the case where the camera was opened before the texture existed. startPreview returns
     * at once if no camera is open yet.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    /**
     * The record button toggles between pauseRecording and resumeRecording. The exit button stops
     * the word loop and both timers, stops audio and resets method_called so that a later round's
     * tilt can start a countdown again, then returns to MainActivity.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_resume_or_pause) {
                if (mRecording) {
                    pauseRecording();
                } else {
                    resumeRecording();
                }
        } else if (id == R.id.exit_game) {
                Utilities.words_array.clear();
                mIsRunning = false;
                ha.removeCallbacksAndMessages(null);
                if(waitTimer!=null){
                    waitTimer.cancel();
                    waitTimer=null;
                }
                if(yourCountDownTimer!=null){
                    yourCountDownTimer.cancel();
                    yourCountDownTimer=null;
                }
                Utilities.stop_audio();
                SharedPreferences call = getSharedPreferences("called", Context.MODE_PRIVATE);
                call.edit().putBoolean("method_called",false).commit();
                Intent mainPage=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mainPage);
                finish();
        }
    }

    /**
     * Opens the camera, starts the preview if the texture is ready, then on a background task
     * creates and starts the recorder the first time only and launches the recording threads.
     * After a pause the existing recorder is reused.
     */
    private void doAfterAllPermissionsGranted() {
        acquireCamera();

        SurfaceTexture surfaceTexture = mPreview.getSurfaceTexture();
        if (surfaceTexture != null) {
            startPreview(surfaceTexture);
        }
        new ProgressDialogTask<Void, Integer, Void>(R.string.initiating) {
            @Override
            protected Void doInBackground(Void... voids) {
                if (mFrameRecorder == null) {
                    initRecorder();
                    startRecorder();
                }
                startRecording();
                return null;
            }
        }.execute();
    }
    /**
     * Picks the supported preview size, sets continuous video focus where offered, and installs a
     * callback that turns each preview frame into a timestamped FrameToRecord. Without an open
     * camera it does nothing.
     */
    private void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = CameraHelper.getOptimalSize(parameters.getSupportedPreviewSizes(),mPreviewWidth, mPreviewHeight);
        // When the camera's size differs from the stored one, the stored size is replaced and the
        // view is asked to lay out again.
        if (mPreviewWidth != previewSize.width || mPreviewHeight != previewSize.height) {
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
            mPreview.requestLayout();
        }
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setParameters(parameters);
        // Rotates only the on-screen preview. The bytes given to onPreviewFrame stay in sensor
        // orientation, which is why VideoRecordThread adds transpose and flip filters.
        mCamera.setDisplayOrientation(90);

        // NV21 uses 12 bits per pixel, so 640 x 480 needs 640*480*3/2 = 460 800 bytes. This single
        // buffer is handed back at the end of each frame so the camera can fill it again.
        byte[] callbackBuffer = new byte[mPreviewWidth * mPreviewHeight * 3 / 2];
        mCamera.addCallbackBuffer(callbackBuffer);
        mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {

            // Used only to log the gap between preview frames.
            private long lastPreviewFrameTime;
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                long thisPreviewFrameTime = System.currentTimeMillis();
                if (lastPreviewFrameTime > 0) {
                    Log.d(LOG_TAG, "Preview frame interval: " + (thisPreviewFrameTime - lastPreviewFrameTime) + "ms");
                }
                lastPreviewFrameTime = thisPreviewFrameTime;
                if (mRecording) {
                    if (mVideoRecordThread != null && mVideoRecordThread.isRunning()) {
                        // The current fragment is popped so that calculateTotalRecordedTime sums
                        // only the finished ones, then it is pushed back. Example: finished
                        // fragments totalling 5 000 ms plus a current one started 2 000 ms ago
                        // give 7 000 ms.
                        RecordFragment curRecordFragment = mRecordFragments.pop();
                        long recordedTime = calculateTotalRecordedTime(mRecordFragments);
                        mRecordFragments.push(curRecordFragment);

                        long curRecordLength = System.currentTimeMillis() - curRecordFragment.getStartTimestamp();
                        long totalRecordLength = recordedTime + curRecordLength;
                        if (totalRecordLength > MAX_VIDEO_LENGTH) {
                            return;
                        }

                        // Recorder timestamps are in microseconds, so 7 000 ms becomes 7 000 000.
                        long timestamp = 1000 * totalRecordLength;
                        Frame frame;
                        // Reuses a frame from the recycled queue when one is available, changing
                        // only its timestamp. Otherwise it allocates a new Frame at the current
                        // preview size.
                        FrameToRecord frameToRecord = mRecycledFrameQueue.poll();
                        if (frameToRecord != null) {
                            frame = frameToRecord.getFrame();
                            frameToRecord.setTimestamp(timestamp);
                        } else {
                            frame = new Frame(mPreviewWidth, mPreviewHeight, frameDepth, frameChannels);
                            frameToRecord = new FrameToRecord(timestamp, frame);
                        }
                        ((ByteBuffer) frame.image[0].position(0)).put(data);

                        // This offer does not block. When 10 frames already wait, this frame is
                        // dropped and not counted.
                        if (mFrameToRecordQueue.offer(frameToRecord)) {
                            mFrameToRecordCount++;
                        }

                    } else {
                        // While recording is on but the video thread is not running yet, the open
                        // fragment's start keeps moving to now. Time before encoding can begin
                        // therefore does not count toward timestamps.
                        RecordFragment lastRecordFragment = mRecordFragments.peek();
                        lastRecordFragment.setStartTimestamp(System.currentTimeMillis());
                    }
                }

                // Hands the buffer back so the camera can deliver the next frame into it.
                mCamera.addCallbackBuffer(data);
            }
        });

        try {
            mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        mCamera.startPreview();
    }

    /**
     * Also removes the preview callback, so no more frames reach the queues.
     */
    private void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
        }
    }
    /**
     * Camera.open throws when the camera cannot be opened. The exception is printed and mCamera
     * stays null, which makes startPreview return at once.
     */
    private void acquireCamera() {
        try {
            mCamera = Camera.open(mCameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Creates the recorder for a new timestamp-named file at 320 x 240 with one audio channel: MP4
     * container, H.264 at 30 fps and the sample rate shared with the audio thread. The crf, preset
     * and tune options go to the H.264 encoder, and start must follow before anything is recorded.
     */
    private void initRecorder() {
        Log.i(LOG_TAG, "init mFrameRecorder");
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // 2 = video media type
        mVideo = CameraHelper.getOutputMediaFile(timestamp, 2);
        Log.i(LOG_TAG, "Output Video: " + mVideo);
        mFrameRecorder = new FFmpegFrameRecorder(mVideo, videoWidth, videoHeight, 1);
        mFrameRecorder.setFormat("mp4");
        mFrameRecorder.setSampleRate(sampleAudioRateInHz);
        mFrameRecorder.setFrameRate(frameRate);
        mFrameRecorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);

        mFrameRecorder.setVideoOption("crf", "28");
        mFrameRecorder.setVideoOption("preset", "superfast");
        mFrameRecorder.setVideoOption("tune", "zerolatency");

        Log.i(LOG_TAG, "mFrameRecorder initialize success");
    }

    /**
     * Releases the recorder and nulls it, and with needDeleteFile also deletes the output file.
     * When no recorder is open, a call does nothing.
     */
    private void releaseRecorder(boolean needDeleteFile) {
        if (mFrameRecorder != null) {
            try {
                mFrameRecorder.release();
            } catch (FrameRecorder.Exception e) {
                e.printStackTrace();
            }
            mFrameRecorder = null;
            if (needDeleteFile) {
                mVideo.delete();
            }
        }
    }

    /**
     * Opens the output so that record and recordSamples can be called. Failures are only printed.
     */
    private void startRecorder() {
        try {
            mFrameRecorder.start();
        } catch (FrameRecorder.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the output file when a recorder exists, then clears the fragments so the next
     * recording's times start from zero.
     */
    private void stopRecorder() {
        if (mFrameRecorder != null) {
            try {
                mFrameRecorder.stop();
            } catch (FrameRecorder.Exception e) {
                e.printStackTrace();
            }
        }
        mRecordFragments.clear();
    }
    /**
     * Starts the audio thread only when both the stored allowed_mic flag and the RECORD_AUDIO
     * permission hold. The video thread always starts, so a recording can be silent.
     */
    private void startRecording() {
        boolean mic_permission = getSharedPreferences("mic_permission", Context.MODE_PRIVATE).getBoolean("allowed_mic", false);
        if(!mic_permission){
            Log.v("mic permissions", "not checked !");
        }else{
            Log.v("mic permissions" , "checked !");
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                mAudioRecordThread = new AudioRecordThread();
                mAudioRecordThread.start();
            }
        }
        mVideoRecordThread = new VideoRecordThread();
        mVideoRecordThread.start();
    }
    /**
     * Clears both running flags before joining either thread, so the threads wind down side by
     * side. Afterwards both queues are emptied so that a new thread does not start with stale
     * frames.
     */
    private void stopRecording() {
        if (mAudioRecordThread != null && mAudioRecordThread.isRunning()) {
            mAudioRecordThread.stopRunning();
        }
        if (mVideoRecordThread != null && mVideoRecordThread.isRunning()) {
            mVideoRecordThread.stopRunning();
        }
        try {
            if (mAudioRecordThread != null) {
                mAudioRecordThread.join();
            }
            if (mVideoRecordThread != null) {
                mVideoRecordThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mAudioRecordThread = null;
        mVideoRecordThread = null;
        mFrameToRecordQueue.clear();
        mRecycledFrameQueue.clear();
    }

    /**
     * Pushes a new fragment starting now. mRecording is set only after the push, so the preview
     * callback, which pops when it sees mRecording true, always finds a fragment. The label change
     * goes through runOnUiThread.
     */
    private void resumeRecording() {
        if (!mRecording) {
            RecordFragment curRecordFragment = new RecordFragment();
            curRecordFragment.setStartTimestamp(System.currentTimeMillis());
            mRecordFragments.push(curRecordFragment);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBtnResumeOrPause.setText("pause");
                }
            });
            mRecording = true;
        }
    }
    /**
     * mRecording is only true after resumeRecording has pushed a fragment, so peek finds the open
     * one. Its end time closes it before recording is switched off.
     */
    private void pauseRecording() {
        if (mRecording) {
            RecordFragment curRecordFragment = mRecordFragments.peek();
            curRecordFragment.setEndTimestamp(System.currentTimeMillis());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBtnResumeOrPause.setText("resume");
                }
            });

            mRecording = false;
        }

    }
    /**
     * Sums getDuration over the given fragments. An empty stack gives 0.
     */
    private long calculateTotalRecordedTime(Stack<RecordFragment> recordFragments) {
        long recordedTime = 0;
        for (RecordFragment recordFragment : recordFragments) {
            recordedTime += recordFragment.getDuration();
        }
        return recordedTime;
    }
    /**
     * Accelerometer values are in m/s², about +9.8 on an axis pointing straight up; z points out
     * of the screen. A z under 4 arms new_word and turns the background blue, and with z under 7
     * an x under -8 starts the countdown. Once the round has started, a z under -4 (screen facing
     * down) counts a right answer and a z over 7 (screen facing up) counts a pass.
     */
    @Override
    public void onSensorChanged(android.hardware.SensorEvent event) {
        float z_axis = event.values[2];
        float x_axis = event.values[0];
        // START THE GAME!
        if (z_axis < 7) {
            if(z_axis < 4){
                new_word = true;
                try{bg_image.setImageResource(R.drawable.blue);}
                catch(OutOfMemoryError e){  Log.v("Error is " , "OutOfMemoryError"  );}
            }
            if (x_axis < -8){
                // method_called stays true from CountDown until the exit or back handler resets
                // it, so only the first sideways tilt starts a countdown.
                SharedPreferences called = getSharedPreferences("called", Context.MODE_PRIVATE);
                 if(!called.getBoolean("method_called",false)) {
                     // When a sound is still playing, the countdown starts from its completion
                     // listener instead. Each sensor event sets that listener again, replacing the
                     // previous one.
                     if (Utilities.mPlayer !=null && Utilities.mPlayer.isPlaying()) {
                         Utilities.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                             @Override
                             public void onCompletion(MediaPlayer mp) {
                                 CountDown();
                             }
                         });
                     }else {
                         CountDown();

                     }
                 }
            }
        }
        if (started) {
            // Any z under -4 also passes the -2.5 test, so -4 is the threshold that decides.
            if (z_axis < -4.0) {
                if (z_axis < -2.5) {
                    right_answer();
                }

            }if (z_axis > 7.0)
                wrong_answer();
        }
    }

    /**
     * Marks method_called, then runs a 4 s countdown whose ticks show and sound time, starting at
     * 3, while it stays at or above 0. When it ends, the label hides, the word at index is shown,
     * the timer clears itself so onResume and onPause skip it, and start_game begins the round.
     */
    public void CountDown() {
        Log.v("here " , "Im");
        SharedPreferences called = getSharedPreferences("called", Context.MODE_PRIVATE);
        called.edit().putBoolean("method_called",true).commit();
         waitTimer = new CountDownTimerWithPause(4000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (time >= 0) {
                    start_label.setText("" + checkDigit(time));
                    Utilities.play_audio(SelectCategory.this,R.raw.count_dwon);
                }
                time--;
            }

            public void onFinish() {
                start_label.setVisibility(View.INVISIBLE);
                Title.setVisibility(View.VISIBLE);
                try {
                    // An empty word list makes get throw. The exception is printed and random
                    // keeps its old value, which is null in a fresh activity.
                    random =  Utilities.words_array.get(index);
                }catch (IndexOutOfBoundsException e){
                    System.out.println("Exception");
                }
                Title.setText(random);
                if(waitTimer!=null){
                waitTimer.cancel();
                waitTimer=null;
                }
                System.out.println("Timer Stopped");
                start_game();
            }
        }.start();
    }
    /**
     * Both branches give the plain decimal text of number; for example, 3 becomes "3".
     */
    public String checkDigit(int number)
    {
        return number<=9?""+number:String.valueOf(number);
    }
    /**
     * Called every 300 ms by the loop in start_game. A timer text of 00:00 ends the game.
     * Otherwise the shown word is refreshed only while new_word is set, and after an answer the
     * new-card sound plays once if the word has not already been answered.
     */
    public void random_word(){
        if (mTimer.getText().toString().equals("00:00")){
            GameOver();
        }
        else{
             mIsRunning = true;
            if(new_word){
                try {if(Utilities.words_array.size() > 0) {
                        random = Utilities.words_array.get(index);
                    }
                    Title.setText(random);
                    if (new_card){
                        if(!Utilities.wrong_words.contains(Title.getText().toString()) && !Utilities.right_words.contains(Title.getText().toString())){
                        Utilities.play_audio(SelectCategory.this,R.raw.draw_new_card);
                        }
                        new_card = false;
                    }
                }catch (IndexOutOfBoundsException e){
                    System.out.println("IndexOutOfBoundsException");
                }
            }
        }
    }
/**
 * Stops the word loop, shows the end message, clears the words and plays the buzzer. The screen is
 * left from the buzzer's completion listener, and any exception during setup goes straight to
 * HistoryScreen without video.
 */
public void GameOver()
{
    try {
    mIsRunning = false;
    Title.setText("انتهى الوقت ");
    Utilities.words_array.clear();
        // MediaPlayer.create returns null when the sound cannot be prepared, so the player is
        // checked before use.
        final MediaPlayer player = MediaPlayer.create(this, R.raw.round_end_buzzer);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.release();
                    // Drops any refresh-loop run still pending before the screen is left.
                    ha.removeCallbacksAndMessages(null);
                    boolean cam_permission = getSharedPreferences("camera_permission", Context.MODE_PRIVATE).getBoolean("allowed_cam", false);
                    if(!cam_permission){
                        // The start_ads preference is reset to not_loaded on every path into
                        // HistoryScreen.
                        SharedPreferences med_loaded = getSharedPreferences("start_ads",Context.MODE_PRIVATE);
                        med_loaded.edit().putString("ads","not_loaded").commit();
                        Log.v("camera permissions*", "not checked !");
                        Intent historyPage=new Intent(getApplicationContext(), HistoryScreen.class);
                        historyPage.putExtra("parse_video", "0");
                        startActivity(historyPage);
                        finish();
                    }else{
                        Log.v("camera permissions*" , "checked !");
                        // With the permission granted, the open fragment is closed and
                        // FinishRecordingTask finalizes the file before HistoryScreen opens.
                        // Otherwise HistoryScreen opens at once with parse_video "0".
                        if(ContextCompat.checkSelfPermission(SelectCategory.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            Log.v("pauseRecording", "true");
                            pauseRecording();
                            new FinishRecordingTask().execute();
                        }else{
                            Log.v("pauseRecording", "false");
                            SharedPreferences med_loaded = getSharedPreferences("start_ads",Context.MODE_PRIVATE);
                            med_loaded.edit().putString("ads","not_loaded").commit();
                           Intent historyPage=new Intent(getApplicationContext(), HistoryScreen.class);
                            historyPage.putExtra("parse_video", "0");
                            startActivity(historyPage);
                            finish();
                        }
                    }
                }
            });

            player.start();
        }
    }catch (Exception e){
        SharedPreferences med_loaded = getSharedPreferences("start_ads",Context.MODE_PRIVATE);
        med_loaded.edit().putString("ads","not_loaded").commit();
        Intent historyPage=new Intent(getApplicationContext(), HistoryScreen.class);
        historyPage.putExtra("parse_video", "0");
        startActivity(historyPage);
        finish();
    }

}
    /**
     * started enables answer tilts in onSensorChanged. Failures while starting the timer are
     * printed or ignored, so the word loop still starts.
     */
    public void start_game(){
        started = true;
        try {
            StartTimer();
        } catch(IllegalStateException e){}
        catch (IOException e) {
            e.printStackTrace();
        }catch(NullPointerException e){ e.printStackTrace();}
        catch (Exception e) {
            e.printStackTrace();
        }

        // Refresh the shown word every 300 ms while the game runs
        ha.postDelayed(myRunnable=new Runnable(){

            // Checks mIsRunning first and reschedules itself after random_word. A flag cleared
            // inside random_word, as GameOver does, therefore ends the loop one run later.
            public void run() {
                if(!mIsRunning)
                {
                    return;
                }
                random_word();
                ha.postDelayed(this, 300);

            }
        }, 300);

    }
    /**
     * The round lasts 60 000 ms, or 30 000 ms when the value stored under the langauge key is en.
     * Each tick shows the seconds left within the current minute, that is, total seconds minus
     * whole minutes times 60.
     */
    public void StartTimer() throws IOException {
        int start_time = 60000;
        String word_language = getSharedPreferences("language_is",Context.MODE_PRIVATE).getString("langauge","ar");
        if (word_language.equals("en")){
            start_time = 30000;
        }
        yourCountDownTimer = new CountDownTimerWithPause(start_time, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Example: 45 300 ms left gives 45 - 0 = 45, shown as "00:45 " with a trailing
                // space. 7 400 ms gives 7, shown as "00:07". Below 10 s each tick also releases
                // the previous low-time sound and starts a fresh one.
                if(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) < 10){
                    if (Utilities.CountPlayer != null) {
                        Utilities.CountPlayer.release();
                    }
                    Utilities.CountPlayer = MediaPlayer.create(SelectCategory.this, R.raw.time_low_loop);
                    Utilities.CountPlayer.start();
                    // A tick with under 1 000 ms left gives 0 and shows "00:00", the same text
                    // that random_word treats as the end.
                    mTimer.setText("" + String.format("00:0%d",
                             TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                           );
                }else{
                    mTimer.setText("" + String.format("00:%d ",
                             TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                          );
                }
            }
            // Writes the 00:00 text that random_word watches for, which leads to GameOver.
            public void onFinish() {
                mTimer.setText("00:00");
                Utilities.CountPlayer.stop();
            }
        }.start();
    }
    /**
     * Shows a green background first. If words remain and the shown word is still in the list, the
     * word is recorded as right and appeared, new_card is set, the word is removed and a new index
     * is drawn. The contains check stops repeated sensor events from counting one word twice. An
     * empty list is reloaded from the database for the stored language and category name, and
     * nothing is counted.
     */
    public void  right_answer(){
        try{bg_image.setImageResource(R.drawable.green);}
      catch(OutOfMemoryError e){  Log.v("Error is " , "OutOfMemoryError"  );}
        if(Utilities.words_array.size() > 0) {
            new_word = false;
            if (Utilities.words_array.contains(random)) {
                Utilities.play_audio(this,R.raw.correct_chime);
                Utilities.right_words.add(random);
                Utilities.words_appeared.add(random);
                new_card = true;
                Utilities.words_array.remove(random);
                try {
                    if (Utilities.words_array.size() > 0) {
                        // The size check avoids nextInt(0). When the last word has been removed,
                        // index keeps its old value until the list is refilled.
                        index = randomGenerator.nextInt(Utilities.words_array.size());
                    }
                }catch (IllegalArgumentException e){
                    System.out.println("Exception");
                }
            }

        }else{
            Log.v("array " , "finished");
            String word_language = getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar");
            if (word_language.equals("en")) {
                Utilities.words_array = dbHelper.EnglishSelectedCat(getSharedPreferences("selected_name", Context.MODE_PRIVATE).getString("name_is", "المكتب"));
            }else{
                Utilities.words_array = dbHelper.GetSelectedWord(getSharedPreferences("selected_name", Context.MODE_PRIVATE).getString("name_is", "حيوانات"));

            }
        }
    }

    /**
     * Follows the same steps as right_answer with an orange background and the pass sound,
     * recording the word in wrong_words instead of right_words.
     */
    public void wrong_answer(){
        try{bg_image.setImageResource(R.drawable.orange);}
        catch(OutOfMemoryError e){  Log.v("Error is " , "OutOfMemoryError"  );}
        if(Utilities.words_array.size() > 0) {
            new_word = false;
            if (Utilities.words_array.contains(random)) {
                Utilities.play_audio(this,R.raw.pass);
                Utilities.words_appeared.add(random);
                new_card = true;
                Utilities.wrong_words.add(random);
                Utilities.words_array.remove(random);
                try {
                    if (Utilities.words_array.size() > 0) {
                        index = randomGenerator.nextInt(Utilities.words_array.size());
                    }
                }catch (IllegalArgumentException e){
                    System.out.println("Exception");
                }
            }

        }else{
            String word_language = getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar");
            if (word_language.equals("en")) {
                Utilities.words_array = dbHelper.EnglishSelectedCat(getSharedPreferences("selected_name", Context.MODE_PRIVATE).getString("name_is", "المكتب"));
            }else{
                Utilities.words_array = dbHelper.GetSelectedWord(getSharedPreferences("selected_name", Context.MODE_PRIVATE).getString("name_is", "حيوانات"));

            }
        }
    }
    /**
     * Off the main thread it joins the recording threads, finalizes the recorder and releases it
     * while keeping the file. Back on the main thread it opens HistoryScreen with the file path
     * and parse_video "1". The threads must stop before the recorder does, because they write to
     * it.
     */
    class FinishRecordingTask extends ProgressDialogTask<Void, Integer, Void> {

        public FinishRecordingTask() {
            super(R.string.processing);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.v("processing" , "....."  );
            stopRecording();
            stopRecorder();
            releaseRecorder(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SharedPreferences med_loaded = getSharedPreferences("start_ads",Context.MODE_PRIVATE);
            med_loaded.edit().putString("ads","not_loaded").commit();
            Intent data = new Intent(SelectCategory.this, HistoryScreen.class);
            data.putExtra("INTENT_NAME_VIDEO_PATH", mVideo.getPath());
            data.putExtra("parse_video" , "1" );
            startActivity(data);
            finish();
        }
    }
    /**
     * Holds a prompt string resource id. Its overrides just pass through to AsyncTask.
     */
    abstract class ProgressDialogTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
        private int promptRes;
        public ProgressDialogTask(int promptRes) {
            this.promptRes = promptRes;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Base for both recording threads. Each thread sets isRunning itself once its setup is done,
     * and stopRunning clears it from another thread; volatile makes that change visible to the
     * loop.
     */
    class RunningThread extends Thread {
        volatile boolean isRunning;

        public boolean isRunning() {
            return isRunning;
        }

        public void stopRunning() {
            isRunning = false;
        }
    }

    class AudioRecordThread extends RunningThread {

        private AudioRecord mAudioRecord;
        private ShortBuffer audioData;

        /**
         * getMinBufferSize gives the smallest buffer for 16-bit mono input at the shared sample
         * rate. The same count sizes the ShortBuffer used for reads.
         */
        public AudioRecordThread() {

            int bufferSize = AudioRecord.getMinBufferSize(sampleAudioRateInHz, AudioFormat.CHANNEL_IN_MONO, AudioFormat
                    .ENCODING_PCM_16BIT);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleAudioRateInHz, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioData = ShortBuffer.allocate(bufferSize);
        }

        /**
         * Runs at urgent-audio priority. While its flag is set, it reads samples only when
         * recording is on and a recorder exists, and limits the buffer to the number read so
         * recordSamples takes just those. At the end it stops and releases the AudioRecord.
         */
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            Log.d(LOG_TAG, "mAudioRecord startRecording");
            mAudioRecord.startRecording();
            isRunning = true;
            while (isRunning) {

                if (mRecording && mFrameRecorder != null) {
                    int bufferReadResult = mAudioRecord.read(audioData.array(), 0, audioData.capacity());
                    audioData.limit(bufferReadResult);
                    if (bufferReadResult > 0) {
                        Log.v(LOG_TAG, "bufferReadResult: " + bufferReadResult);
                        try {
                            mFrameRecorder.recordSamples(audioData);
                        } catch (FrameRecorder.Exception e) {
                            Log.v(LOG_TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
            Log.d(LOG_TAG, "mAudioRecord stopRecording");
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
            Log.d(LOG_TAG, "mAudioRecord released");
        }
    }

    /**
     * Builds an FFmpeg filter chain from the display rotation and the camera's orientation and
     * facing, then encodes queued frames through it until it is stopped and the queue is empty.
     * Transpose rotates by 90 degrees, with or without a mirror; hflip and vflip mirror; crop and
     * scale bring the preview to the output proportions.
     */
    class VideoRecordThread extends RunningThread {
        @Override
        public void run() {
            int frameWidth = mPreviewWidth;
            int frameHeight = mPreviewHeight;
            List<String> filters = new ArrayList<>();
            String transpose = null;
            String hflip = null;
            String vflip = null;
            String crop = null;
            String scale = null;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, cameraInfo);
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            Log.v("rotation " , "" + rotation );
            switch (rotation) {
                case Surface.ROTATION_0:
                    switch (cameraInfo.orientation) {
                        case 90:
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                transpose = "transpose=cclock_flip";
                            } else {
                                transpose = "transpose=clock";
                            }
                            break;
                        case 270:
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                transpose = "transpose=clock_flip";
                            } else {
                                transpose = "transpose=cclock";
                            }
                            break;
                    }
                    // Example with a 640 x 480 preview and 320 x 240 video: cropHeight =
                    // 240*480/320 = 360. So crop=480:360:0:140 takes the middle of the transposed
                    // frame, 480 wide and 640 tall, and scale=240:320 gives portrait output.
                    int cropHeight = videoHeight * frameHeight / videoWidth;
                    crop = String.format("crop=%d:%d:%d:%d", frameHeight, cropHeight, (frameHeight - frameHeight) / 2, (frameWidth
                            - cropHeight) / 2);
                    scale = String.format("scale=%d:%d", videoHeight, videoWidth);

                    break;
                // ROTATION_180 matches no case, so no rotate or flip filter is added for it.
                case Surface.ROTATION_90:
                    if (cameraInfo.orientation == 270) {
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            hflip = "hflip";
                        }
                    }
                    break;
                case Surface.ROTATION_270:
                    switch (cameraInfo.orientation) {
                        case 90:
                            if (cameraInfo.facing==  Camera.CameraInfo.CAMERA_FACING_BACK) {
                                hflip = "hflip";
                                vflip = "vflip";
                            }
                            break;
                        case 270:
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                vflip = "vflip";
                            }
                            break;
                    }
                    break;
            }

            // Landscape keeps the frame unrotated. With the same sizes, cropWidth = 320*480/240 =
            // 640, so crop=640:480:0:0 keeps the whole frame and scale=320:240 halves it.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                int cropWidth = videoWidth * frameHeight / videoHeight;
                crop = String.format("crop=%d:%d:%d:%d", cropWidth, frameHeight, (frameWidth - cropWidth) / 2, (frameHeight -
                        frameHeight) / 2);
                scale = String.format("scale=%d:%d", videoWidth, videoHeight);
            }


            // The filters run in the order they are added: rotate, mirror, crop, then scale.
            if (transpose != null) {
                filters.add(transpose);
            }
            if (hflip != null) {
                filters.add(hflip);
            }
            if (vflip != null) {
                filters.add(vflip);
            }
            if (crop != null) {
                filters.add(crop);
            }
            if (scale != null) {
                filters.add(scale);
            }

            // The comma-joined chain takes frames at the preview size. isRunning is set only after
            // the filter has started.
            FFmpegFrameFilter mFrameFilter =  new FFmpegFrameFilter(TextUtils.join(",", filters), frameWidth, frameHeight);
            Log.v("pixel" , "hoooooon");
            // NV21, the camera preview format
            mFrameFilter.setPixelFormat(avutil.AV_PIX_FMT_NV21);
            mFrameFilter.setFrameRate(frameRate);
            try {
                mFrameFilter.start();
            } catch (FrameFilter.Exception e) {
                e.printStackTrace();
            }
            isRunning = true;

            // Keeps looping after a stop until the queue is empty, so frames already queued still
            // reach the file.
            while (isRunning || !mFrameToRecordQueue.isEmpty()) {
                FrameToRecord frameToRecord;
                try {
                    // poll waits up to 100 ms while the queue is empty, so a stop that lands just
                    // before the wait is still seen. stopRunning interrupts this wait, and the
                    // catch then stops the filter and leaves the loop without draining the queue.
                    frameToRecord = mFrameToRecordQueue.poll(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    try {
                        mFrameFilter.stop();
                    } catch (FrameFilter.Exception e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
                if (frameToRecord == null) {
                    continue;
                }
                // The recorder clock only moves forward. A frame stamped earlier than the
                // recorder's current timestamp leaves the later value in place.
                if (mFrameRecorder != null) {
                    long frameTimeStamp = frameToRecord.getTimestamp();
                    if (frameTimeStamp > mFrameRecorder.getTimestamp()) {
                        mFrameRecorder.setTimestamp(frameTimeStamp);
                    }
                    long startTime = System.currentTimeMillis();
                    Frame filteredFrame = null;
                    try {
                        // Each frame is pushed through the filter and the filtered result is
                        // pulled back before recording.
                        mFrameFilter.push(frameToRecord.getFrame());
                        filteredFrame = mFrameFilter.pull();
                    } catch (FrameFilter.Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mFrameRecorder.record(filteredFrame);
                    } catch (FrameRecorder.Exception e) {
                        e.printStackTrace();
                    }
                    long endTime = System.currentTimeMillis();
                    long processTime = endTime - startTime;
                    mTotalProcessFrameTime += processTime;

                    Log.d(LOG_TAG, "This frame process time: " + processTime + "ms");
                    long avgProcessTime = mTotalProcessFrameTime / (++mFrameRecordedCount);
                    Log.d(LOG_TAG, "Avg frame process time: " + avgProcessTime + "ms");
                }
                Log.d(LOG_TAG, mFrameRecordedCount + " / " + mFrameToRecordCount);
                // Returns the frame for reuse by the preview callback. If 2 frames already wait,
                // offer fails and this frame is dropped.
                mRecycledFrameQueue.offer(frameToRecord);
            }
            try {
                mFrameFilter.stop();
            } catch (FrameFilter.Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void stopRunning() {
            super.stopRunning();
            // Interrupts only a thread parked in TIMED_WAITING, which here means waiting in poll().
            // A thread that is busy sees the cleared flag on its next loop check.
            if (getState() == Thread.State.TIMED_WAITING) {
                this.interrupt();
            }

        }
    }
    /**
     * Only checks the camera permission and never requests it. When it is granted, this starts the
     * camera and recording, then clicks the record button. mRecording is false after onCreate or
     * onPause, so the click resumes recording. Always returns true.
     */
    private boolean checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.v("camera_permission", "not granted"  );
        }else {
            Log.v("camera_permission", " granted"  );
            doAfterAllPermissionsGranted();
            mBtnResumeOrPause.performClick();

        }
        return true;

    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    /**
     * Performs the same teardown as the exit button: clears the words, stops the loop, cancels
     * both timers, stops audio, resets method_called and returns to MainActivity.
     */
    public void onBackPressed() {
        Utilities.words_array.clear();
        mIsRunning = false;
        ha.removeCallbacksAndMessages(null);
        if(waitTimer!=null){
            waitTimer.cancel();
            waitTimer=null;
        }
        if(yourCountDownTimer!=null){
            yourCountDownTimer.cancel();
            yourCountDownTimer=null;
        }
        Utilities.stop_audio();
        SharedPreferences call = getSharedPreferences("called", Context.MODE_PRIVATE);
        call.edit().putBoolean("method_called",false).commit();

        Intent mainPage=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainPage);
        finish();

    }
}
