/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image5 here and at least five
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_5_8: five photos in five slots.
 */
public class Collage5_8Fragment extends CollageSlotsFragment {

    public Collage5_8Fragment() {
        super(R.layout.fragment_collage_5_8, 5);
    }
}
