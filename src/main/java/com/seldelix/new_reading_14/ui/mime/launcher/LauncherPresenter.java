/*
 * Drives the launcher's background work. loadOssUrl fetches a config record whose data field is a
 * URL, then loadPoetry downloads a poetry list from it and seeds the local database only when the
 * table is empty. scheduleMainNavigation hops through the IO and main threads, then
 * navigateToMainDelayed waits 500 ms and calls the view's toMain. Both navigation steps store
 * their subscription in the shared disposable field, which unsubscribe disposes.
 */
package com.seldelix.new_reading_14.ui.mime.launcher;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.entitys.PoetryEntity;
import com.seldelix.new_reading_14.entitys.VtbBaseResult;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LauncherPresenter extends BaseCommonPresenter<LauncherView> implements LauncherPresenterContract {

    // The navigation step in flight, so that leaving the launcher stops it.
    private Disposable disposable;

    public LauncherPresenter(LauncherView mView) {
        super(mView);
    }


    /**
     * Disposes only the subscription stored last. Once the timer has started that is the timer, so
     * leaving the launcher during the 500 ms wait stops toMain from being called.
     */
    @Override
    public void unsubscribe() {
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * 请求OSS文件网络配置
     */
    @Override
    public void loadOssUrl() {
        // The response arrives as an untyped object, and onNext below converts it.
        newMyConsumer(mApiWrapper.commonRequest_get_object("http://resource.provider.example/data/getOssUrlByDataId?dataId=DATA_ID_PLACEHOLDER"),
                new SimpleMyCallBack() {
                    @Override
                    public void onError(APIException ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Gson round trip: the generic object is serialized back to JSON and
                        // parsed into VtbBaseResult to get typed fields.
                        VtbBaseResult result = mGson.fromJson(mGson.toJson(obj), VtbBaseResult.class);
                        // Any code other than 10000 stops here with a toast, showing the server
                        // message or, when that is empty, a fixed retry hint; loadPoetry is not
                        // called.
                        if (result.getCode() != 10000) {
                            ToastUtils.showShort(StringUtils.isEmpty(result.getMsg()) ? "数据请求失败,请重新打开app" : result.getMsg());
                            return;
                        }
                        //用返回的地址请求诗词数据
                        loadPoetry(result.getData().toString());
                    }
                });
    }



    @Override
    public void scheduleMainNavigation() {
        // Emits a single item, so navigateToMainDelayed runs exactly once per call, on the main
        // thread after the IO hop.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer integer) throws Exception {
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Stored so unsubscribe can cancel this hop; navigateToMainDelayed then
                        // overwrites it with its own timer subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {
                        navigateToMainDelayed();
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取诗词内容，本地数据库为空时保存到本地数据库
     */
    public void loadPoetry(String url) {
        // Same untyped request as loadOssUrl, now against the URL taken from the config record.
        newMyConsumer(mApiWrapper.commonRequest_get_object(url),
                new SimpleMyCallBack() {
                    @Override
                    public void onError(APIException ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The TypeToken keeps the element type so Gson builds PoetryEntity objects
                        // rather than maps.
                        List<PoetryEntity> arrayList = mGson.fromJson(mGson.toJson(obj), new TypeToken<List<PoetryEntity>>() {}.getType());
                        // Only a non-empty list goes into an empty table, so a null or empty
                        // response writes nothing and existing rows are never replaced or merged.
                        // Example: 50 entries are inserted on a fresh install and skipped once
                        // getCount() returns 50.
                        if (arrayList != null && arrayList.size() > 0  && DatabaseManager.getInstance(VTBApplication.getInstance()).getPoetryDao().getCount()==0){
                            DatabaseManager.getInstance(VTBApplication.getInstance()).getPoetryDao().insert(arrayList);
                        }
                    }
                });
    }


    public void navigateToMainDelayed(){
        // Observable.timer emits once after 500 ms on RxJava's computation scheduler, and
        // observeOn moves the toMain call to the main thread, where the view starts ad and
        // activity work.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Replaces the earlier subscription in the shared field, so unsubscribe
                        // now cancels this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        view.toMain();
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
