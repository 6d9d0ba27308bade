package com.lantemex.sharehubclientv3001;

/**
 * Property ids of the bindings. Only the "every property" id has a name; the bindings and models
 * use the other ids as plain numbers.
 */
public class BR {
    /**
     * Id 0 means every property of an observable changed at once.
     */
    public static final int _all = 0;
}
