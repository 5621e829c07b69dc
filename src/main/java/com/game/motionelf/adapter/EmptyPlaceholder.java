/*
 * Declares a class with no fields and no methods.
 */
package com.game.motionelf.adapter;

public class EmptyPlaceholder {
}
