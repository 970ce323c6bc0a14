package com.syritix.stjohnexpereience.fragments.parent;

/**
 * A business's detail page, opened from a list, search, an ad or a map.
 */
public class FragmentDetailBack extends FragmentBack {
}
