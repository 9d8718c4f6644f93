/*
 * Turns a type, a string map and an object into a BookActivityAction and sends it through the
 * inherited actionsCreator. getInstance builds an instance bound to Dispatcher.get() on its first
 * call and returns that same instance afterwards.
 */
package com.lorvedex.bookscn.androidFlux.actions;

import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;

import java.util.Map;

public class BookActivityActionsCreator extends ActionsCreatorFactory {

    static BookActivityActionsCreator instance;

    public static BookActivityActionsCreator getInstance() {
        if (instance == null) {
            instance = new BookActivityActionsCreator(Dispatcher.get());
        }
        return instance;
    }

    public BookActivityActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void sendMessageMap(String type, Map<String, String> map, Object obj) {
        actionsCreator.sendMessage(new BookActivityAction.UpdateAdActionEntity()
                .setObiect(obj, map)
                .buildWithType(type));
    }



}
