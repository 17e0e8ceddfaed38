/*
 * Gives views LiveData over channel rows from ChannelsDao and seeds the default channel set. The
 * read methods return the DAO's LiveData directly. The write runs on the injected Executor, so the
 * insert happens off the calling thread.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;

import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.domain.Channels;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 频道模块
 */
public class ChannelRepository {
    private ChannelsDao channelDao;
    private Executor executor;

    public ChannelRepository(ChannelsDao channelDao, Executor executor) {
        this.channelDao = channelDao;
        this.executor = executor;
    }

    /**
     * Backed by observeChannels, while getSubscribedChannels uses observeAllChannels; the rows
     * each query selects are decided in ChannelsDao.
     */
    public LiveData<List<Channels>> getChannels() {
        return channelDao.observeChannels();
    }

    public LiveData<List<Channels>> getSubscribedChannels() {
        return channelDao.observeAllChannels();
    }

    public void insertDefaultChannels() {
        // Five fixed channels with ids 4 to 8, each given a key, a title, a description and a
        // final value of 1.
        List<Channels> channelList = new ArrayList<>();
        channelList.add(new Channels(4, "weather", "今日天气", "掌握最新天气预报", 1));
        channelList.add(new Channels(5, "history", "历史上的今天", "古今历史，每日一读", 1));
        channelList.add(new Channels(6, "soup", "每日一言", "曾经迷惘的心中，是你牵引我走出寂寞。", 1));
        channelList.add(new Channels(7, "headnews", "新闻资讯", "海量新闻资讯,分分钟更新新闻热点", 1));
        channelList.add(new Channels(8, "ad", "广告", "磁吸数据线，一触即充", 1));
        // The list is built on the caller's thread but inserted later on the executor, so the
        // method returns before the rows exist; how already-present ids are handled depends on
        // ChannelsDao.insertAll.
        executor.execute(() -> {
            channelDao.insertAll(channelList);
        });
    }

}
