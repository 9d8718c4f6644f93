/*
 * Sends splash-screen actions through the inherited actionsCreator, carrying either an object
 * alone or an object with a string map, and builds a fresh SplashActivityActionEntity on each
 * call. getInstance creates an instance bound to Dispatcher.get() on its first call and returns it
 * afterwards.
 */
package com.lorvedex.bookscn.androidFlux.actions;

import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;

import java.util.Map;

public class SplashActivityActionsCreator extends ActionsCreatorFactory {

    static SplashActivityActionsCreator instance;

    public static SplashActivityActionsCreator getInstance() {
        if (instance == null) {
            instance = new SplashActivityActionsCreator(Dispatcher.get());
        }
        return instance;
    }

    public SplashActivityActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Both maps stay null on this entity, so getMap and getObjMap return null for actions sent
     * this way.
     */
    public void sendMessage(String type, Object obj) {
        actionsCreator.sendMessage(new SplashActivityAction.SplashActivityActionEntity()
                .setObiect(obj)
                .buildWithType(type));
    }

    public void sendMessageMap(String type, Map<String, String> map, Object obj) {
        actionsCreator.sendMessage(new SplashActivityAction.SplashActivityActionEntity()
                .setObiect(obj, map)
                .buildWithType(type));
    }



}
