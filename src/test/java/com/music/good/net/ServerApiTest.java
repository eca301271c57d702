package com.music.good.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.music.good.TestSupport;
import com.music.good.bean.MusicBean;
import com.music.good.bean.MusicListBean;
import com.music.good.bean.RingListDetails;
import com.music.good.net.interceptors.OnResponseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private BackendServer server;

    /**
     * Keeps the answer: the bean, or the error's code.
     */
    static class Answer implements OnResponseListener {
        Object bean;
        String errorCode;
        boolean done;

        @Override
        public void onSuccess(Object bean) {
            this.bean = bean;
            done = true;
        }

        @Override
        public void onError(String error_code, String result_code, String message) {
            errorCode = error_code;
            done = true;
        }
    }

    static Answer await(Answer answer) {
        TestSupport.waitFor(() -> answer.done);
        return answer;
    }

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changesStickOnTheServer() {
        List<RingListDetails> lists = (List<RingListDetails>) await(new Answer() {{ ServerApi.getRingList(this); }}).bean;
        RingListDetails list = lists.get(0);
        await(new Answer() {{ ServerApi.updateRingListDetails(list.getId(), list.getPhotoUrl(), "新名字", "描述", this); }});
        lists = (List<RingListDetails>) await(new Answer() {{ ServerApi.getRingList(this); }}).bean;
        assertEquals("新名字", lists.get(0).getRingtoneName());

        MusicListBean page = (MusicListBean) await(new Answer() {{ ServerApi.getRingListDetails(list.getId(), 1, this); }}).bean;
        MusicBean song = page.getList().get(0);
        await(new Answer() {{ ServerApi.addOperation(song.getId(), !song.isLike(), 2, this); }});
        page = (MusicListBean) await(new Answer() {{ ServerApi.getRingListDetails(list.getId(), 1, this); }}).bean;
        assertEquals(!song.isLike(), page.getList().get(0).isLike());
    }

    @Test
    public void errorsReachTheListener() {
        Answer refused = await(new Answer() {{ ServerApi.getRingListDetails("no-such-list", 1, this); }});
        assertNotEquals("0", refused.errorCode);

        server.stop();
        Answer unreachable = await(new Answer() {{ ServerApi.getRingList(this); }});
        assertEquals("-1", unreachable.errorCode);
        assertTrue(unreachable.bean == null);
    }
}
