/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 here and at least one entry in
 * Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_1_6: one photo in one slot.
 */
public class Collage1_6Fragment extends CollageSlotsFragment {

    public Collage1_6Fragment() {
        super(R.layout.fragment_collage_1_6, 1);
    }
}
