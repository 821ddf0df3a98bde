/*
 * Checks how RequestCallback turns the server's status/data/msg envelope into calls on its hooks.
 * Each case gives the local HTTP rule a canned answer and starts a task on a shared TaskManager
 * with a Recorder as listener. It then idles the main looper until the recorder's onFinish has
 * run. A success envelope must deliver a bean, a List of beans or text, depending on the JSON
 * shape and the requested type. A failure must deliver the envelope status and its trimmed msg, -1
 * for a body that is not JSON, or the HTTP code for an error response.
 */
package com.valrabex.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.LocalHttp;
import com.rentalor.http.params.HttpParams;
import com.valrabex.zhekoudaquan.bean.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The server envelope {"status","data","msg"} as RequestCallback reads it, each request run the
 * way the screens run theirs: TaskManager, RequestSession, TaskListener.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

    @Rule
    public final LocalHttp http = new LocalHttp();
    /**
     * One manager serves every run in a test; the last assertion checks that failed tasks are
     * removed from it.
     */
    private final TaskManager manager = new TaskManager();

    /** Records what reaches the success and failure hooks. */
    static class Recorder<T> extends RequestCallback<T> {
        T data;
        int code;
        String message;
        /**
         * Set by onFinish. run waits on this flag, not on data or code, so it returns after
         * failures too.
         */
        boolean finished;

        Recorder(Class<T> type) {
            super(type);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private <T> Recorder<T> run(String path, Class<T> type) {
        final Recorder<T> recorder = new Recorder<T>(type);
        // The path's hashCode is the task id, so both /obj runs use one id, and the assert
        // requires both starts to be accepted.
        assertTrue(manager.startTask(path.hashCode(), HttpParams.create(http.url(path)), false, recorder));
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                return recorder.finished;
            }
        });
        return recorder;
    }

    @Test
    public void dataArrivesAsObjectListOrText() {
        http.answer("/obj", "{\"status\":1,\"data\":{\"user_id\":\"7\",\"nickname\":\"小明\"},\"msg\":\"\"}");
        http.answer("/arr", "{\"status\":1,\"data\":[{\"user_id\":\"1\"},{\"user_id\":\"2\"}]}");
        http.answer("/text", "{\"status\":1,\"data\":\"纯文本\"}");

        User user = run("/obj", User.class).data;
        assertEquals("7", user.getUser_id());
        assertEquals("小明", user.getNickname());

        // Typed as Object because an array answer with type User arrives as a List, not as a User.
        Object list = run("/arr", User.class).data;
        assertEquals(2, ((List<?>) list).size());
        assertEquals("2", ((User) ((List<?>) list).get(1)).getUser_id());

        assertEquals("纯文本", run("/text", String.class).data);
        // An object asked for as String arrives as its JSON text.
        String raw = run("/obj", String.class).data;
        assertEquals("小明", JSON.parseObject(raw).getString("nickname"));
    }

    @Test
    public void failuresReachOnFailureWithCodeAndMessage() {
        http.answer("/refused", "{\"status\":2,\"data\":null,\"msg\":\" 参数错误 \"}");
        http.answer("/expired", "{\"status\":1003,\"msg\":\"登录失效\"}");
        http.answer("/broken", "<html>");
        http.answer("/down", 503, new byte[0]);

        Recorder<User> refused = run("/refused", User.class);
        assertEquals(2, refused.code);
        // The msg was sent with a space on each side, so the callback must trim it.
        assertEquals("参数错误", refused.message);

        Recorder<User> expired = run("/expired", User.class);
        assertEquals(1003, expired.code);
        assertEquals("登录失效", expired.message);

        // A body that is not JSON gives code -1; an HTTP 503 with an empty body gives 503.
        assertEquals(-1, run("/broken", User.class).code);
        assertEquals(503, run("/down", User.class).code);
        // The failed tasks have left the manager, so their ids can run again.
        assertTrue(!manager.isRunning("/down".hashCode()));
    }
}
