package com.zaldenex.plugin.fileuri;

import static com.zaldenex.plugin.fileuri.FileUriLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric is needed so that the activity lifecycle, the package manager and the record of
 * started activities are simulated.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUriLauncherTest {

    private static final Uri FILE = Uri.parse("content://files/a");

    /**
     * Every host intent must make the launcher finish itself. This returns the intent it started,
     * or null if it started none.
     */
    private static Intent started(Intent hostIntent) {
        FileUriLauncher activity = Robolectric.buildActivity(FileUriLauncher.class, hostIntent).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hostIntentResolvesToLauncher() {
        var app = RuntimeEnvironment.getApplication();
        var pm = app.getPackageManager();
        // MATCH_DEFAULT_ONLY only finds the launcher if its intent filter carries the default
        // category.
        var info = pm.resolveActivity(new Intent(ACTION_LAUNCH_FILE_URI), PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(FileUriLauncher.class.getName(), info.activityInfo.name);
        assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
    }

    @Test
    public void startsDescribedIntent() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Intent host = new Intent(ACTION_LAUNCH_FILE_URI).putExtra(EXTRA_ACTION, Intent.ACTION_VIEW)
                .putExtra(EXTRA_DATA, FILE.toString()).putExtra(EXTRA_TYPE, "text/plain")
                .putExtra(EXTRA_PACKAGE_NAME, "p").putExtra(EXTRA_CLASS_NAME, "p.C")
                .putExtra(EXTRA_FLAGS, Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(EXTRA_EXTRAS, extras);
        // Clip data on the host intent must reach the launched intent, as the final assertion
        // checks.
        host.setClipData(ClipData.newRawUri("", FILE));
        Intent launched = started(host);
        assertEquals(Intent.ACTION_VIEW, launched.getAction());
        assertEquals(FILE, launched.getData());
        assertEquals("text/plain", launched.getType());
        assertEquals(new ComponentName("p", "p.C"), launched.getComponent());
        // FORWARD_RESULT is always added to the requested flags, so a result goes back to whoever
        // started the host intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_FORWARD_RESULT, launched.getFlags());
        assertEquals("v", launched.getStringExtra("k"));
        assertEquals(FILE, launched.getClipData().getItemAt(0).getUri());
    }

    @Test
    public void dataOrTypeAloneAndPackageWithoutClass() {
        Intent dataOnly = started(new Intent(ACTION_LAUNCH_FILE_URI).putExtra(EXTRA_DATA, FILE.toString())
                .putExtra(EXTRA_PACKAGE_NAME, "p"));
        assertEquals(FILE, dataOnly.getData());
        assertNull(dataOnly.getType());
        assertEquals("p", dataOnly.getPackage());
        // A package without a class only narrows resolution and sets no component.
        assertNull(dataOnly.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, dataOnly.getFlags());
        Intent typeOnly = started(new Intent(ACTION_LAUNCH_FILE_URI).putExtra(EXTRA_TYPE, "image/*"));
        assertNull(typeOnly.getData());
        assertEquals("image/*", typeOnly.getType());
        // With activity checking on, an unresolvable target makes startActivity fail. The launcher
        // must still finish without the failure escaping create().
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(started(new Intent(ACTION_LAUNCH_FILE_URI).putExtra(EXTRA_TYPE, "image/*")));
    }

    @Test
    public void otherActionStartsNothing() {
        assertNull(started(new Intent(Intent.ACTION_VIEW)));
    }
}
