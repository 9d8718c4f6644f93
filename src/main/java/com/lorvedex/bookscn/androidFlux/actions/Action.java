/*
 * An immutable pair of a type string and an untyped payload; a store reading an action must know
 * which payload class goes with each type and cast getData to it.
 */
package com.lorvedex.bookscn.androidFlux.actions;

/**
 * A message for the stores: its type names what to do, its data carries what is needed.
 */
public class Action {
    private final String type;
    private final Object data;

    public Action(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
