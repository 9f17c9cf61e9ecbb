/*
 * View component whose created view fills its parent in both dimensions.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import component.ViewComponent;

public class FullSizeView extends ViewComponent
{
	public FullSizeView(Context context)
	{
		super(context);
	}

	@NonNull
	@Override
	public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container)
	{
		View view = super.createView(inflater, container);
		// Replaces whatever layout params the superclass set, so the view matches its parent's
		// width and height using FrameLayout.LayoutParams.
		view.setLayoutParams(
			new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
			)
		);
		return view;
	}
}
