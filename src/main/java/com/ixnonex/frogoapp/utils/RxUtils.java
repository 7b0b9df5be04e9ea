/*
 * Turns scroll activity into Rx streams. One helper runs an action when a list has scrolled to its
 * last item, and the other emits the vertical offset of a NestedScrollView. The RecyclerView
 * helper subscribes at once and returns the Subscription for the caller to unsubscribe. The
 * scroll-view helper returns an Observable that installs its listener only when subscribed.
 */
package com.ixnonex.frogoapp.utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class RxUtils {
    public static Subscription subscribeRecyclerView(final RecyclerView recyclerView, Action1<RecyclerViewScrollEvent> action) {
        return RxRecyclerView.scrollEvents(recyclerView)
            .filter(new Func1<RecyclerViewScrollEvent, Boolean>() {
                @Override
                public Boolean call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                    // The cast requires a LinearLayoutManager or a subclass. Any other layout
                    // manager throws ClassCastException on the first scroll event.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // Passes only events where the last item is visible. With 20 items, that is
                    // position 19.
                    return lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1;
                }
            })
            .distinct(new Func1<RecyclerViewScrollEvent, Integer>() {
                @Override
                public Integer call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                    return recyclerView.getAdapter().getItemCount();
                }
            }).subscribe(action);
    }

    public static Observable<ScrollViewEvent> subscribeScrollView(final NestedScrollView scrollView) {
        return Observable.create(new Observable.OnSubscribe<ScrollViewEvent>() {
            @Override
            public void call(final Subscriber<? super ScrollViewEvent> subscriber) {
                // A NestedScrollView holds a single scroll-change listener, so a second
                // subscription replaces the first one's listener.
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            // Only scrollY is forwarded, and the horizontal and previous offsets
                            // are dropped.
                            subscriber.onNext(new ScrollViewEvent(scrollY));
                        } catch (Exception e) {
                            // An exception thrown downstream from onNext is routed to onError.
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Carries the vertical scroll offset that NestedScrollView reported, in pixels.
     */
    public static class ScrollViewEvent {
        public int scrollY;

        public ScrollViewEvent(int scrollY) {
            this.scrollY = scrollY;
        }
    }
}
