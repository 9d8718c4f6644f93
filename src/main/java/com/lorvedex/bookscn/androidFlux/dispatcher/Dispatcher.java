/*
 * Keeps one process-wide list of stores and, for every action, calls each store's onAction in
 * registration order on the caller's thread; views are only subscribed to EventBus here and hear
 * back only what the stores post.
 */
package com.lorvedex.bookscn.androidFlux.dispatcher;

import com.lorvedex.bookscn.androidFlux.actions.Action;
import com.lorvedex.bookscn.androidFlux.stores.Store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands every action to each registered store; the stores' change events reach the registered
 * views through EventBus.
 */
public class Dispatcher {

    private static Dispatcher instance;
    /**
     * A copy-on-write list lets a store register or unregister while dispatch is iterating; the
     * loop keeps walking the snapshot it started with.
     */
    private final List<Store> stores = new CopyOnWriteArrayList<>();

    private Dispatcher() {
    }

    public static Dispatcher get() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void register(Object view, Store store) {
        // Nothing stops duplicates: adding the same store twice makes it receive each action
        // twice, and unregister removes only one occurrence.
        stores.add(store);
        EventBus.getDefault().register(view);
    }

    public void unregister(Object view, Store store) {
        stores.remove(store);
        EventBus.getDefault().unregister(view);
    }

    public void dispatch(Action action) {
        for (Store store : stores) {
            store.onAction(action);
        }
    }
}
