/*
 * Tests the silent token login the app runs when its Application is created. Each test stores a
 * login through LoginConfig, calls onCreate on the running application again, and waits until both
 * the visible effect has happened and the app's OkHttp client has no running call. Only tok-valid
 * is registered with the sign-in server, so it answers that token with a user and the other token
 * without one.
 */
package com.dalvalor.camera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.User;
import com.bralefen.infra.utils.user.UserBean;
import com.dalvalor.camera.BaseApplication;
import com.dalvalor.camera.network.HttpClientNative;
import com.dalvalor.camera.network.NetworkTest;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.SignInServer;

/** The silent token login the app runs at start, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    private SignInServer signIn;

    @Before
    public void setUp() throws Exception {
        signIn = new SignInServer();
        // invalidTokenClearsTheStoredLogin stores tok-old, which the server was never given.
        signIn.addToken("tok-valid", "{\"uid\":7,\"nickname\":\"Ann\"}");
    }

    @After
    public void tearDown() {
        signIn.close();
    }

    /** Stores a login under token, then starts the app again, as after a restart. */
    private static void startWithStoredToken(String token) {
        UserBean stored = new UserBean();
        stored.token = token;
        stored.user = new User();
        // Uid 3 and nickname Old differ from the server's 7 and Ann, so a successful login visibly
        // replaces them.
        stored.user.uid = 3;
        stored.user.nickname = "Old";
        LoginConfig.saveUser(stored);
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** No call of the app's HTTP client is still running. */
    private static boolean networkIdle() {
        try {
            // The static client field of HttpClientNative is read by reflection; a
            // runningCallsCount of 0 means its dispatcher has no call in flight, so the checks do
            // not run while the login call is still going.
            Field client = HttpClientNative.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void validTokenSavesTheReturnedUser() throws Exception {
        startWithStoredToken("tok-valid");
        NetworkTest.await(() -> "Ann".equals(LoginConfig.getNickname()) && networkIdle());
        assertEquals("7", LoginConfig.getUid());
        assertEquals("tok-valid", LoginConfig.getToken());
    }

    @Test
    public void invalidTokenClearsTheStoredLogin() throws Exception {
        startWithStoredToken("tok-old");
        // A recorded request alone is not enough: networkIdle also waits for that call to finish
        // before the stored login is checked.
        NetworkTest.await(() -> !signIn.requests().isEmpty() && networkIdle());
        assertTrue(LoginConfig.isTokenEmpty());
        // After clearing, nickname and uid read back as empty strings.
        assertEquals("", LoginConfig.getNickname());
        assertEquals("", LoginConfig.getUid());
    }
}
