/*
 * Checks that the package manager's launch intent resolves to MainActivity, then starts that
 * activity from the same intent and checks that tapping its start button asks to open
 * SelectCollageActivity.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvilia.collage.familycollagemaker.Activity.MainActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherIsTheHomeScreenWhoseButtonOpensTheTemplates() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so the button's click
        // listener is in place before the click.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(R.id.btn_Start).performClick();

        // getNextStartedActivity returns the intent the click passed to startActivity. Nothing is
        // actually launched.
        assertEquals(SelectCollageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
