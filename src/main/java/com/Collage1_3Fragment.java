/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 here and at least one entry in
 * Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_1_3: one photo in one slot.
 */
public class Collage1_3Fragment extends CollageSlotsFragment {

    public Collage1_3Fragment() {
        super(R.layout.fragment_collage_1_3, 1);
    }
}
