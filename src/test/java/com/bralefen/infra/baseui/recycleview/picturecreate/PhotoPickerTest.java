/*
 * Drives the photo picker screens under Robolectric against a content provider the test registers
 * under the "media" authority. setUp fills that provider with ten Camera JPEGs dated 2000 down to
 * 1910, one Camera video dated 1995 with a thumbnail row, and two Screenshots PNGs dated 500 and
 * 400. Each test opens the picker through open or openFrom, whose settle call waits for the
 * background load to fill the adapter before cells, badges or result intents are checked. The
 * album list, preview and camera screens that the picker starts for a result are built by hand
 * from the started intent, and their results are fed back with receiveResult. PhotoSelectManager
 * is a singleton shared by every test, so its selection is cleared in both setUp and tearDown.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.util.PhotoBucketManager;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The picker against a media store of the test's own: 10 photos and a video in "Camera", 2 older photos in "Screenshots". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class PhotoPickerTest {
    /**
     * Shorthand for the external images URI, used by addImage and by the test that adds a row with
     * no file.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Registered under "media", which is the authority of the MediaStore URIs, so the picker's
     * queries and the camera row update reach this provider.
     */
    private HostMediaStore media;
    /**
     * Real files live here because each row points at a file through its _data path;
     * aMediaRowWithoutAFileIsLeftOut shows that a row without a file is dropped.
     */
    private File dir;
    /**
     * Paths of c0 to c9 in insertion order, so index i has date 2000 - 10i and index 0 is the
     * newest photo.
     */
    private final List<String> cameraPaths = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppEnv.setAppContext(app);
        FrescoImageLoader.getInstance().initialize(app, true);
        // Nulls PhotoBucketManager's static instance so that an instance from an earlier test does
        // not carry over into this one.
        ReflectionHelpers.setStaticField(PhotoBucketManager.class, "instance", null);
        PhotoSelectManager.getInstance().clearSelection();
        // The provider must be registered before any activity is built, because the picker queries
        // it as soon as it is created.
        media = Robolectric.setupContentProvider(HostMediaStore.class, "media");
        dir = new File(app.getCacheDir(), "media");
        dir.mkdirs();
        // "Camera" has bucket id 200 and "Screenshots" 100, so "Camera" is not first by id.
        for (int i = 0; i < 10; i++) {
            // Dates run 2000, 1990, ..., 1910, so c0 is the newest and sorts first in the grid.
            cameraPaths.add(addImage("200", "Camera", "c" + i + ".jpg", 2000 - i * 10));
        }
        // Date 1995 falls between c0 (2000) and c1 (1990), which is why grid position 1 is the
        // video and the photos sit at 0 and 2 to 10.
        long video = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", file("v.mp4"), "bucket_id", "200",
                "bucket_display_name", "Camera", "date_modified", 1995L, "duration", 10000L, "mime_type", "video/mp4");
        // Links the thumbnail to the video through the row id that the video insert returned.
        media.add(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "_data", file("v.jpg"), "video_id", video);
        // Both Screenshots dates, 500 and 400, are older than every Camera item, so Camera is the
        // newest album.
        addImage("100", "Screenshots", "s0.png", 500);
        addImage("100", "Screenshots", "s1.png", 400);
    }

    @After
    public void tearDown() {
        PhotoSelectManager.getInstance().clearSelection();
    }

    /**
     * Writes three bytes so the file exists and is not empty, then returns its path for use as a
     * _data value.
     */
    private String file(String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getPath();
    }

    /**
     * The MIME type follows the extension: a name ending in .png gets image/png, and any other
     * name gets image/jpeg.
     */
    private String addImage(String bucketId, String bucket, String name, long date) throws IOException {
        String path = file(name);
        media.add(IMAGES, "_data", path, "bucket_id", bucketId, "bucket_display_name", bucket,
                "date_modified", date, "mime_type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        return path;
    }

    /** Runs the main looper until the worker's result has arrived, then lets the views lay out. */
    private static void settle(PhotoPickActivity picker) throws InterruptedException {
        // Runs posted main-thread tasks so that the worker's result can be delivered, for at most
        // 500 rounds of 10 ms (about 5 s). The loop stops as soon as the adapter is no longer
        // empty. If it never fills, the loop simply falls through and the test's assertions fail.
        for (int i = 0; i < 500 && picker.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        layout();
    }

    private static void layout() {
        // Advances the paused main looper by 100 ms, so delayed posts such as layout passes also
        // run, not only tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private PhotoPickActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before settle waits for the
        // load.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
        settle(picker);
        return picker;
    }

    private static PhotoPickActivity openFrom(Activity host) throws InterruptedException {
        // Takes the picker intent out of the host's started-for-result queue, so a later call sees
        // the next entry.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
        settle(picker);
        return picker;
    }

    private static View cell(PhotoPickActivity picker, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // this throws for cells outside the laid-out area. The screen size set in @Config decides
        // which positions are laid out.
        return picker.photoRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView badge(PhotoPickActivity picker, int position) {
        return cell(picker, position).findViewById(R.id.select_badge);
    }

    private static List<String> paths(List<PhotoItem> items) {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            paths.add(item.imagePath);
        }
        return paths;
    }

    private static String toastText() {
        // String.valueOf turns a missing text into the string "null", so an empty toast fails the
        // comparison instead of throwing.
        return String.valueOf(findText(ShadowToast.getLatestToast().getView()));
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null when the tree
     * has none.
     */
    private static CharSequence findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = findText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Starts the preview the picker asked for, as the host would. */
    private static PhotoPreViewActivity preview(PhotoPickActivity picker, ShadowActivity.IntentForResult started) {
        assertEquals(PhotoPreViewActivity.class.getName(), started.intent.getComponent().getClassName());
        PhotoPreViewActivity preview = Robolectric.buildActivity(PhotoPreViewActivity.class, started.intent).setup().get();
        layout();
        return preview;
    }

    @Test
    public void listsTheNewestAlbumNewestFirst() throws Exception {
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));

        // Camera opens by default even though its bucket id 200 sorts after 100. Its 11 items are
        // the ten photos plus the video.
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.n)).getText().toString());
        List<PhotoItem> shown = picker.adapter.getPhotos();
        assertEquals(11, shown.size());
        assertEquals(cameraPaths.get(0), shown.get(0).imagePath);
        // The video (date 1995) is merged among the photos by date.
        assertEquals(PhotoItem.MEDIA_TYPE_VIDEO, shown.get(1).getMediaType());
        assertEquals(cameraPaths.get(1), shown.get(2).imagePath);
        // The loading dialog must be dismissed once the items have arrived.
        assertFalse(picker.loadingDialog.isShowing());
    }

    @Test
    public void choosingAnotherAlbumShowsItsItems() throws Exception {
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));

        // A click on R.id.n starts the album list for a result. That list is built from the
        // started intent below.
        picker.findViewById(R.id.n).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        PhotoBucketSelectionActivity albums = Robolectric.buildActivity(PhotoBucketSelectionActivity.class, started.intent).setup().get();
        layout();
        android.support.v7.widget.RecyclerView list = albums.findViewById(R.id.bE);
        assertEquals(2, list.getAdapter().getItemCount());
        View screenshots = null;
        // Rows are matched by the text of R.id.I, so the result does not depend on the order in
        // which the albums are listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Screenshots".contentEquals(((TextView) row.findViewById(R.id.I)).getText())) {
                screenshots = row;
            }
        }
        screenshots.performClick();
        assertTrue(albums.isFinishing());
        // Hands the album list's result back to the picker as the system would after the list
        // finishes.
        shadowOf(picker).receiveResult(started.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        layout();

        assertEquals("Screenshots", ((TextView) picker.findViewById(R.id.n)).getText().toString());
        // Two screenshots, with s0 (date 500) first because it is newer than s1 (400).
        assertEquals(2, picker.adapter.getItemCount());
        assertEquals("s0.png", new File(picker.adapter.getPhotos().get(0).imagePath).getName());
    }

    @Test
    public void badgesNumberInOrderUpToNineAndATenthIsRefused() throws Exception {
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));
        // Positions 0 and 2..10 are the photos; 1 is the video.
        int[] photos = {0, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // Each pick gets the next number, 1 to 9, in the order it was made.
        for (int i = 0; i < 9; i++) {
            badge(picker, photos[i]).performClick();
            assertEquals(String.valueOf(i + 1), badge(picker, photos[i]).getText().toString());
        }
        assertEquals("9", ((TextView) picker.findViewById(R.id.selected_count)).getText().toString());
        // With photos selected, the video is masked.
        assertEquals(View.VISIBLE, cell(picker, 1).findViewById(R.id.check_icon).getVisibility());

        badge(picker, photos[9]).performClick();
        // The tenth pick is refused: its badge stays empty, a toast shows the max-count string and
        // the selected count stays at 9.
        assertEquals("", badge(picker, photos[9]).getText().toString());
        assertEquals(picker.getString(R.string.photo_pick_max_count), toastText());
        assertEquals(9, PhotoSelectManager.getInstance().getSelectedCount());

        // Dropping the second pick renumbers the later ones.
        badge(picker, photos[1]).performClick();
        assertEquals("", badge(picker, photos[1]).getText().toString());
        assertEquals("2", badge(picker, photos[2]).getText().toString());
        assertEquals("8", badge(picker, photos[8]).getText().toString());
    }

    @Test
    public void previewPagesAndItsSelectionComesBackToTheGrid() throws Exception {
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));
        // Selects c0 before opening the preview, so the preview starts with one pick.
        badge(picker, 0).performClick();
        picker.findViewById(R.id.preview_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        PhotoPreViewActivity preview = preview(picker, started);

        ViewPager pager = preview.findViewById(R.id.bH);
        // Ten pages means the preview holds only the photos; the video is left out.
        assertEquals(10, pager.getAdapter().getCount());
        TextView pageBadge = preview.findViewById(R.id.ck);
        // Page 0 is c0, the first pick. Page 3 is c3, which is unselected until the click on
        // R.id.cl numbers it 2.
        assertEquals("1", pageBadge.getText().toString());
        pager.setCurrentItem(3);
        assertEquals("", pageBadge.getText().toString());
        preview.findViewById(R.id.cl).performClick();
        assertEquals("2", pageBadge.getText().toString());
        assertEquals("2", ((TextView) preview.findViewById(R.id.bx)).getText().toString());
        // Back finishes the preview with its selection as the result. The grid must pick up that
        // change when it receives the result.
        preview.onBackPressed();

        shadowOf(picker).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        layout();
        // Page 3 of the preview (photos only) is grid position 4 (after the video).
        assertEquals("2", badge(picker, 4).getText().toString());
        assertEquals("2", ((TextView) picker.findViewById(R.id.selected_count)).getText().toString());
        // Receiving the preview's result must not drop any grid item.
        assertEquals(11, picker.adapter.getItemCount());
    }

    @Test
    public void publishReturnsTheSelectedItems() throws Exception {
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));
        // Position 3 is c2, because position 1 is the video. Picking c2 and then c0 yields items
        // in pick order: c2 first, then c0.
        badge(picker, 3).performClick();
        badge(picker, 0).performClick();

        picker.findViewById(R.id.publish_button).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<PhotoItem> items = result.getParcelableArrayListExtra(PhotoStateConfig.PENDING_PUBLISH_EXTRA);
        assertEquals(2, items.size());
        assertEquals(cameraPaths.get(2), items.get(0).imagePath);
        assertEquals(cameraPaths.get(0), items.get(1).imagePath);
        // The result also records where the items came from, here the album.
        assertEquals("from_album", result.getStringExtra("from_type"));
    }

    @Test
    public void singleSelectionReturnsAfterOnePick() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With photos only and single selection, the grid holds just the ten photos and the badges
        // are hidden.
        PhotoPickActivity.launchWithSelection(host, "INTENT_SHOW_PIC", "INTENT_SELECTION_SINGLE", false);
        PhotoPickActivity picker = openFrom(host);
        assertEquals(10, picker.adapter.getItemCount());
        assertEquals(View.GONE, badge(picker, 2).getVisibility());

        // Position 2 is c2 here because there is no video. The thumbnail opens the preview, and a
        // click on R.id.cl there ends both screens with c2 as the only item.
        cell(picker, 2).findViewById(R.id.photo_thumb).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        PhotoPreViewActivity preview = preview(picker, started);
        assertEquals(View.GONE, preview.findViewById(R.id.G).getVisibility());
        preview.findViewById(R.id.cl).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(picker).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<PhotoItem> items = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("pending_publish");
        assertEquals(1, items.size());
        assertEquals(cameraPaths.get(2), items.get(0).imagePath);
    }

    @Test
    public void takePhotoReturnsTheCameraPhoto() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickActivity.launchWithSelection(host, "INTENT_SHOW_BOTH", "INTENT_SELECTION_MULTIPLE", true);
        // peek leaves the started entry in place, so openFrom can still take it.
        assertEquals(PhotoStateConfig.REQUEST_CODE, shadowOf(host).peekNextStartedActivityForResult().requestCode);
        PhotoPickActivity picker = openFrom(host);

        TextView camera = picker.findViewById(R.id.q);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        // The capture intent carries the Uri under which the camera is to save the photo.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // Plays the camera app by writing through the output Uri, then returns RESULT_OK with no
        // data. The picker therefore has to find the photo through the Uri it kept, not through
        // the result intent.
        String shot = saveCameraShot(picker, output);
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<PhotoItem> items = result.getParcelableArrayListExtra("pending_publish");
        assertEquals(shot, items.get(0).imagePath);
        // The result also records that the item came from the system camera.
        assertEquals("from_system_camera", result.getStringExtra("from_type"));
    }

    @Test
    public void takePhotoReturnsTheCameraPhotoAfterThePickerIsRecreated() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickActivity.launchWithSelection(host, "INTENT_SHOW_BOTH", "INTENT_SELECTION_MULTIPLE", true);
        ActivityController<PhotoPickActivity> controller = Robolectric.buildActivity(PhotoPickActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        settle(controller.get());
        controller.get().findViewById(R.id.q).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        String shot = saveCameraShot(controller.get(), (Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The system recreates the picker while the camera app is open.
        PhotoPickActivity picker = controller.recreate().get();
        settle(picker);
        // The recreated instance never started the capture itself, so its shadow holds no request
        // to match. The callback is therefore invoked directly with the original request code.
        ReflectionHelpers.callInstanceMethod(picker, "onActivityResult", ClassParameter.from(int.class, capture.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));

        assertTrue(picker.isFinishing());
        ArrayList<PhotoItem> items = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("pending_publish");
        assertEquals(shot, items.get(0).imagePath);
    }

    @Test
    public void aMediaRowWithoutAFileIsLeftOut() throws Exception {
        // The newest row (date 3000) has no _data. It must be skipped without breaking the load:
        // the count stays at 11 and the dialog still closes.
        media.add(IMAGES, "bucket_id", "200", "bucket_display_name", "Camera", "date_modified", 3000L, "mime_type", "image/jpeg");
        PhotoPickActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class));

        assertEquals(11, picker.adapter.getPhotos().size());
        assertFalse(picker.loadingDialog.isShowing());
    }

    /** The host's camera app saves its photo under the row the picker made. */
    private String saveCameraShot(Activity picker, Uri output) throws IOException {
        // Date 3000 is newer than every other row, and the row is put in the Camera bucket.
        String shot = file("shot.jpg");
        ContentValues values = new ContentValues();
        values.put("_data", shot);
        values.put("bucket_id", "200");
        values.put("bucket_display_name", "Camera");
        values.put("date_modified", 3000L);
        picker.getContentResolver().update(output, values, null, null);
        return shot;
    }
}
