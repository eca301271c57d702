/*
 * Robolectric tests that call ServerApi against a BackendServer started and stopped around each
 * test. One test changes a ring list's name and a song's like, then reads both back from the
 * server to show the changes were stored. The other checks that failures reach the listener: an
 * unknown list id gives an error code other than "0", and a stopped server gives "-1" with no
 * bean.
 */
package com.music.good.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.music.good.TestSupport;
import com.music.good.bean.MusicBean;
import com.music.good.bean.MusicListBean;
import com.music.good.bean.RingListDetails;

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
        // The bean comes back as Object and is cast to the list type this call produces.
        List<RingListDetails> lists = (List<RingListDetails>) TestSupport.call(ServerApi::getRingList).bean;
        RingListDetails list = lists.get(0);
        // The current photo URL is sent back unchanged, so only the name and description change.
        TestSupport.call(l -> ServerApi.updateRingListDetails(list.getId(), list.getPhotoUrl(), "新名字", "描述", l));
        lists = (List<RingListDetails>) TestSupport.call(ServerApi::getRingList).bean;
        assertEquals("新名字", lists.get(0).getRingtoneName());

        MusicListBean page = (MusicListBean) TestSupport.call(l -> ServerApi.getRingListDetails(list.getId(), 1, l)).bean;
        MusicBean song = page.getList().get(0);
        // The like is flipped from its current value, so the check below holds whatever the seed
        // data says.
        TestSupport.call(l -> ServerApi.addOperation(song.getId(), !song.isLike(), 2, l));
        page = (MusicListBean) TestSupport.call(l -> ServerApi.getRingListDetails(list.getId(), 1, l)).bean;
        assertEquals(!song.isLike(), page.getList().get(0).isLike());
    }

    @Test
    public void errorsReachTheListener() {
        // The server answers this request, but with a nonzero error code, so it still counts as a
        // reply.
        TestSupport.Answer refused = TestSupport.call(l -> ServerApi.getRingListDetails("no-such-list", 1, l));
        assertNotEquals("0", refused.errorCode);

        // With the server stopped, no connection can be made, and the listener must report "-1"
        // with a null bean.
        server.stop();
        TestSupport.Answer unreachable = TestSupport.call(ServerApi::getRingList);
        assertEquals("-1", unreachable.errorCode);
        assertTrue(unreachable.bean == null);
    }
}
