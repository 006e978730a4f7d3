/*
 * Acts once when a transition ends: it unregisters itself, hides the view, clears the view's
 * rt_transition_final_layout tag and makes each view in the list visible. The other callbacks do
 * nothing.
 */
package app.core;

import android.support.transition.R;
import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

final class TransitionTargets implements Transition.TransitionListener {
	final View view;
	final ArrayList list;

	TransitionTargets(View view, ArrayList list) {
		this.view = view;
		this.list = list;
	}

	@Override
	public void onTransitionStart(Transition transition) {
	}

	@Override
	public void onTransitionCancel(Transition transition) {
	}

	@Override
	public void onTransitionPause(Transition transition) {
	}

	@Override
	public void onTransitionResume(Transition transition) {
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		transition.removeListener(this);
		this.view.setVisibility(View.GONE);
		this.view.setTag(R.id.rt_transition_final_layout, null);
		// Each element is cast to View, so the list must hold only views.
		for (int i = 0, size = this.list.size(); i < size; ++i) {
			((View) this.list.get(i)).setVisibility(View.VISIBLE);
		}
	}
}
