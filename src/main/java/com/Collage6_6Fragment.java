/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image6 here and at least six
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_6_6: six photos in six slots.
 */
public class Collage6_6Fragment extends CollageSlotsFragment {

    public Collage6_6Fragment() {
        super(R.layout.fragment_collage_6_6, 6);
    }
}
