package com.app.driverapp.bases;

import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.interfaces.NetworkInterface.OnService;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.Responses.ProfileResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** BaseCallbackApi's routing, through real CallServices calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallbackApiTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.restart();
    }

    /** Runs the call, checks it answered exactly once with the given result (unless null) and flags. */
    private static Object expect(Object result, boolean isSuccess, boolean flag, Consumer<OnService> call) throws Exception {
        // A thread-safe list, since the callback may come from a thread other than the test's.
        List<Object[]> answers = new CopyOnWriteArrayList<>();
        call.accept((r, s, f) -> answers.add(new Object[]{r, s, f}));
        TestSession.await(() -> !answers.isEmpty());
        // A duplicate answer that has already arrived makes this check fail.
        assertEquals(1, answers.size());
        if (result != null) assertEquals(result, answers.get(0)[0]);
        assertEquals(isSuccess, answers.get(0)[1]);
        assertEquals(flag, answers.get(0)[2]);
        return answers.get(0)[0];
    }

    @Test
    public void routesServerCodes() throws Exception {
        // The login stores a valid token for the first calls; later steps overwrite it.
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        // code 0: the body is the result
        Object profile = expect(null, true, true, CallServices::getProfile);
        assertEquals("John", ((ProfileResponse) profile).getProfile().getFirstName());
        // non-2xx: the HTTP message
        expect("Not Found", false, true, c -> CallServices.getAverageData("2024-01-01", "2024-01-07", c));
        // -1002 (no token) and -1003 (bad token) go out with flag false
        AppPreference.INSTANCE.setAccessToken("");
        expect("Your session has ended. Please log in again.", false, false, CallServices::getProfile);
        AppPreference.INSTANCE.setAccessToken("not-a-token");
        expect("Your account has been logged in on another device or the session expired.", false, false,
                CallServices::getProfile);
        // any other code: its message, flag true
        expect("The email or password is incorrect.", false, true,
                c -> CallServices.login(TestSession.EMAIL, "wrong", "test", 1, "1", "1", 100, c));
    }

    @Test
    public void routesTransportFailure() throws Exception {
        // With nothing listening, the connect fails, so the callback gets the transport error's
        // text with success false and flag true.
        StandInServer.stop();
        Object message = expect(null, false, true, CallServices::getProfile);
        assertTrue(String.valueOf(message).contains("Failed to connect"));
    }
}
