/*
 * Single-method callback for anything that can be told to load its images.
 */
package com.syritix.stjohnexpereience.interfaces;

public interface ImageProvider {
    void loadImages();
}
