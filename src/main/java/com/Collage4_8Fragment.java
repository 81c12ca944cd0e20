/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image4 here and at least four
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_4_8: four photos in four slots.
 */
public class Collage4_8Fragment extends CollageSlotsFragment {

    public Collage4_8Fragment() {
        super(R.layout.fragment_collage_4_8, 4);
    }
}
