/*
 * Loads ad lists from the remote AccountApi and hands them back as LiveData. Each method creates a
 * new MutableLiveData, enqueues an asynchronous Retrofit call that passes the device brand from
 * Build.BRAND, and returns the LiveData at once; the Retrofit callback fills it in later. A body
 * whose errno is 10000 is logged instead of published. On failure getAds leaves the value unset,
 * while getAdsForPage publishes null.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Build;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.domain.Ad;
import com.belviren.administrator.wstlcalendar.dto.Result;
import com.belviren.administrator.wstlcalendar.api.AccountApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class AdRepository {
    private AccountApi adApi;

    public AdRepository(AccountApi adApi) {
        this.adApi = adApi;
    }

    /**
     * Passes adsType, position and count to AccountApi.getAds, with Build.BRAND as the second
     * argument.
     */
    public LiveData<List<Ad>> getAds(Integer adsType, Integer position, Integer count) {

        MutableLiveData<List<Ad>> liveData = new MutableLiveData<>();
        adApi.getAds(adsType, Build.BRAND, position, count)
                .enqueue(new Callback<Result<List<Ad>>>() {
                    @Override
                    public void onResponse(Call<Result<List<Ad>>> apiCall, Response<Result<List<Ad>>> apiResponse) {
                        Result<List<Ad>> result = apiResponse.body();
                        if (result != null) {
                            // 10000 is the only errno handled as an error; any other errno
                            // publishes getData(), which may itself be null.
                            if (result.getErrno() == 10000) {
                                Log.w("ad", "发生异常：" + result.getMessage());
                            } else {
                                // setValue is only allowed on the main thread, so this relies on
                                // Retrofit delivering its callbacks there.
                                liveData.setValue(result.getData());
                            }
                        } else {
                            Log.w("ad", "无法获取服务器相应信息");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<List<Ad>>> call, Throwable throwable) {
                        // Network or conversion failures leave the LiveData without a value, so
                        // observers get no callback at all.
                        Log.w("ad", "onFailure: 获取广告列表失败", throwable);
                    }
                });

        // Returned before the request finishes; observers receive a value only once onResponse
        // publishes one.
        return liveData;
    }

    /**
     * 按页码获取数据
     *
     * @param page 页码
     */
    public LiveData<List<Ad>> getAdsForPage(Integer page) {
        MutableLiveData<List<Ad>> liveData = new MutableLiveData<>();
        // Always requests ad type 1 from position 1 with count 10*page, so each call fetches
        // everything up to that page; page 3 requests 30 items. A null page throws
        // NullPointerException on unboxing.
        adApi.getAds(1, Build.BRAND, 1, 10*page)
                .enqueue(new Callback<Result<List<Ad>>>() {
                    @Override
                    public void onResponse(Call<Result<List<Ad>>> call, Response<Result<List<Ad>>> response) {
                        Result<List<Ad>> body = response.body();
                        if (body != null) {
                            if (body.getErrno() == 10000) {
                                Log.w("ad", "发生异常：" + body.getMessage());
                                // Every error path here publishes null, so observers of this
                                // method must handle a null list.
                                liveData.setValue(null);
                            } else {
                                liveData.setValue(body.getData());
                            }
                        } else {
                            Log.w("ad", "无法获取服务器相应信息");
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<List<Ad>>> call, Throwable t) {
                        liveData.setValue(null);
                        Log.w("ad", "onFailure: 获取广告列表失败", t);
                    }
                });
        return liveData;
    }
}
