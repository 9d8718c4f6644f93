/*
 * Subclasses receive every dispatched action in onAction and act on the types they know. They
 * report through emitStoreChange, which wraps type and payload with the subclass's changeEvent and
 * posts the result to the default EventBus for whichever views registered.
 */
package com.lorvedex.bookscn.androidFlux.stores;

import com.lorvedex.bookscn.androidFlux.actions.Action;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the actions it knows and tells the registered views of the result.
 */
public abstract class Store {

    public abstract void onAction(Action action);

    public abstract StoreChangeEvent changeEvent(String type, Object data);

    protected void emitStoreChange(String type, Object data) {
        EventBus.getDefault().post(changeEvent(type, data));
    }

    /**
     * EventBus also delivers to subscribers of an event's superclasses, so a subscriber for
     * StoreChangeEvent receives any subclass that changeEvent returns.
     */
    public static class StoreChangeEvent {
        private final String operationType;
        private final Object object;

        public StoreChangeEvent(String type, Object data) {
            this.operationType = type;
            this.object = data;
        }

        public String getOperationType() {
            return operationType;
        }

        public Object getObject() {
            return object;
        }
    }
}
