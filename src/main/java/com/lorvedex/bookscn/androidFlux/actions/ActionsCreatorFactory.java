/*
 * Base for action creators: it gets an ActionsCreator for the given dispatcher from
 * ActionsCreator.get and keeps it in a public field that subclasses send actions through.
 */
package com.lorvedex.bookscn.androidFlux.actions;

import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;

public abstract class ActionsCreatorFactory {
    public ActionsCreator actionsCreator;
    public ActionsCreatorFactory(Dispatcher dispatcher) {
        actionsCreator = ActionsCreator.get(dispatcher);
    }
}
