/*
 * Drives the feedback screen under Robolectric and checks what the API server records after the
 * submit control is clicked, with a new server for each test. setUp signs a phone user in: it
 * requests a code, reads that code back from the server, calls loginAccount, and hands the
 * resulting user to UserManager, so every test starts logged in. Each test fills the binding's
 * fields, clicks submit, waits for the activity to finish, then inspects the server's stored
 * feedback list.
 */
package com.belvarex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.belvarex.common.network.ApiService;
import com.belvarex.skit.AppTestSupport;
import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("phone", "13800000001");
        // The code must be requested before lastCode can return it, and blockingFirst makes the
        // request complete before that lookup.
        ApiService.createUserService().sendPhoneCode(params).blockingFirst();
        params.put("code", server.lastCode("13800000001"));
        Gson gson = new Gson();
        Object data = ApiService.createUserService().loginAccount(params).blockingFirst().data;
        // The response data is a generic object, so it is written back to JSON and parsed again as
        // a UserModel.
        UserManager.getInstance().setUser(gson.fromJson(gson.toJson(data), UserModel.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submitsTitleAndContent() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.binding.etTitle.setText("播放卡顿");
        a.binding.etContent.setText("第3集总是缓冲");
        assertTrue(a.binding.tvSubmit.isEnabled());
        a.binding.tvSubmit.performClick();
        // Submission is asynchronous, and the activity finishing is the only signal that the
        // request has completed.
        AppTestSupport.await(a::isFinishing);
        // Reading the last entry keeps the check independent of anything the server stored
        // earlier.
        Map<String, Object> stored = server.feedback().get(server.feedback().size() - 1);
        assertEquals("播放卡顿", stored.get("title"));
        assertEquals("第3集总是缓冲", stored.get("content"));
        // The stored entry must carry the id of the user signed in by setUp, which this test
        // expects to be 10001.
        assertEquals(10001L, ((Number) stored.get("userId")).longValue());
    }

    @Test
    public void anEmptyFieldKeepsSubmitOff() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.binding.etTitle.setText("播放卡顿");
        // Content that is only whitespace counts as empty, so submit stays disabled even though a
        // title is set.
        a.binding.etContent.setText("   ");
        assertFalse(a.binding.tvSubmit.isEnabled());
    }

    @Test
    public void sendsTheFeedbackOnceWithEveryImage() throws Exception {
        // The count is taken first so the test can prove that exactly one new entry appears.
        int before = server.feedback().size();
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File file = new File(a.getCacheDir(), name);
            // Each file gets three real bytes so there is something to upload, and only its path
            // is set on the LocalMedia.
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            // The images go straight into the adapter's backing list, without going through the
            // picker.
            a.imageAdapter.getData().add(media);
        }
        a.binding.etTitle.setText("播放卡顿");
        a.binding.etContent.setText("第3集总是缓冲");
        a.binding.tvSubmit.performClick();
        AppTestSupport.await(a::isFinishing);
        // A further second of main-looper time lets any duplicate submission reach the server
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, server.feedback().size());
        // Both images must arrive in the images list of that one entry, not as separate entries.
        assertEquals(2, ((List<?>) server.feedback().get(before).get("images")).size());
    }
}
