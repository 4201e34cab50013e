/*
 * Holds the app's C2D_MESSAGE permission name as a constant for use in code.
 */
package com.evreren.urducolumns;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evreren.urducolumns.permission.C2D_MESSAGE";
    }
}
