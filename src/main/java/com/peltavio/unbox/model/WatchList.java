/*
 * Registered Parse subclass with no accessors of its own.
 */
package com.peltavio.unbox.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("WatchList")
public class WatchList extends ParseObject {
}
