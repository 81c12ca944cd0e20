/*
 * Holds the dragged view and its fragment as a drag's local state.
 */
package com;

import android.view.View;

class Collage37DragPayload {

	final Collage37Fragment owner;
	View view;

	Collage37DragPayload(final Collage37Fragment owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
}
