package com.lanlarel.hoot;

/**
 * A generated class to help link layout name resources to their generated
 * data binding classes.
 */
public class BR
{
    /**
     * The data field that indicates that a field has been updated.
     * No matter what other fields in the class have changed, all fields
     * should be re-evaluated.
     */
    public static final int _all = 0;
}
