/*
 * Holds the dragged view and its fragment as a drag's local state.
 */
package com;

import android.view.View;

class Collage36DragPayload {

	final Collage36Fragment owner;
	View view;

	Collage36DragPayload(final Collage36Fragment owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
}
