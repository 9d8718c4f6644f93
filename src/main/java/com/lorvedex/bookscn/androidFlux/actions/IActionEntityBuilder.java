/*
 * Entities implement this to produce an action of a given type.
 */
package com.lorvedex.bookscn.androidFlux.actions;

public interface IActionEntityBuilder {
    Action buildWithType(String type);
}
