/*
 * Runs the app's HTTP code end to end against a LocalServer that setUp points at three host names,
 * so requests to those hosts reach the replies each test registers. Each test registers a route or
 * a fixed reply and starts an asynchronous call: the ad use case, a ModelRequest through
 * HttpClient, an image save, a file download or a raw upload request. It then polls with await
 * until a callback has stored an outcome in an AtomicReference or a list, and asserts on that
 * outcome. await idles the Robolectric main looper between polls, because callbacks posted to the
 * main thread run only when it is idled.
 */
package com.dalvalor.camera.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.EventBusManager;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.User;
import com.bralefen.infra.utils.user.UserBean;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.lib.user.net.HttpUploadFile;
import com.bralefen.valdevan.infra.utils.usecase.Either;
import com.bralefen.valdevan.infra.utils.usecase.Failure;
import com.bralefen.valdevan.infra.utils.usecase.UseCase;
import com.dalvalor.camera.main.ad.AdInfo;
import com.dalvalor.camera.main.ad.GetAdUseCase;
import com.dalvalor.camera.network.request.ModelRequest;
import com.dalvalor.camera.network.request.ModelRequestListener;
import com.dalvalor.camera.widgets.FileUtils;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.LocalServer;

/** The app's HTTP layer against a local stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkTest {

    /**
     * A new server is built in setUp and closed in tearDown, so each test starts with only the
     * routes it registers itself.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Set before any request is built, so code that reaches the app context through AppEnv
        // finds the Robolectric application.
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        // The URLs used below name these hosts; pointAt makes requests to them arrive at this
        // server instead.
        server = new LocalServer().pointAt("activity.example", "app-host.example", "p1.img.example");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Polls the condition until it holds and fails with "timed out" once 10 seconds have passed.
     * The condition is checked before each idle, so one that already holds returns at once. Each
     * round idles the main looper so posted callbacks run, then sleeps 5 ms so worker threads can
     * progress.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Runs the ad use case with no parameters and waits for its one callback. The Kotlin lambda
     * must return Unit.INSTANCE, and the AtomicReference carries the result from the calling
     * thread to the test thread. The result is Right on success and Left holding a Failure
     * otherwise.
     */
    private Either<?, ?> fetchAd() throws InterruptedException {
        AtomicReference<Either<?, ?>> result = new AtomicReference<>();
        new GetAdUseCase().invoke(UseCase.None.INSTANCE, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void adFetchBuildsAdInfoFromServedJson() throws Exception {
        // The reply ignores method, path parameters and query; the asserts expect img to become
        // the image URL and url the target URL.
        server.route("/XiaoBai/cardPendant", (m, p, q) -> LocalServer.Reply.json(
                "{\"data\":{\"url\":\"https://t.example/go\",\"img\":\"https://i.example/a.png\"}}"));
        // If the use case reports a failure, the cast to Either.Right throws and fails the test.
        AdInfo ad = (AdInfo) ((Either.Right<?>) fetchAd()).getB();
        assertEquals("https://i.example/a.png", ad.getImageUrl());
        assertEquals("https://t.example/go", ad.getTargetUrl());
    }

    @Test
    public void adFetchFailsOnServerErrorMalformedJsonOrMissingUrl() throws Exception {
        // Cases are paired by index with codes: truncated JSON with 200, a data object without url
        // with 200, and plain text with 500. Each one must end as Left holding
        // Failure.ServerError.
        String[] bodies = {"{\"data\":", "{\"data\":{\"img\":\"https://i.example/a.png\"}}", "oops"};
        int[] codes = {200, 200, 500};
        for (int i = 0; i < bodies.length; i++) {
            server.serve("/XiaoBai/cardPendant", codes[i], "application/json", bodies[i].getBytes(StandardCharsets.UTF_8));
            // The body serves as the assertion message, so a failure names its case.
            assertTrue(bodies[i], ((Either.Left<?>) fetchAd()).getA() instanceof Failure.ServerError);
        }
    }

    /** Collects what the model request reports. */
    static class Recorder implements ModelRequestListener<UserBean> {
        /**
         * Holds, in arrival order, each errno from onFailure and each model from onUpdate.
         * onSuccess records nothing, so a passing test relies on onUpdate carrying the decoded
         * bean. The methods are synchronized because callbacks may come from a thread other than
         * the one polling done.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSuccess(UserBean model) {
        }

        @Override
        public synchronized void onFailure(HttpError error, int errno, String errmsg, UserBean model) {
            calls.add(errno);
        }

        @Override
        public synchronized void onUpdate(UserBean model) {
            calls.add(model);
        }

        /**
         * Becomes true after the first recorded callback of either kind, which is what await waits
         * for.
         */
        synchronized boolean done() {
            return !calls.isEmpty();
        }
    }

    @Test
    public void modelRequestDecodesEnvelopeIntoBean() throws Exception {
        // The reply echoes the request's token parameter inside data, so the bean.token assert
        // also checks that addParam reached the request. The envelope has errno 0 and time 5
        // beside data.
        server.route("/user/info", (m, p, q) -> LocalServer.Reply.json("{\"errno\":0,\"errmsg\":\"\",\"time\":5,"
                + "\"data\":{\"token\":\"" + q.get("token") + "\",\"user\":{\"uid\":7,\"nickname\":\"Ann\"}}}"));
        Recorder recorder = new Recorder();
        ModelRequest<UserBean> request = new ModelRequest<>(1, "https://app-host.example/user/info", recorder);
        request.addParam("token", "tok");
        HttpClient.send(request);
        await(recorder::done);
        // Index 0 must hold the bean from onUpdate; if onFailure came first, this cast fails.
        UserBean bean = (UserBean) recorder.calls.get(0);
        assertEquals("tok", bean.token);
        assertEquals(7, bean.user.uid);
        assertEquals("Ann", bean.user.nickname);
        // time sits in the envelope, not in data, yet is expected on the bean.
        assertEquals(5, bean.time);
    }

    @Test
    public void modelRequestDeliversATypeOutsideTheEnvelopeParsedFromTheWholeBody() throws Exception {
        // This body has no errno or data envelope, so User must be parsed from the whole body.
        server.route("/user/me", (m, p, q) -> LocalServer.Reply.json("{\"uid\":7,\"nickname\":\"Ann\"}"));
        AtomicReference<Object> outcome = new AtomicReference<>();
        HttpClient.send(new ModelRequest<>("https://app-host.example/user/me", new ModelRequestListener<User>() {
            @Override
            public void onSuccess(User model) {
            }

            @Override
            public void onFailure(HttpError error, int errno, String errmsg, User model) {
                outcome.set(errno);
            }

            @Override
            public void onUpdate(User model) {
                outcome.set(model);
            }
        }));
        // Either callback sets outcome; an errno from onFailure makes the cast to User fail.
        await(() -> outcome.get() != null);
        assertEquals("Ann", ((User) outcome.get()).nickname);
    }

    /** Takes the user-state events off the secondary bus. */
    public static class StateEvents {
        /**
         * Events are kept in posting order, so index 0 belongs to the 1104 case and index 1 to the
         * 1105 case.
         */
        final List<UserStateBean> events = new ArrayList<>();

        @Subscribe
        public synchronized void onEvent(UserStateBean event) {
            events.add(event);
        }
    }

    @Test
    public void modelRequestPostsUserStateForErrno1104And1105() throws Exception {
        StateEvents states = new StateEvents();
        // Registered before any request is sent and unregistered in finally, so a failing assert
        // does not leave this subscriber on the shared bus.
        EventBusManager.getInstance().getSecondaryBus().register(states);
        try {
            // A stored user with token "old" gives the 1104 reply a token to clear; isTokenEmpty
            // checks afterwards that it was cleared.
            UserBean stored = new UserBean();
            stored.token = "old";
            stored.user = new com.bralefen.infra.utils.user.User();
            LoginConfig.saveUser(stored);
            server.route("/user/info", (m, p, q) -> LocalServer.Reply.json("{\"errno\":1104,\"errmsg\":\"token invalid\"}"));
            Recorder recorder = new Recorder();
            HttpClient.send(new ModelRequest<>("https://app-host.example/user/info", recorder));
            await(recorder::done);
            // For 1104 the listener gets errno 1104 through onFailure, the secondary bus gets an
            // event of type 39, and the stored token is emptied.
            assertEquals(1104, recorder.calls.get(0));
            assertEquals(39, states.events.get(0).type);
            assertTrue(LoginConfig.isTokenEmpty());

            // The same path is routed again, now with errno 1105 and a data object.
            server.route("/user/info", (m, p, q) -> LocalServer.Reply.json("{\"errno\":1105,\"errmsg\":\"banned\",\"data\":{\"until\":9}}"));
            recorder = new Recorder();
            HttpClient.send(new ModelRequest<>("https://app-host.example/user/info", recorder));
            await(recorder::done);
            assertEquals(1105, recorder.calls.get(0));
            // The second event has type 34 and carries errmsg unchanged and data as its raw JSON
            // text.
            assertEquals(34, states.events.get(1).type);
            assertEquals("banned", states.events.get(1).errmsg);
            assertEquals("{\"until\":9}", states.events.get(1).data);
        } finally {
            EventBusManager.getInstance().getSecondaryBus().unregister(states);
        }
    }

    @Test
    public void saveImageFileDownloadsIntoAlbumFolder() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        // Filling with i cast to byte repeats 0 to 255 (256 wraps to 0), so the byte-for-byte
        // comparison catches truncation or shuffling.
        byte[] image = new byte[20000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        // The saved file is expected to take its name, t0pic.png, from the last segment of the
        // URL.
        server.serve("/t0pic.png", 200, "image/png", image);
        AtomicReference<String> saved = new AtomicReference<>();
        FileUtils.Companion.saveImageFile(RuntimeEnvironment.getApplication(), "http://p1.img.example/t0pic.png", false,
                new FileUtils.FileDownLoadCallBack() {
                    @Override
                    public void onSuccess(String path) {
                        saved.set(path);
                    }

                    @Override
                    public void onFailure() {
                        saved.set("failed");
                    }
                });
        // Both callbacks set saved, with "failed" on failure, so the wait ends either way and the
        // path assert then reports the failure.
        await(() -> saved.get() != null);
        assertEquals(FileUtilsLite.getAlbumDirectory() + File.separator + "t0pic.png", saved.get());
        assertArrayEquals(image, Files.readAllBytes(new File(saved.get()).toPath()));
    }

    @Test
    public void downloadReportsProgressAndLeavesNoFileOnError() throws Exception {
        // 100000 bytes, so the download reports progress more than once.
        server.serve("/big.bin", 200, "application/octet-stream", new byte[100000]);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/big.bin");
        List<long[]> progress = new ArrayList<>();
        AtomicReference<Object> outcome = new AtomicReference<>();
        // One listener serves both downloads; outcome receives the File on success or the
        // HttpError on failure.
        HttpListener<File> listener = new HttpListener<File>() {
            @Override
            public void onSuccess(File response) {
                outcome.set(response);
            }

            @Override
            public void onFailure(HttpError error) {
                outcome.set(error);
            }
        };
        // The anonymous subclass supplies the target file and records each progress report as
        // current, total and a done flag of 1 or 0.
        HttpClient.send(new DownloadFileRequest("http://p1.img.example/big.bin", listener) {
            @Override
            public File getFile() {
                return target;
            }

            @Override
            public void onProgress(long current, long total, boolean done) {
                progress.add(new long[]{current, total, done ? 1 : 0});
            }
        });
        await(() -> outcome.get() != null);
        assertEquals(target, outcome.get());
        assertEquals(100000, target.length());
        // The last report must be {100000, 100000, 1}: all bytes, the full size and done. More
        // than one report shows progress came in steps.
        long[] last = progress.get(progress.size() - 1);
        assertArrayEquals(new long[]{100000, 100000, 1}, last);
        assertTrue(progress.size() > 1);

        // Clearing outcome and deleting the file makes the second run's wait and its exists check
        // depend only on that run.
        outcome.set(null);
        target.delete();
        // No reply is registered for missing.bin in this test; the download must end in onFailure
        // and leave no file at target.
        HttpClient.send(new DownloadFileRequest("http://p1.img.example/missing.bin", listener) {
            @Override
            public File getFile() {
                return target;
            }
        });
        await(() -> outcome.get() != null);
        assertTrue(outcome.get() instanceof HttpError);
        assertFalse(target.exists());
    }

    @Test
    public void uploadReportsProgressOfTheWholeFileAndFailsWhenTheFileCannotBeRead() throws Exception {
        server.route("/upload", (m, p, q) -> LocalServer.Reply.json("{}"));
        // A 5000-byte file of zeros in the cache directory, sent under the field name image.
        HttpUploadFile file = new HttpUploadFile(RuntimeEnvironment.getApplication().getCacheDir(), "up.jpg");
        Files.write(file.toPath(), new byte[5000]);
        file.fieldName = "image";
        // A copy-on-write list, since the upload listener may add to it from another thread.
        List<Long> totals = new CopyOnWriteArrayList<>();
        AtomicReference<HttpResponse<?>> response = new AtomicReference<>();
        // Targets the upload URL with empty params, null headers and one upload file, and returns
        // the raw body unchanged from parseData.
        HttpRequest<String> request = new HttpRequest<String>(null) {
            @Override
            public Uri.Builder getBaseUri() {
                return Uri.parse("https://app-host.example/upload").buildUpon();
            }

            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() {
                return null;
            }

            @Override
            public List<HttpUploadFile> getUploadFiles() {
                return Collections.singletonList(file);
            }

            @Override
            public String parseData(String json) {
                return json;
            }
        };
        // The method and both listeners are set before execute, which starts the request.
        request.setMethod(HttpRequest.Method.UPLOAD);
        request.setUploadListener(new HttpRequest.HttpUploadRequestListener() {
            @Override
            public void onProgress(int current, long total, long upload) {
                totals.add(total);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        request.setRequestListener((r, result) -> response.set(result));
        request.execute();
        await(() -> response.get() != null);
        // The first progress report must give a total of 5000, the whole file's size, not the size
        // of a single chunk.
        assertEquals(200, response.get().code);
        assertEquals(5000L, (long) totals.get(0));

        // With the file deleted, the same request object is executed again; it must answer with a
        // response coded -99999 instead of throwing.
        file.delete();
        response.set(null);
        request.execute();
        await(() -> response.get() != null);
        assertEquals(-99999, response.get().code);
    }
}
