package com.zaldenex.plugin.fileuri;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class FileUriLauncher extends Activity {

    public static final String ACTION_LAUNCH_FILE_URI = "com.filemanager.plugin.action.LAUNCH_FILE_URI";

    public static final String EXTRA_DATA = "com.filemanager.plugin.extra.DATA";
    public static final String EXTRA_TYPE = "com.filemanager.plugin.extra.TYPE";
    public static final String EXTRA_ACTION = "com.filemanager.plugin.extra.ACTION";
    public static final String EXTRA_PACKAGE_NAME = "com.filemanager.plugin.extra.PACKAGE_NAME";
    public static final String EXTRA_CLASS_NAME = "com.filemanager.plugin.extra.CLASS_NAME";
    public static final String EXTRA_FLAGS = "com.filemanager.plugin.extra.FLAGS";
    public static final String EXTRA_EXTRAS = "com.filemanager.plugin.extra.EXTRAS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (ACTION_LAUNCH_FILE_URI.equals(intent.getAction())) {

            String data = intent.getStringExtra(EXTRA_DATA);
            String type = intent.getStringExtra(EXTRA_TYPE);
            String action = intent.getStringExtra(EXTRA_ACTION);
            String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            String className = intent.getStringExtra(EXTRA_CLASS_NAME);

            int flags = intent.getIntExtra(EXTRA_FLAGS, 0);
            Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);

            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clipData = intent.getClipData();
            }

            Intent launchIntent = new Intent();
            if (action != null) {
                launchIntent.setAction(action);
            }

            if (data != null) {
                Uri dataUri = Uri.parse(data);
                if (dataUri != null && type != null) {
                    launchIntent.setDataAndType(dataUri, type);
                } else {
                    launchIntent.setData(dataUri);
                }
            } else if (type != null) {
                launchIntent.setType(type);
            }

            if (packageName != null) {
                if (className != null) {
                    launchIntent.setClassName(packageName, className);
                } else {
                    launchIntent.setPackage(packageName);
                }
            }

            if (flags != 0) {
                launchIntent.setFlags(flags);
            }
            // Pass any result of the launched activity back to our caller
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            if (extras != null) {
                launchIntent.putExtras(extras);
            }

            if (clipData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                launchIntent.setClipData(clipData);
            }

            try {
                startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
            }
        }

        finish();
    }

}
