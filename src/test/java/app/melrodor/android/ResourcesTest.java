/*
 * Checks under Robolectric that the app's generated resource IDs resolve to real resources, and
 * that the manifest and splash theme refer to the app's own resources. One test walks every nested
 * class of R by reflection, checks each ID's type and entry name, then loads it in a way that
 * suits its kind; the other reads ApplicationInfo and the splash theme's styled attributes.
 */
package app.melrodor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfRLoadsItsOwnResource() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                // Reading with a null receiver works only for static fields, which R constants
                // are.
                int id = field.getInt(null);
                String name = kind + "/" + field.getName();
                assertEquals(name, kind, resources.getResourceTypeName(id));
                // Dotted resource names such as Theme.App.SplashScreen appear in R as
                // Theme_App_SplashScreen, so dots become underscores before comparing.
                assertEquals(name, field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                switch (kind) {
                    case "string" -> assertNotNull(name, resources.getString(id));
                    // Integer and color IDs get no assertion: the load itself throws if the ID
                    // resolves to nothing.
                    case "integer" -> resources.getInteger(id);
                    case "color" -> resources.getColor(id, null);
                    case "drawable", "mipmap" -> assertNotNull(name, resources.getDrawable(id, null));
                    case "raw" -> resources.openRawResource(id).close();
                    case "style" -> {
                        TypedArray theme = context.obtainStyledAttributes(id, new int[] {android.R.attr.colorPrimary});
                        // Each style must set colorPrimary to this color; an unset attribute
                        // yields the default 0 and fails.
                        assertEquals(name, R.color.colorPrimary, theme.getResourceId(0, 0));
                    }
                    // A resource kind with no case here fails the test until a loader is added.
                    default -> throw new AssertionError("no way to load " + name);
                }
            }
        }
    }

    @Test
    public void applicationAndSplashScreenShowTheAppsOwnResources() {
        ApplicationInfo application = context.getApplicationInfo();
        assertEquals(R.string.app_name, application.labelRes);
        assertEquals(R.mipmap.ic_launcher, application.icon);
        assertEquals(R.mipmap.ic_launcher_round, application.roundIconRes);
        assertEquals(R.style.AppTheme, application.theme);
        TypedArray splash = context.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {
            android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
        // Indexes 0 and 1 follow the order of the attribute array above.
        assertEquals(R.color.splashscreen_background, splash.getResourceId(0, 0));
        assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
    }
}
