/*
 * Final class with no members, declared only as a type.
 */
package com.game.motionelf;

public final class ReservedHolder {
}
