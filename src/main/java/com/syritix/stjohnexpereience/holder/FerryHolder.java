package com.syritix.stjohnexpereience.holder;

import android.widget.TextView;

/**
 * Views of one ferry row, kept as the row's tag.
 */
public class FerryHolder {
    public TextView time;
    public TextView name;
    public TextView phone;
}
