/*
 * Calls the company-settings endpoint through IndexFmModel and PersionalModel, and a raw API call
 * with a bad signature, against the test server. Each test first stores the user the call is for,
 * then collects the answer in an AtomicReference from a callback. waitFor idles the main looper
 * until that reference is filled. The settings' proconfvalue is a JSON string that each test
 * parses itself into a keyed MyList.
 */
package com.velratro.tmc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.base.MyList;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The company-settings call and the signed request envelope, through the app's own models. */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingTest {

    @BeforeClass
    public static void startServer() {
        // This class starts TestServer directly rather than through TestUtil.
        TestServer.start();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the answer is in (the server answers on its own threads). */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        // Up to 500 rounds of idling plus 10 ms, so at least about five seconds pass before the
        // null check fails with its message. Idling is needed because callbacks are posted to the
        // main thread.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the server", ref.get());
    }

    private void storeUser(int id, int companyid) {
        // The stored UserBean holds only id and companyid, which the tests rely on to choose the
        // company asked about.
        SpUtil.putObject(context, new Gson().fromJson("{\"id\":" + id + ",\"companyid\":" + companyid + "}", UserBean.class));
    }

    @Test
    public void companySettingsOfTheStoredUsersCompanyReachTheCallback() throws Exception {
        // User 2001 belongs to company 1001.
        storeUser(2001, 1001);
        AtomicReference<ComSettingBean> got = new AtomicReference<>();
        AtomicReference<Integer> status = new AtomicReference<>();
        new IndexFmModel().getCompanySetting(context, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int s, String msg, Object data) {
                // The status is kept separately so it can be checked after the wait.
                status.set(s);
                got.set((ComSettingBean) data);
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // Any failure callback fails the test instead of leaving waitFor to time out.
                throw new AssertionError(t);
            }
        });
        waitFor(got);
        assertEquals(200, (int) status.get());
        // proconfvalue is a JSON string, not an object, so it needs its own parse before values
        // can be looked up by key.
        MyList<ComSettingBean.ProductSetBean.ProconfvalueBean> settings = new Gson().fromJson(
                got.get().getProductSet().getProconfvalue(),
                new TypeToken<MyList<ComSettingBean.ProductSetBean.ProconfvalueBean>>() {}.getType());
        assertEquals("3", settings.get("costcenter"));
        assertEquals("1", settings.get("showservice"));
    }

    @Test
    public void anotherCompanyGetsItsOwnSettings() throws Exception {
        // User 2101 in company 1002 expects a different "showservice" value, "0" here against "1"
        // for company 1001.
        storeUser(2101, 1002);
        AtomicReference<ComSettingBean> got = new AtomicReference<>();
        new PersionalModel().getCompanySetting(context, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int s, String msg, Object data) {
                got.set((ComSettingBean) data);
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(got);
        // The type argument is given explicitly because the parsed list is used at once, with no
        // variable whose type Java could infer from.
        assertEquals("0", new Gson().<MyList<ComSettingBean.ProductSetBean.ProconfvalueBean>>fromJson(
                got.get().getProductSet().getProconfvalue(),
                new TypeToken<MyList<ComSettingBean.ProductSetBean.ProconfvalueBean>>() {}.getType()).get("showservice"));
    }

    @Test
    public void aRequestWithAWrongSignIsRefusedThroughTheFailurePath() throws Exception {
        AtomicReference<BaseResponseBean<List<WaiteOrderBean>>> failed = new AtomicReference<>();
        // The body is valid, so the signature is the only thing wrong with this request.
        String data = "{\"loginuserid\":\"2001\",\"cid\":\"1001\"}";
        RxRetrofitManager.getInstance().getApiService().getNewOrders(data, "xinglvand", "not-the-sign")
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<List<WaiteOrderBean>>>(context, false, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<List<WaiteOrderBean>> bean) {
                        // Reaching success would mean the bad signature was accepted, which fails
                        // the test.
                        throw new AssertionError("a wrong sign was accepted");
                    }

                    @Override
                    public void onFailed(BaseResponseBean<List<WaiteOrderBean>> bean) {
                        failed.set(bean);
                    }
                });
        waitFor(failed);
        // A refusal leaves the status other than 200 and no data.
        assertFalse(failed.get().getStatus() == 200);
        assertNull(failed.get().getData());
    }
}
