/*
 * Tests the pose panel of the camera screen from the app's start through AppStart.startApp, with a
 * local config server serving JSON and PNG files from a cache folder. Tests open the panel, click
 * titles and items, and check visibility and which image each SimpleDraweeView asked for. The
 * remote config tests write a versioned config into the folder and name it current, start the app
 * once so it fetches and stores it under PostureManager.POSTURE_JSON_KEY, then start it again to
 * see what the panel shows.
 */
package com.dalvalor.camera.main.posture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalvalor.camera.network.NetworkTest.await;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;
import com.bralefen.valdevan.infra.utils.usecase.Failure;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.posture.GetPostureGroupUseCase;
import com.dalvalor.camera.posture.GetPostureGroupUseCaseParams;
import com.dalvalor.camera.start.AppStart;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import standin.server.PostureConfigServer;

/**
 * The pose guide on the camera screen, from the app's start: the panel, picking a pose, its
 * buttons, and the remote config through the local config server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostureTest {

    ActivityController<Activity> controller;
    PostureConfigServer server;
    File folder;

    @Before
    public void setUp() throws Exception {
        // The camera is installed before the app starts, so the camera screen finds it.
        HostCamera.install(160, 120);
        folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "posture");
        // Holds the configs and images the server serves.
        folder.mkdirs();
        // With no config named yet, the server answers the url request with 404.
        server = new PostureConfigServer(folder);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    /** Starts the app (a restart when it ran before) and opens the pose panel. */
    void startAndOpenPanel() throws Exception {
        if (controller != null) {
            // What the last run started is no prompt of the next.
            shadowOf(controller.get()).clearNextStartedActivities();
            // The previous run is destroyed before the app starts again.
            controller.pause().stop().destroy();
        }
        controller = AppStart.startApp(true);
        // Lets the start finish before the panel button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.posture_button);
    }

    View view(int id) {
        return controller.get().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> titles() {
        ViewGroup container = (ViewGroup) view(R.id.posture_title_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            titles.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    SimpleDraweeView item(int position) {
        RecyclerView list = (RecyclerView) view(R.id.posture_recycler_view);
        // findViewHolderForAdapterPosition gives null for an item not laid out, so only shown
        // items can be read this way.
        return (SimpleDraweeView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view's image is the given drawable (an Integer) or url, requested as the app loads it. */
    static void assertImage(Object image, SimpleDraweeView view) {
        // The expected request is built by loading the same image through the app's loader into a
        // fresh view, then compared with isSameImageRequest.
        SimpleDraweeView expected = new SimpleDraweeView(view.getContext());
        if (image instanceof Integer) {
            FrescoImageLoader.getInstance().loadResId(expected, (Integer) image);
        } else {
            FrescoImageLoader.getInstance().loadUrl(expected, (String) image);
        }
        assertTrue(view.getController() instanceof PipelineDraweeController);
        assertTrue(((PipelineDraweeController) view.getController()).isSameImageRequest(expected.getController()));
    }

    String config(int version, String group) throws Exception {
        // The version names both files: config(2, "remote") writes p2.png and v2.json.
        String name = "v" + version + ".json";
        String image = "p" + version + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(folder, image))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = server.url(image);
        // One category holding one pose whose preview and mask both point at the image URL; group
        // "remote" gives pose id remote_1.
        String json = "{\"version\":" + version + ",\"categories\":[{\"id\":\"g\",\"name\":\"" + group
                + "\",\"postures\":[{\"id\":\"" + group + "_1\",\"preview\":\"" + url + "\",\"mask\":\"" + url + "\"}]}]}";
        Files.write(new File(folder, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
        return name;
    }

    @Test
    public void panelOpensWithBuiltInGroupsAndThumbnails() throws Exception {
        startAndOpenPanel();
        // The four built-in titles as the app shows them, the last with its leading space; the
        // first is selected.
        assertEquals(List.of("女生", "男生", "聚会", " 对镜自拍"), titles());
        assertTrue(((ViewGroup) view(R.id.posture_title_container)).getChildAt(0).isSelected());
        // The first group holds three poses.
        assertEquals(3, ((RecyclerView) view(R.id.posture_recycler_view)).getAdapter().getItemCount());
        assertImage(R.drawable.transform_girl_1, item(0));
        // The panel takes the place of the capture controls.
        assertEquals(View.GONE, view(R.id.button_capture).getVisibility());
        // Another group's title shows its poses.
        ((ViewGroup) view(R.id.posture_title_container)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) view(R.id.posture_title_container)).getChildAt(2).isSelected());
        assertImage(R.drawable.transform_party_3, item(2));
    }

    @Test
    public void pickShowsMaskAndPreviewAndPickAgainClears() throws Exception {
        startAndOpenPanel();
        SimpleDraweeView mask = (SimpleDraweeView) view(R.id.posture_mask_view);
        SimpleDraweeView preview = (SimpleDraweeView) view(R.id.posture_preview_view);
        item(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertImage(R.drawable.transform_girl_2_1, mask);
        assertImage(R.drawable.transform_girl_2, preview);
        // The picked item gets a background; picking it again removes that along with the mask and
        // preview requests.
        assertTrue(item(1).getBackground() != null);

        item(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mask.getController());
        assertNull(preview.getController());
        assertNull(item(1).getBackground());
    }

    @Test
    public void resetClearsAndToggleLeavesPanel() throws Exception {
        startAndOpenPanel();
        SimpleDraweeView mask = (SimpleDraweeView) view(R.id.posture_mask_view);
        item(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.posture_reset_button);
        assertEquals(View.GONE, mask.getVisibility());
        assertNull(mask.getController());
        // Reset hides the mask, drops its request and clears the item's background.
        assertNull(item(0).getBackground());

        item(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle leaves the panel.
        click(R.id.posture_toggle_btn);
        // The whole camera screen with its controls; the picked pose stays over the preview.
        assertEquals(View.GONE, view(R.id.posture_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_capture).getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertImage(R.drawable.transform_girl_3_1, mask);
        click(R.id.posture_button);
        assertEquals(View.VISIBLE, view(R.id.posture_recycler_view).getVisibility());
    }

    @Test
    public void newerRemoteConfigReplacesGroupsAfterRestart() throws Exception {
        // The server now answers the URL request with v2.json.
        server.setCurrent(config(2, "remote"));
        startAndOpenPanel();
        // The first run only fetches and stores the config; the restart below is where the panel
        // shows it.
        await(() -> !PreferenceCacheManagerLite.getString(PostureManager.POSTURE_JSON_KEY).isEmpty());

        startAndOpenPanel();
        assertEquals(List.of("remote"), titles());
        assertImage(server.url("p2.png"), item(0));
        // Its images were fetched ahead from the server.
        await(() -> server.requests().contains("/posture/p2.png"));
    }

    @Test
    public void olderRemoteConfigIsRefusedAsLowVersion() throws Exception {
        server.setCurrent(config(2, "newer"));
        startAndOpenPanel();
        await(() -> !PreferenceCacheManagerLite.getString(PostureManager.POSTURE_JSON_KEY).isEmpty());

        server.setCurrent(config(1, "older"));
        startAndOpenPanel();
        // Waits for the log line "lower version 2 >= 1": the stored version 2 is not lower than
        // the fetched 1, so the fetched config is refused.
        await(() -> ShadowLog.getLogsForTag(PostureManager.TAG).stream().anyMatch(l -> l.msg.equals("lower version 2 >= 1")));
        assertEquals(List.of("newer"), titles());
        assertTrue(PreferenceCacheManagerLite.getString(PostureManager.POSTURE_JSON_KEY).contains("\"newer\""));
    }

    @Test
    public void configFetchFailuresAreServerErrors() throws Exception {
        // none.json has a version but no categories, and missing.json does not exist; each must
        // end as a ServerError.
        Files.write(new File(folder, "none.json").toPath(), "{\"version\":3}".getBytes(StandardCharsets.UTF_8));
        for (String name : new String[]{"none.json", "missing.json"}) {
            AtomicReference<Object> failure = new AtomicReference<>();
            new GetPostureGroupUseCase().invoke(new GetPostureGroupUseCaseParams(server.url(name), 0), result -> {
                // A failure stores the Failure itself; a parsed config stores the string "config",
                // which fails the instanceof check below.
                result.fold(f -> failure.getAndSet(f), config -> failure.getAndSet("config"));
                return Unit.INSTANCE;
            });
            await(() -> failure.get() != null);
            assertTrue(name, failure.get() instanceof Failure.ServerError);
        }
    }
}
