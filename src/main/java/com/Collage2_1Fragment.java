/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image2 here and at least two
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_2_1: two photos in two slots.
 */
public class Collage2_1Fragment extends CollageSlotsFragment {

    public Collage2_1Fragment() {
        super(R.layout.fragment_collage_2_1, 2);
    }
}
