/*
 * Registers itself as the view's touch and key listener, turns each Android event into a small
 * record, and appends it to a list under this object's lock. The game thread takes a whole list
 * through getKeyEvents or getTouchEvents, which swap in a fresh empty list. Each event is
 * therefore handed out once, and the caller may keep the list it receives.
 */
package com.stickman.archer.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.stickman.archer.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches and keys on the UI thread until the game asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener
{
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public AndroidInput(View view)
	{
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Key events reach the view only while it has focus, so the view is made focusable in
		// touch mode and asks for focus.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		TouchEvent touchEvent = new TouchEvent();
		// Only the first pointer's action and position are used; other actions, such as a second
		// finger, are consumed without a record.
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = 0;
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is reported as an up, so the game still sees the touch end.
		case MotionEvent.ACTION_CANCEL:
			touchEvent.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = 2;
			break;
		default:
			return true;
		}
		// Coordinates are truncated to whole pixels.
		touchEvent.x = (int) event.getX();
		touchEvent.y = (int) event.getY();
		// This lock matches the synchronized getters called from the GL thread.
		synchronized (this)
		{
			touchEventsBuffer.add(touchEvent);
		}
		// Returning true keeps the view receiving the rest of the gesture after the down.
		return true;
	}

	/**
	 * Keys are recorded but not consumed, so Back still works.
	 */
	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event)
	{
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.keyCode = keyCode;
		// Every action other than down, such as a repeat batch, is recorded as up.
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 0 : 1;
		synchronized (this)
		{
			keyEventsBuffer.add(keyEvent);
		}
		return false;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents()
	{
		List<KeyEvent> keyEvents = keyEventsBuffer;
		// The old list is handed over whole and a new one takes its place, so the UI thread never
		// appends to a list the caller holds.
		keyEventsBuffer = new ArrayList<KeyEvent>();
		return keyEvents;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents()
	{
		List<TouchEvent> touchEvents = touchEventsBuffer;
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return touchEvents;
	}
}
