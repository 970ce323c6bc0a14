/*
 * Abstract contract for any object that can hand back stored image bytes.
 */
package com.syritix.stjohnexpereience.interfaces;

public abstract class IImageModel {
    public abstract byte[] getImageDb();
}
