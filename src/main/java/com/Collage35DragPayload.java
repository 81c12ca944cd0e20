/*
 * Holds the dragged view and its fragment as a drag's local state.
 */
package com;

import android.view.View;

class Collage35DragPayload {

	final Collage35Fragment owner;
	View view;

	Collage35DragPayload(final Collage35Fragment owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
}
