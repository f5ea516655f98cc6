/*
 * Declares the custom C2D_MESSAGE permission name so code can refer to it as a constant.
 */
package com.talsaza.customerengage5_bakerigroup;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.talsaza.customerengage5_bakerigroup.permission.C2D_MESSAGE";
    }
}
