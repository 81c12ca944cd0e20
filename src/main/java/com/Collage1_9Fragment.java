/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 here and at least one entry in
 * Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_1_9: one photo in one slot.
 */
public class Collage1_9Fragment extends CollageSlotsFragment {

    public Collage1_9Fragment() {
        super(R.layout.fragment_collage_1_9, 1);
    }
}
