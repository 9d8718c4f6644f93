/*
 * Declares a class with no fields or methods.
 */
package com.lorvedex.bookscn.util;

public class ErrorUtil {

}
