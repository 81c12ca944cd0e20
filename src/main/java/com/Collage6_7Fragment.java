/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image6 here and at least six
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_6_7: six photos in six slots.
 */
public class Collage6_7Fragment extends CollageSlotsFragment {

    public Collage6_7Fragment() {
        super(R.layout.fragment_collage_6_7, 6);
    }
}
