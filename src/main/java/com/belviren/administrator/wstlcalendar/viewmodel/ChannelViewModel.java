/*
 * A ViewModel with no state of its own; every method hands the call to ChannelRepository and
 * returns its result unchanged.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.domain.Channels;
import com.belviren.administrator.wstlcalendar.repository.ChannelRepository;

import java.util.List;

/**
 * 新闻频道。
 */
public class ChannelViewModel extends ViewModel {
    private final ChannelRepository repository;

    public ChannelViewModel(ChannelRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's LiveData itself, so observers see whatever it emits.
     */
    public LiveData<List<Channels>> getChannels() {
        return repository.getChannels();
    }

    /**
     * Returns nothing, so callers learn the outcome only through what the repository's LiveData
     * later emits.
     */
    public void insertDefaultChannels() {
        repository.insertDefaultChannels();
    }

    /** 所有频道及其订阅状态，首页据此显示订阅了的卡片。 */
    public LiveData<List<Channels>> getSubscribedChannels() {
        return repository.getSubscribedChannels();
    }
}
