/*
 * Settings screen where the player turns camera and microphone use on or off before play. Choices
 * are kept in two SharedPreferences flags, "allowed_cam" in camera_permission and "allowed_mic" in
 * mic_permission. These are written from runtime permission results, from the rationale dialogs
 * and from the fallback dialog in NoRequestPermission, and they are read on entry to set the
 * button images. On API level 22 and above the buttons go through ActivityCompat requests whose
 * answers arrive in onRequestPermissionsResult; below that level the app asks in its own dialog.
 * Start and the disable button both end by returning to MainActivity, and Start first asks for
 * storage when the camera is on.
 */
package com.jaltevik.headsup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Settings extends Activity implements View.OnClickListener {

    TextView text;
    ImageView enable_cam, enable_mic, disable_both, Start;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request codes matched in onRequestPermissionsResult; these three must keep distinct values
     * so each answer reaches its own case.
     */
    public static final int MY_PERMISSIONS_REQUEST_Camera = 0;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;
    public static final int MY_PERMISSIONS_REQUEST_external_storag = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        initContent();
        initListener();


        // Only a stored true triggers a live check; with false, the buttons keep their layout
        // images even if the system has granted the permission.
        SharedPreferences mCameraPermission = getSharedPreferences("camera_permission", Context.MODE_PRIVATE);
        boolean cameraAllowed = mCameraPermission.getBoolean("allowed_cam", false);
        if (!cameraAllowed) {
            Log.v("camera permissions", "not checked !");
        } else {
            Log.v("camera permissions", "checked !");
            // Re-reads the real permission, so the icon reflects a grant or a revocation made in
            // system settings since the flag was stored.
            checkCameraPermissions();
        }

        SharedPreferences mMicPermission = getSharedPreferences("mic_permission", Context.MODE_PRIVATE);
        boolean micAllowed = mMicPermission.getBoolean("allowed_mic", false);
        if (!micAllowed) {
            Log.v("mic permissions", "not checked !");
        } else {
            Log.v("mic permissions", "checked !");
            checkMicPermissions();
        }


    }

    public void initContent() {
        text = findViewById(R.id.setting_label);
        // Loads the font from assets on each onCreate and applies it only to the heading text.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "GeezaPro.ttc");
        text.setTypeface(tf);
        enable_cam = findViewById(R.id.enable_cam);
        enable_mic = findViewById(R.id.enable_mic);
        disable_both = findViewById(R.id.disable_video);
        Start = findViewById(R.id.start);
    }

    public void initListener() {
        enable_cam.setOnClickListener(this);
        enable_mic.setOnClickListener(this);
        disable_both.setOnClickListener(this);
        Start.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.enable_cam) {
                // API level 22 and above uses the runtime request path; older devices get
                // NoRequestPermission, which only records the player's answer in preferences.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Camera_Request_Permission();
                } else {
                    NoRequestPermission("Camera");
                }
        } else if (id == R.id.enable_mic) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Mic_Request_Permission();
                } else {
                    NoRequestPermission("Microphone");
                }
        } else if (id == R.id.disable_video) {
                // Detaching the listener first means a second tap before the activity finishes
                // does nothing, so MainActivity is not started twice.
                disable_both.setOnClickListener(null);
                SharedPreferences mCameraPermission = getSharedPreferences("camera_permission", Context.MODE_PRIVATE);
                // Clears both flags, so the next visit shows neither as checked, and the camera
                // check on Start sends the player straight home.
                mCameraPermission.edit().putBoolean("allowed_cam", false).commit();

                SharedPreferences mMicPermission = getSharedPreferences("mic_permission", Context.MODE_PRIVATE);
                mMicPermission.edit().putBoolean("allowed_mic", false).commit();


                enable_cam.setImageResource(R.drawable.btn_camera_off);
                enable_mic.setImageResource(R.drawable.btn_mic_off);

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
        } else if (id == R.id.start) {
                // Removed so a double tap cannot start two flows; only the positive button of the
                // storage rationale attaches it again.
                Start.setOnClickListener(null);

                SharedPreferences mCamera = getSharedPreferences("camera_permission", Context.MODE_PRIVATE);
                boolean cameraAllowed = mCamera.getBoolean("allowed_cam", false);
                // With the camera off, no storage is needed, so the player goes straight to
                // MainActivity.
                if (!cameraAllowed) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Storage_Request_Permission itself moves to MainActivity, either at once
                        // when storage is already granted or after the system answers.
                        Storage_Request_Permission();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                }
        }
    }

    /**
     * Chooses among three outcomes. When not granted and the system says a rationale should be
     * shown, it shows the app's dialog; when not granted otherwise, it requests directly; when
     * already granted, it requests anyway.
     */
    public void Camera_Request_Permission() {


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                // The dialog cannot be cancelled by tapping outside it. Its positive button opens
                // this app's page in system settings, where the permission can be changed, and
                // leaves the stored flag as it was.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("we need to give us permission to allow using camera ")
                        .setCancelable(false)
                        .setPositiveButton("Let`s do this", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // "Later" records the camera as off without changing the button
                                // image.
                                SharedPreferences mCheckCamera = getSharedPreferences("camera_permission", MODE_PRIVATE);
                                mCheckCamera.edit().putBoolean("allowed_cam", false).commit();

                                dialog.cancel();

                            }
                        });
                AlertDialog alert = alertBuilder.create();
                alert.show();

            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_Camera);

            }
        } else {

            // Requesting a permission that is already granted returns PERMISSION_GRANTED to
            // onRequestPermissionsResult without prompting, and that callback is what stores true
            // and switches the icon to on.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_Camera);
            Log.v("Camera_Permission", "*");
        }
    }

    /**
     * Follows the same three-way flow as Camera_Request_Permission, but for RECORD_AUDIO, with its
     * own request code and the mic_permission flag.
     */
    public void Mic_Request_Permission() {

        // Microphone permission is not granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {


                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("we need to give us permission to allow using microphone ")
                        .setCancelable(false)
                        .setPositiveButton("Let`s do this", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                                mCheckMic.edit().putBoolean("allowed_mic", false).commit();
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alertBuilder.create();
                alert.show();

            } else {

                // As in the camera flow, the player's answer to the system prompt is handled in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

            }
        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

        }
    }

    /**
     * Unlike the camera and mic flows, an existing grant skips the request and sends the player to
     * MainActivity at once.
     */
    public void Storage_Request_Permission() {

        // Storage permission is not granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("we need to give us permission to allow using microphone ")
                        .setCancelable(false)
                        .setPositiveButton("Let`s do this", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // Start works again when the player comes back from the settings page.
                                Start.setOnClickListener(Settings.this);
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Declining storage here turns both camera and mic off and leaves
                                // for MainActivity, so play starts with both flags false.
                                SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                                mCheckMic.edit().putBoolean("allowed_mic", false).commit();

                                SharedPreferences mCheckCamera2 = getSharedPreferences("camera_permission", MODE_PRIVATE);
                                mCheckCamera2.edit().putBoolean("allowed_cam", false).commit();
                                dialog.cancel();

                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });
                AlertDialog alert = alertBuilder.create();
                alert.show();

            } else {

                // The answer arrives in onRequestPermissionsResult under
                // MY_PERMISSIONS_REQUEST_external_storag.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_external_storag);

            }
        } else {

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }


    /**
     * Dispatches on the request code and reads only the first entry of grantResults, since each
     * request here asks for exactly one permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A grant stores true and turns the button image on; a denial stores false and leaves
            // the image as it was.
            case MY_PERMISSIONS_REQUEST_Camera: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    enable_cam.setImageResource(R.drawable.btn_camera_on_1);
                    SharedPreferences mCheckCamera = getSharedPreferences("camera_permission", MODE_PRIVATE);
                    mCheckCamera.edit().putBoolean("allowed_cam", true).commit();

                } else {

                    SharedPreferences mCheckCamera = getSharedPreferences("camera_permission", MODE_PRIVATE);
                    mCheckCamera.edit().putBoolean("allowed_cam", false).commit();
                }
                return;
            }

            // Mirrors the camera case for the mic_permission flag and the mic button.
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    enable_mic.setImageResource(R.drawable.btn_camera_on);
                    SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                    mCheckMic.edit().putBoolean("allowed_mic", true).commit();

                } else {


                    SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                    mCheckMic.edit().putBoolean("allowed_mic", false).commit();

                }
                return;
            }
            // The storage answer changes no flag; granted or not, the player goes on to
            // MainActivity and this screen finishes.
            case MY_PERMISSIONS_REQUEST_external_storag: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();

                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Fallback for devices below API level 22 that only records the player's choice. value picks
     * the flag: "Camera" selects the camera one, and any other string selects the microphone one.
     * Allow stores true and shows the on image; No Thanks stores false and shows the off image.
     */
    public void NoRequestPermission(final String value) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Settings.this);
        alertBuilder.setMessage("we need to give us permission to allow using " + value)
                .setCancelable(false)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is closed before the flag is written, and both buttons end
                        // the same way.
                        dialog.cancel();

                        if (value.equals("Camera")) {
                            SharedPreferences mCheckCamera = getSharedPreferences("camera_permission", MODE_PRIVATE);
                            mCheckCamera.edit().putBoolean("allowed_cam", true).commit();
                            enable_cam.setImageResource(R.drawable.btn_camera_on_1);
                        } else {
                            SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                            mCheckMic.edit().putBoolean("allowed_mic", true).commit();
                            enable_mic.setImageResource(R.drawable.btn_camera_on);
                        }

                    }
                })
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        if (value.equals("Camera")) {
                            SharedPreferences mCheckCamera = getSharedPreferences("camera_permission", MODE_PRIVATE);
                            mCheckCamera.edit().putBoolean("allowed_cam", false).commit();
                            enable_cam.setImageResource(R.drawable.btn_camera_off);
                        } else {
                            SharedPreferences mCheckMic = getSharedPreferences("mic_permission", MODE_PRIVATE);
                            mCheckMic.edit().putBoolean("allowed_mic", false).commit();
                            enable_mic.setImageResource(R.drawable.btn_mic_off);
                        }
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Brings both button images in line with the live system permission state and always returns
     * true; it writes no preferences and requests nothing.
     */
    private boolean checkAndRequestPermissions() {
        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        if (micPermission != PackageManager.PERMISSION_GRANTED) {
            enable_mic.setImageResource(R.drawable.btn_mic_off);
        } else {
            enable_mic.setImageResource(R.drawable.btn_camera_on);
        }

        if (CameraPermission != PackageManager.PERMISSION_GRANTED) {
            enable_cam.setImageResource(R.drawable.btn_camera_off);
        } else {
            enable_cam.setImageResource(R.drawable.btn_camera_on_1);
        }


        return true;
    }

    /**
     * Always returns true; the only effect is the camera button image.
     */
    private boolean checkCameraPermissions() {

        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (CameraPermission != PackageManager.PERMISSION_GRANTED) {
            enable_cam.setImageResource(R.drawable.btn_camera_off);
        } else {
            enable_cam.setImageResource(R.drawable.btn_camera_on_1);
        }


        return true;
    }

    /**
     * Microphone counterpart of checkCameraPermissions, which also always returns true and changes
     * only the image.
     */
    private boolean checkMicPermissions() {

        int micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);


        if (micPermission != PackageManager.PERMISSION_GRANTED) {
            enable_mic.setImageResource(R.drawable.btn_mic_off);
        } else {
            enable_mic.setImageResource(R.drawable.btn_camera_on);
        }

        return true;
    }
}
