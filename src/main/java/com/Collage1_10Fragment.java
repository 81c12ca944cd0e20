/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 here and at least one entry in
 * Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_1_10: one photo in one slot.
 */
public class Collage1_10Fragment extends CollageSlotsFragment {

    public Collage1_10Fragment() {
        super(R.layout.fragment_collage_1_10, 1);
    }
}
