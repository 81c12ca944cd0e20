/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image3 here and at least three
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_3_9: three photos in three slots.
 */
public class Collage3_9Fragment extends CollageSlotsFragment {

    public Collage3_9Fragment() {
        super(R.layout.fragment_collage_3_9, 3);
    }
}
