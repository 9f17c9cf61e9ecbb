/*
 * Keeps the sidebar item list in a BehaviorProcessor, whose latest value serves as the in-memory
 * cache, and backs it with a NavigationFunctionsEntity persisted through MerchantStorageManager.
 * loadItems first emits the memory or stored items and then always asks the server;
 * fetchNavigationItems runs that request through a SerialTaskQueue. On success it persists and
 * emits the server list only when it differs from storage, and on failure it falls back to a
 * locally built entity if neither cache has data. refreshIfStale repeats the request once three
 * minutes have passed since the last success. onCreate must run before any other method, because
 * it creates the processor.
 */
package com.garmetro.didi.global.merchant.business.navigation.repos;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.foundation.sdk.storage.BaseStorage;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.nova.assembly.serial.SerialTaskQueue;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.navigation.FetchNavigationItemsTask;
import com.garmetro.didi.global.merchant.business.navigation.NavigationMockDataGenerate;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.json2.JsonParser2;
import app.repo.RepoProvider;

import logging.Logger2;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class NavigationRepo extends Repo<List<NavigationItemModel>> {

    @Deprecated
    public static class NavigationDataStorage extends BaseStorage<NavigationFunctionsEntity> {
        public NavigationDataStorage() {
            super("cache.navigation.data.v2", NavigationFunctionsEntity.class, false);
        }
    }

    /**
     * Equals 180000 ms; refreshIfStale compares the time since the last successful fetch against
     * it.
     */
    public static final long CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(3L);

    public final Logger2 logger = Logger2.getLogger("NavigationRepo");

    /**
     * Each fetch is appended here, so requests run one at a time in ReplaceStrict mode.
     */
    public final SerialTaskQueue taskQueue = new SerialTaskQueue();

    public BehaviorProcessor<List<NavigationItemModel>> navigationItems;
    /**
     * Epoch millis of the last successful fetch. It starts at 0, so the first refreshIfStale call
     * always sees a huge duration and fetches. Failures never update it.
     */
    public long lastFetchTime = 0;

    public NavigationRepo() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The processor is null until this runs, so any call to getData, loadItems, saveEntity or
        // subscribeItems before onCreate throws a NullPointerException.
        this.navigationItems = BehaviorProcessor.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Completing the processor sends completion to every subscriber from subscribeItems.
        this.navigationItems.onComplete();
    }

    @Override
    public List<NavigationItemModel> getData() {
        return getCachedItems();
    }

    public void refreshIfStale() {
        long duration = System.currentTimeMillis() - this.lastFetchTime;
        // Example: 120 s after the last success the duration is 120000 < 180000, so nothing
        // happens; at 200 s it fetches.
        if (duration >= CACHE_TTL_MILLIS) {
            logger.info("刷新侧边栏数据，更新间隔" + TimeUnit.MILLISECONDS.toSeconds(duration) + "秒");
            fetchNavigationItems();
        }
    }

    public Disposable subscribeItems(Consumer2<List<NavigationItemModel>> consumer) {
        // A BehaviorProcessor replays its latest list to each new subscriber, so callers get the
        // current items at once. Items are delivered on the main thread, and errors go to
        // ErrorLogConsumer instead of crashing.
        return navigationItems
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }

    /**
     * 服务端获取缓存
     * 先缓存(内存 & 本地)加载
     * -1、内存都没有
     * --1-1、如果本地有，直接回显；
     * --1-2、都没有，走远端请求
     * -2、如果内存都有，按照远端数据覆盖
     * --2-1、如果内存&本地跟远端一样，则不做任何处理
     * --2-2、如果本地&内存跟远端不一样，以远端为准
     */
    public void loadItems() {
        List<NavigationItemModel> cachedData = getCachedItems();
        List<NavigationItemModel> storageData = readStorageItems();

        // Memory wins over storage; at most one cached list is emitted before the server result.
        // When memory is set, the same list is pushed to subscribers again.
        if (Objects.nonNull(cachedData)) {
            logger.info("内存缓存获取数据");
            navigationItems.onNext(cachedData);
        } else if (Objects.nonNull(storageData)) {
            logger.info("本地缓存获取数据");
            navigationItems.onNext(storageData);
        }

        logger.info("服务端获取数据");
        // The fetch runs even when a cache hit was just emitted, so the server data can overwrite
        // it later.
        fetchNavigationItems();
    }

    /**
     * The arguments are not symmetric. An empty or null first list always counts as different,
     * even when the second list is also empty. An empty or null second list then counts as the
     * same. Otherwise the result is list inequality. Example: stored [] vs server [a,b] gives
     * true; stored [a,b] vs server [] gives false, so the stored list is kept.
     */
    @SuppressLint("ReturnCount")
    public final boolean hasDifferentItems(List<NavigationItemModel> data1, List<NavigationItemModel> data2) {
        if (data1 == null || data1.size() == 0) {
            return true;
        }
        if (data2 == null || data2.size() == 0) {
            return false;
        }
        return !data1.equals(data2);
    }

    public final void fetchNavigationItems() {
        taskQueue.append(
                new FetchNavigationItemsTask(new BaseRpcCallback<NavigationFunctionsEntity>() {
                    @Override
                    public void onRpcFailure(MRpcException e) {
                        super.onRpcFailure(e);
                        // 内存和本地缓存都没有，走端上兜底
                        if (getCachedItems() == null && readStorageItems() == null) {
                            logger.info("三级缓存都失效，走端上兜底");
                            saveEntity(NavigationMockDataGenerate.getInstance().buildFunctionsEntity());
                        }
                    }

                    @Override
                    public void onRpcSuccess(NavigationFunctionsEntity entity) {
                        lastFetchTime = System.currentTimeMillis();
                        // The comparison is against persisted items, not the in-memory value.
                        if (hasDifferentItems(readStorageItems(), entity.funcItems)) {
                            logger.info("缓存数据和服务端数据出现差异，更新数据");
                            saveEntity(entity);
                        } else {
                            logger.info("缓存数据和服务端数据无差异");
                        }
                        // Runs on every success, whether or not the items changed.
                        updateShopName(entity.shopName);
                    }
                }),
                SerialTaskQueue.AppendMode.ReplaceStrict
        );
    }

    /**
     * The latest value of the processor, or null before anything has been emitted.
     */
    public final List<NavigationItemModel> getCachedItems() {
        return navigationItems.getValue();
    }

    public final void saveEntity(@NonNull NavigationFunctionsEntity entity) {
        // The storage type 0 and key must match readStorageItems, or saved data would never be
        // read back. Storage is written before the emit, so subscribers never see items that are
        // not yet persisted.
        MerchantStorageManager.getInstance().setDataForType(0, "storage.navigation.data", entity);
        navigationItems.onNext(entity.funcItems);
        logger.info("更新缓存数据");
    }

    public final void updateShopName(String name) {
        Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        // Objects.equals tolerates a null name on either side. A null current shop is skipped, and
        // the shop is only pushed when the name really changes.
        if (shop != null && !Objects.equals(shop.getShopName(), name)) {
            // A copy is modified and pushed rather than mutating the shop returned by the repo.
            Shop newShop = new Shop(shop);
            newShop.setShopName(name);
            RepoProvider.getMerchantRepo().pushCurrentShop(newShop);
        }
    }

    public final List<NavigationItemModel> readStorageItems() {
        try {
            NavigationFunctionsEntity entity =
                    MerchantStorageManager.getInstance().getDataForType(0, "storage.navigation.data", NavigationFunctionsEntity.class);
            if (entity != null) {
                // Serializes the whole entity on every read, just for the debug log.
                logger.debug("StorageLoggerTAG getNavigationDataFromStorage " + JsonParser2.toJson(entity));
                return entity.funcItems;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            MerchantTrackHelper.trackMonitorBasic("sidebar_list_cache_error", 0, exception.getMessage());
        }
        return null;
    }
}
