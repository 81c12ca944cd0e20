/*
 * Starts a drag from a long-pressed slot, carrying a payload naming that view for the fragment's
 * drop handler.
 */
package com;

import android.content.ClipData;
import android.view.View;

class Collage36LongClickListener implements View.OnLongClickListener{

	private final Collage36Fragment owner;
	
	Collage36LongClickListener(Collage36Fragment owner) {
		this.owner=owner;
	}

	@Override
	public boolean onLongClick(View v) {
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		
		
		v.startDrag(ClipData.newPlainText("", ""), shadowBuilder,
				new Collage36DragPayload(owner, v), 0);
		// True consumes the long press, so no click follows.
		return true;
	}

	

}
