/*
 * Holds the dragged view and its fragment as a drag's local state.
 */
package com;

import android.view.View;

class Collage38DragPayload {

	final Collage38Fragment owner;
	View view;

	Collage38DragPayload(final Collage38Fragment owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
}
