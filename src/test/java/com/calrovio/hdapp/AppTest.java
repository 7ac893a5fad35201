/*
 * Robolectric tests that check, against the application context, that every generated resource id
 * maps to its name and back, that the app label is hdapp, and that the launcher entry opens
 * MainActivity with the splash theme declared and AppTheme applied once created.
 */
package com.calrovio.hdapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linksEveryResourceUnderItsId() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // Style fields use underscores where style names use dots, so
                // Theme_App_SplashScreen is looked up as style/Theme.App.SplashScreen.
                if (type == R.style.class) {
                    name = name.replace('_', '.');
                }
                // R fields are static, so no instance is needed.
                int id = field.getInt(null);
                assertEquals("com.calrovio.hdapp:" + name, res.getResourceName(id));
                // The name doubles as the failure message, naming which resource broke.
                assertEquals(name, id, res.getIdentifier(name, null, "com.calrovio.hdapp"));
            }
        }
        PackageManager pm = context.getPackageManager();
        assertEquals("hdapp", pm.getApplicationLabel(context.getApplicationInfo()).toString());
    }

    @Test
    public void launcherStartsMainActivity() throws Exception {
        PackageManager pm = context.getPackageManager();
        ComponentName main = pm.getLaunchIntentForPackage(context.getPackageName()).getComponent();
        assertEquals(MainActivity.class.getName(), main.getClassName());
        // The manifest declares the splash theme for the activity.
        assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(main, 0).theme);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup has run onCreate, setTheme has replaced it with AppTheme.
        assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
    }
}
