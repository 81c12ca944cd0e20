/*
 * Only configures CollageSlotsFragment, which needs iv_Image1 to iv_Image6 here and at least six
 * entries in Gallery.selectedImages.
 */
package com;

import com.ralvilia.collage.familycollagemaker.R;

/**
 * Layout fragment_collage_6_4: six photos in six slots.
 */
public class Collage6_4Fragment extends CollageSlotsFragment {

    public Collage6_4Fragment() {
        super(R.layout.fragment_collage_6_4, 6);
    }
}
