package com.syritix.stjohnexpereience.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one category tile or list row, kept as the row's tag.
 */
public class ListHolder {
    public TextView textView;
    public ImageView imageView;
}
