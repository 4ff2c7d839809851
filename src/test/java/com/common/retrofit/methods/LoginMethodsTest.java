/*
 * Runs SMS log-in through the app's own request classes, with no UI, against a backend started on
 * the port of the app's base_url. Result records what a subscriber receives, and await waits for
 * it. A sent code is read back from the backend and used to log in, after which the saved login
 * lets the user detail request succeed. A wrong code must reach the error callback with the
 * backend's message and failure code.
 */
package com.common.retrofit.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.brirator.pzhiboplay.R;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;

/** The log-in path through the app's own methods classes against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodsTest {

    private static final String PHONE = "13700137003";
    private StubBackend backend;

    /** What one request handed to its subscriber. */
    static class Result<T> extends SubscriberListener<T> {
        /**
         * Set by whichever callback ran; done tells await that an answer came.
         */
        T value;
        String error;
        int code;
        boolean done;

        @Override
        public void onNext(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onError(String msg, int code) {
            error = msg;
            this.code = code;
            done = true;
        }

        /**
         * Polls up to 200 times at 20 ms, about 4 seconds, idling the main looper each round so
         * callbacks posted to the main thread run; fails with "no answer" if none came.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 200 && !done; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startBackend() {
        // The port is taken from the app's base_url resource, so the app's requests reach this
        // backend without changing the app.
        backend = StubBackend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        // Clears the saved user so a login from another test does not reach these requests.
        DataCenter.UserId = 0;
        DataCenter.HashId = "";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Result<UserBean> logIn(String code) throws InterruptedException {
        Result<UserBean> login = new Result<>();
        UserMethods.getInstance().mobileSmsLogin(new CommonSubscriber<>(login), PHONE, code, "", "");
        return login.await();
    }

    @Test
    public void smsLogInThenUserDetailReachTheSuccessPath() throws InterruptedException {
        Result<Object> sent = new Result<>();
        SmsMethods.getInstance().sendCode(new CommonSubscriber<>(sent), PHONE, 3);
        assertEquals(null, sent.await().error);

        // The code is read back from the backend rather than typed, since the backend chooses it.
        Result<UserBean> login = logIn(backend.lastCode(PHONE));
        assertEquals(null, login.error);
        assertTrue(login.value.getUid() > 0);
        // userDetail is called with no user argument, so the login is saved to DataCenter first.
        DataCenter.saveLoginDataInfo(login.value);
        assertEquals(login.value.getUid(), DataCenter.UserId);

        Result<UserInfoBean> detail = new Result<>();
        UserMethods.getInstance().userDetail(new CommonSubscriber<>(detail));
        assertNotNull(detail.await().value);
        assertEquals(login.value.getNickname(), detail.value.getNickname());
    }

    @Test
    public void wrongSmsCodeReachesTheErrorPathWithTheBackendsMessage() throws InterruptedException {
        Result<Object> sent = new Result<>();
        SmsMethods.getInstance().sendCode(new CommonSubscriber<>(sent), PHONE, 3);
        sent.await();
        // Picks a code that surely differs from the one sent: "000000", unless that is the real
        // code, then "111111".
        String wrong = backend.lastCode(PHONE).equals("000000") ? "111111" : "000000";

        Result<UserBean> login = logIn(wrong);
        assertEquals(null, login.value);
        assertEquals("验证码错误", login.error);
        assertEquals(StubBackend.FAIL, login.code);
    }
}
