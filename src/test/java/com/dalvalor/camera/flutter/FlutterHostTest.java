/*
 * Checks, under Robolectric with a bare Application, that the Flutter module host activity puts a
 * FlutterView as the first child of the window's content frame.
 */
package com.dalvalor.camera.flutter;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.dalvalor.camera.flutter.host.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.view.FlutterView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterHostTest {

    @Test
    public void moduleHostShowsFlutterView() {
        // setup() drives the activity through create, start, resume and visible, so the content
        // tree exists before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FlutterView);
    }
}
