/*
 * Tests two Room-backed repositories against the app's shared database under Robolectric. The
 * first test covers the channels added by insertDefaultChannels, then unsubscribes one through the
 * DAO. The second stores friend and program notifications and lists them by type. Each test starts
 * from emptied tables. Direct DAO and repository calls run on a worker thread through
 * Background.call, and LiveData results are read by running the main looper in Background.await.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.BackgroundExecutor;
import com.belviren.administrator.wstlcalendar.domain.Channels;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.enums.FriendInviteType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelNotifyRepositoryTest {

    @Before
    public void setUp() throws Exception {
        Background.clearDatabase();
    }

    @Test
    public void defaultChannelsAreInsertedSubscribedAndCanBeUnsubscribed() throws Exception {
        AppDatabse db = AppDatabse.getInstance();
        ChannelRepository repository = new ChannelRepository(db.getChannelsDao(), BackgroundExecutor.getExecutor());
        // insertDefaultChannels hands its work to the shared executor, so drain must return before
        // the subscribed list is read.
        repository.insertDefaultChannels();
        Background.drain();

        List<Channels> channels = Background.await(repository.getSubscribedChannels());
        assertEquals(5, channels.size());
        assertEquals("weather", channels.get(0).getImgname());
        Channels weather = channels.get(0);
        assertEquals(1, weather.getState());

        // The change is written through the DAO, not the repository; the test then expects weather
        // to stay first in the unfiltered getChannels list, now with state 0.
        weather.setState(0);
        Background.call(() -> {
            db.getChannelsDao().updateChannel(weather);
            return null;
        });
        assertEquals(0, Background.await(repository.getChannels()).get(0).getState());
    }

    @Test
    public void notificationsAreStoredAndListedByTypeNewestFirst() throws Exception {
        NotifyRepository repository = new NotifyRepository(AppDatabse.getInstance().getNotifyDao(),
                BackgroundExecutor.getExecutor());
        Notify older = Notify.newInstance(FriendInviteType.ADD_FRIEND.getCode(),
                "{\"inviter\":\"u2\",\"inviterNickname\":\"Ann\"}");
        older.setExpire(1000);
        Notify newer = Notify.newInstance(FriendInviteType.ADD_FRIEND.getCode(), "{\"inviter\":\"u3\"}");
        Notify invite = Notify.newInstance(FriendInviteType.INVITE_PROGRAM.getCode(), "{\"title\":\"t\"}");
        for (Notify n : new Notify[]{older, newer, invite}) {
            assertTrue(Background.call(() -> repository.insert(n)) > 0);
        }
        // The read flag is set on the object just before delete, and the row is expected to stay
        // listed with it. That leaves two ADD_FRIEND rows, newer before older, while the type
        // filter leaves out the INVITE_PROGRAM row.
        older.setRead(true);
        Background.call(() -> {
            repository.delete(older);
            return null;
        });

        List<Notify> friends = Background.await(repository.findByType(FriendInviteType.ADD_FRIEND.getCode()));
        assertEquals(2, friends.size());
        assertEquals(newer.getId(), friends.get(0).getId());
        assertTrue(friends.get(1).getRead());
    }
}
