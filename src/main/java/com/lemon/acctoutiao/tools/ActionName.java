/*
 * Turns a MotionEvent action code into the name of its constant, so the action can be read in
 * logs.
 */
package com.lemon.acctoutiao.tools;

import android.view.MotionEvent;

public class ActionName {
	public static String getActionName(MotionEvent event){
		String name = null;
		// getAction() is compared as a whole value. An action whose upper bits carry a pointer
		// index, such as a second finger's pointer-down, matches no case.
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				name = "ACTION_DOWN";
				break;
			case MotionEvent.ACTION_UP:
				name = "ACTION_UP";
				break;
			case MotionEvent.ACTION_MOVE:
				name = "ACTION_MOVE";
				break;
			case MotionEvent.ACTION_CANCEL:
				name = "ACTION_CANCEL";
				break;
			case MotionEvent.ACTION_OUTSIDE:
				name = "ACTION_OUTSIDE";
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				name = "ACTION_POINTER_DOWN";
				break;
			case MotionEvent.ACTION_POINTER_UP:
				name = "ACTION_POINTER_UP";
				break;
			case MotionEvent.ACTION_HOVER_MOVE:
				name = "ACTION_HOVER_MOVE";
				break;
			case MotionEvent.ACTION_SCROLL:
				name = "ACTION_SCROLL";
				break;
			case MotionEvent.ACTION_HOVER_ENTER:
				name = "ACTION_HOVER_ENTER";
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				name = "ACTION_HOVER_EXIT";
				break;
			case MotionEvent.ACTION_BUTTON_PRESS:
				name = "ACTION_BUTTON_PRESS";
				break;
			case MotionEvent.ACTION_BUTTON_RELEASE:
				name = "ACTION_BUTTON_RELEASE";
				break;
			// Any code not listed leaves name null, so callers must handle a null result.
			default:
				break;
		}
		return name;
	}
}
