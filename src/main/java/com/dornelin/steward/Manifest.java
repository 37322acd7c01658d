/*
 * Holds a permission name as a string constant for other code to reference.
 */
package com.dornelin.steward;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.u5chess.game.permission.JPUSH_MESSAGE";
    }
}
