/*
 * A ViewModel with no state of its own; each call passes straight through to AdRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.domain.Ad;
import com.belviren.administrator.wstlcalendar.repository.AdRepository;

import java.util.List;

/**
 * 广告：每次 loadAds 都向服务器取一次。
 */
public class AdViewModel extends ViewModel {
    private final AdRepository repository;

    public AdViewModel(AdRepository repository) {
        this.repository = repository;
    }

    /**
     * The arguments go to the repository unchanged, and callers observe whichever LiveData it
     * returns.
     */
    public LiveData<List<Ad>> loadAds(Integer adsType, Integer position, Integer count) {
        return repository.getAds(adsType, position, count);
    }
}
