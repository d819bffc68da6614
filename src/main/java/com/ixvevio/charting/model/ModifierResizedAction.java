/*
 * Message handler that passes each resized message, together with the modifier collection it was
 * built for, to ChangeListenerHelpers.onParentSurfaceResized.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.utility.ChangeListenerHelpers;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.core.common.Action1;

import java.util.List;

final class ModifierResizedAction implements Action1<ResizedMessage> 
{
	private final List chartModifiers;
		
	public ModifierResizedAction(ChartModifierCollectionBase chartModifiers)
	{
		this.chartModifiers = chartModifiers;
	}
	
	@Override
	public void execute(ResizedMessage message)
	{
		ChangeListenerHelpers.onParentSurfaceResized(chartModifiers, message);
	}		
}
