/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image4 here and at least four
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_4_10: four photos in four slots.
 */
public class Collage4_10Fragment extends CollageSlotsFragment {

    public Collage4_10Fragment() {
        super(R.layout.fragment_collage_4_10, 4);
    }
}
